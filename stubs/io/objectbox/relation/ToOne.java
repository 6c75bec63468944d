// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.exception.DbException;

import java.lang.reflect.Field;

/** A to-one relation: the target id, and the target read lazily from the store. */
public class ToOne<TARGET> implements java.io.Serializable {
    private final Object entity;
    private final RelationInfo<TARGET> relationInfo;
    private transient BoxStore boxStore;
    private TARGET target;
    /**
     * The target id lives only in this field. ObjectBox's ToOne keeps it in the source entity's
     * target-id property field, read and written by reflection, unless the relation is virtual.
     * This stub never reads or updates that entity field.
     */
    private long targetId;

    public ToOne(Object sourceEntity, RelationInfo<TARGET> relationInfo) {
        if (sourceEntity == null) {
            throw new IllegalArgumentException("No source entity given (null)");
        }
        if (relationInfo == null) {
            throw new IllegalArgumentException("No relation info given (null)");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    public TARGET getTarget() {
        long id = targetId;
        if (target != null && idOf(target) == id) {
            return target;
        }
        if (id == 0) {
            return target;
        }
        BoxStore store = store();
        if (store == null) {
            throw new DbException("Cannot resolve relation for detached entities, call box.attach(entity) beforehand.");
        }
        TARGET resolved = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(id);
        target = resolved;
        return resolved;
    }

    public void setTarget(TARGET target) {
        this.target = target;
        this.targetId = target == null ? 0 : idOf(target);
    }

    public long getTargetId() {
        if (target != null && targetId == 0) {
            return idOf(target);
        }
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
        if (target != null && idOf(target) != targetId) {
            target = null;
        }
    }

    public boolean isNull() {
        return getTargetId() == 0 && target == null;
    }

    public boolean isResolved() {
        return target != null && idOf(target) == targetId;
    }

    public boolean internalRequiresPutTarget() {
        return target != null && getTargetId() == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetCursor.getTx().getStore().attachEntity(target, null);
        targetId = targetCursor.put(target);
    }

    /** Stand-in: points the relation at the store its entity lives in. */
    public void internalAttach(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    private long idOf(TARGET t) {
        return relationInfo.targetInfo.getIdGetter().getId(t);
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
}
