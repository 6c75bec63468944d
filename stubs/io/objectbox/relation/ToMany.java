// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;
import io.objectbox.exception.DbException;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A to-many relation, loaded from the store on first access. Changes (add, remove, clear) are written when the
 * source entity is put: a stand-alone relation stores the list of target ids, a backlink sets each target's to-one.
 */
public class ToMany<TARGET> extends AbstractList<TARGET> implements java.io.Serializable {
    private final Object entity;
    private final RelationInfo<TARGET> relationInfo;
    private transient BoxStore boxStore;
    private List<TARGET> entities;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();
    private boolean changed;

    public ToMany(Object sourceEntity, RelationInfo<TARGET> relationInfo) {
        if (sourceEntity == null) {
            throw new IllegalArgumentException("No source entity given (null)");
        }
        if (relationInfo == null) {
            throw new IllegalArgumentException("No relation info given (null)");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    /** Stand-in: points the relation at the store its entity lives in. */
    public void internalAttach(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    private BoxStore store() {
        if (boxStore == null) {
            try {
                Field field = entity.getClass().getDeclaredField("__boxStore");
                field.setAccessible(true);
                boxStore = (BoxStore) field.get(entity);
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
                // entity without a store field
            }
        }
        return boxStore;
    }

    @SuppressWarnings("unchecked")
    private long sourceId() {
        return relationInfo.sourceInfo.getIdGetter().getId(entity);
    }

    private long targetId(TARGET target) {
        return relationInfo.targetInfo.getIdGetter().getId(target);
    }

    private List<TARGET> ensureEntities() {
        if (entities == null) {
            List<TARGET> loaded = new ArrayList<>();
            long sourceId = sourceId();
            BoxStore store = store();
            if (sourceId != 0) {
                if (store == null) {
                    throw new DbException("Cannot resolve relation for detached entities, call box.attach(entity) beforehand.");
                }
                Box<TARGET> targetBox = store.boxFor(relationInfo.targetInfo.getEntityClass());
                if (relationInfo.relationId != 0) {
                    for (Long id : store.internalRelationTargets(relationInfo.relationId, sourceId)) {
                        TARGET target = targetBox.get(id);
                        if (target != null) {
                            loaded.add(target);
                        }
                    }
                } else if (relationInfo.targetIdProperty != null) {
                    QueryBuilder<TARGET> query = targetBox.query();
                    loaded.addAll(query.equal((Property<TARGET>) relationInfo.targetIdProperty, sourceId).build().find());
                }
            }
            entities = loaded;
        }
        return entities;
    }

    @Override
    public TARGET get(int index) {
        return ensureEntities().get(index);
    }

    /** The target with this id, or null. */
    public TARGET getById(long id) {
        for (TARGET target : ensureEntities()) {
            if (targetId(target) == id) {
                return target;
            }
        }
        return null;
    }

    /** Removes the target with this id from the list; returns it, or null. */
    public TARGET removeById(long id) {
        List<TARGET> list = ensureEntities();
        for (int i = 0; i < list.size(); i++) {
            if (targetId(list.get(i)) == id) {
                return remove(i);
            }
        }
        return null;
    }

    @Override
    public int size() {
        return ensureEntities().size();
    }

    @Override
    public void add(int index, TARGET element) {
        ensureEntities().add(index, element);
        removed.remove(element);
        added.add(element);
        changed = true;
        modCount++;
    }

    @Override
    public TARGET remove(int index) {
        TARGET element = ensureEntities().remove(index);
        if (!added.remove(element)) {
            removed.add(element);
        }
        changed = true;
        modCount++;
        return element;
    }

    @Override
    public TARGET set(int index, TARGET element) {
        TARGET old = remove(index);
        add(index, element);
        return old;
    }

    /** Forgets the loaded list, so the next access reads the store again. */
    public void reset() {
        entities = null;
        added.clear();
        removed.clear();
        changed = false;
    }

    public boolean internalCheckApplyToDb() {
        if (changed) {
            return true;
        }
        if (entities != null) {
            for (TARGET target : entities) {
                if (targetId(target) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        long sourceId = sourceId();
        BoxStore store = sourceCursor.getTx().getStore();
        List<TARGET> current = ensureEntities();
        // Removed backlink targets here always keep their row, with their to-one cleared.
        // ObjectBox's ToMany can delete them from the target box instead when
        // setRemoveFromTargetBox(true) is set, which this stub does not offer.
        if (relationInfo.backlinkToOneGetter != null) {
            for (TARGET target : new ArrayList<>(added)) {
                store.attachEntity(target, null);
                ToOne<Object> toOne = relationInfo.backlinkToOneGetter.getToOne(target);
                toOne.setTargetId(sourceId);
                targetCursor.put(target);
            }
            for (TARGET target : new ArrayList<>(removed)) {
                store.attachEntity(target, null);
                ToOne<Object> toOne = relationInfo.backlinkToOneGetter.getToOne(target);
                toOne.setTargetId(0);
                targetCursor.put(target);
            }
        } else {
            // A stand-alone relation is rewritten here as the whole current list of target ids.
            // ObjectBox instead adds and removes the individual links that changed, which gives
            // the same stored result.
            List<Long> ids = new ArrayList<>();
            for (TARGET target : current) {
                long id = targetId(target);
                if (id == 0) {
                    store.attachEntity(target, null);
                    id = targetCursor.put(target);
                }
                ids.add(id);
            }
            store.internalSetRelationTargets(sourceCursor.getTx(), relationInfo, sourceId, ids);
        }
        added.clear();
        removed.clear();
        changed = false;
    }
}
