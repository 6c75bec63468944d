/*
 * Writes an EffectDataResult into the ObjectBox store. Only the cache key is stored as a column,
 * so putEntity finishes in a single collect call and writes the returned id back to the entity. It
 * then links the entity to the store and saves pending changes in the dataStorage relation that
 * holds the categories.
 */
package com.obmevel.camera.main.camera.edit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("all")
public final class EffectDataResultCursor extends Cursor {
    @Internal
    static final class Factory implements CursorFactory<EffectDataResult> {
        @Override
        public Cursor<EffectDataResult> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new EffectDataResultCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final EffectDataResult_.EntityIdGetter idGetter = EffectDataResult_.__ID_GETTER;

    private final static int __ID_key = EffectDataResult_.key.id;

    // Untyped entry points of the base cursor, forwarding to the typed methods below
    @Override
    public long put(Object o) {
        return putEntity((EffectDataResult) o);
    }

    @Override
    public long getId(Object o) {
        return getEntityId((EffectDataResult) o);
    }

    public EffectDataResultCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EffectDataResult_.__INSTANCE, boxStore);
    }

    public final long getEntityId(EffectDataResult entity) {
        return idGetter.getId(entity);
    }

    public final long putEntity(EffectDataResult entity) {
        // Read through the getter because key is private.
        String key = entity.getKey();
        int __id1 = key != null ? __ID_key : 0;

        // Flag 3 opens and completes the put in this one call. Only the first string slot is used,
        // and every other slot passes id 0, so it is skipped. An id of 0 gets a new id from the
        // store.
        long id=entity.id = collect313311(
                cursor, entity.id, 3,
                __id1, key, 0, null, 0, null,
                0, null, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        attachBoxStore(entity);

        // Saves pending additions to and removals from dataStorage in the same transaction.
        checkApplyToManyToDb(entity.dataStorage, EffectCategory.class);
        return id;
    }

    private void attachBoxStore(EffectDataResult object) {
        object.__boxStore = boxStoreForEntities;
    }
}
