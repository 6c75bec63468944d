// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The entities of one class in a store: get, put, remove, query. */
public class Box<T> {
    private final BoxStore store;
    private final Class<T> entityClass;
    private final EntityInfo<T> info;

    Box(BoxStore store, Class<T> entityClass) {
        this.store = store;
        this.entityClass = entityClass;
        this.info = store.getEntityInfo(entityClass);
    }

    public BoxStore getStore() {
        return store;
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }

    public EntityInfo<T> getEntityInfo() {
        return info;
    }

    @SuppressWarnings("unchecked")
    public T get(long id) {
        return (T) store.readEntity(info, id);
    }

    @SuppressWarnings("unchecked")
    public List<T> getAll() {
        List<T> list = new ArrayList<>();
        for (Map<Integer, Object> row : store.rows(info)) {
            list.add((T) store.toEntity(info, row));
        }
        return list;
    }

    public long count() {
        return store.count(info);
    }

    public long getId(T entity) {
        return info.getIdGetter().getId(entity);
    }

    public long put(T entity) {
        synchronized (store.lock()) {
            store.attachEntity(entity, null);
            Transaction tx = store.beginTx();
            Cursor<T> cursor = tx.createCursor(entityClass);
            try {
                long id = cursor.put(entity);
                tx.commit();
                return id;
            } finally {
                cursor.close();
                tx.close();
            }
        }
    }

    public boolean remove(long id) {
        synchronized (store.lock()) {
            Transaction tx = store.beginTx();
            try {
                boolean removed = store.removeRow(tx, info, id);
                tx.commit();
                return removed;
            } finally {
                tx.close();
            }
        }
    }

    public void remove(T entity) {
        remove(getId(entity));
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    // ---- stand-in internals for queries ----

    @io.objectbox.annotation.apihint.Internal
    public List<Map<Integer, Object>> internalRows() {
        return store.rows(info);
    }

    @SuppressWarnings("unchecked")
    @io.objectbox.annotation.apihint.Internal
    public T internalToEntity(Map<Integer, Object> row) {
        return (T) store.toEntity(info, row);
    }
}
