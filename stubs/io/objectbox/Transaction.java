// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox;

import java.io.Closeable;
import java.util.LinkedHashSet;
import java.util.Set;

/** A unit of work on one store; a write transaction tells the store's observers what changed on commit. */
public class Transaction implements Closeable {
    private final BoxStore store;
    private final boolean readOnly;
    final Set<Class<?>> changed = new LinkedHashSet<>();
    private boolean closed;

    Transaction(BoxStore store, boolean readOnly) {
        this.store = store;
        this.readOnly = readOnly;
    }

    public BoxStore getStore() {
        return store;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public <T> Cursor<T> createCursor(Class<T> entityClass) {
        EntityInfo<T> info = store.getEntityInfo(entityClass);
        return info.getCursorFactory().createCursor(this, store.nextHandle(), store);
    }

    void markChanged(Class<?> entityClass) {
        if (readOnly) {
            throw new io.objectbox.exception.DbException("Transaction is read-only");
        }
        changed.add(entityClass);
    }

    public void commit() {
        if (closed) {
            throw new IllegalStateException("Transaction is already closed");
        }
        closed = true;
        store.txCommitted(this);
    }

    public void abort() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
