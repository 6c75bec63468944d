/*
 * Writes an EffectCategory into the ObjectBox store. putEntity passes the four string fields in
 * one collect call, then the int id in a closing call that returns the stored id. It then writes
 * that id back to entityId, links the entity to the store and saves pending changes of the
 * iconsStorage relation. Property ids come from EffectCategory_, and the Factory builds this
 * cursor for each transaction.
 */
package com.obmevel.camera.main.camera.edit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("all")
public final class EffectCategoryCursor extends Cursor {
    @Internal
    static final class Factory implements CursorFactory<EffectCategory> {
        @Override
        public Cursor<EffectCategory> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new EffectCategoryCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final EffectCategory_.EntityIdGetter idGetter = EffectCategory_.__ID_GETTER;

    private final static int __ID_groupExpandJson = EffectCategory_.groupExpandJson.id;
    private final static int __ID_selectedThumb = EffectCategory_.selectedThumb.id;
    private final static int __ID_thumb = EffectCategory_.thumb.id;
    private final static int __ID_id = EffectCategory_.id.id;
    private final static int __ID_name = EffectCategory_.name.id;

    // Untyped entry points of the base cursor, forwarding to the typed methods below
    @Override
    public long put(Object o) {
        return putEntity((EffectCategory) o);
    }

    @Override
    public long getId(Object o) {
        return getEntityId((EffectCategory) o);
    }

    public EffectCategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EffectCategory_.__INSTANCE, boxStore);
    }

    public final long getEntityId(EffectCategory entity) {
        return idGetter.getId(entity);
    }

    public final long putEntity(EffectCategory entity) {
        // A property id of 0 marks the slot as empty, so a null string is skipped instead of
        // written.
        int __id1 = entity.groupExpandJson != null ? __ID_groupExpandJson : 0;
        int __id2 = entity.selectedThumb != null ? __ID_selectedThumb : 0;
        int __id3 = entity.thumb != null ? __ID_thumb : 0;
        int __id4 = entity.name != null ? __ID_name : 0;
        // Flag 1 opens a multi-call put; the closing call below passes 2 to complete it.
        collect400000(cursor, 0, 1, __id1, entity.groupExpandJson, __id2, entity.selectedThumb, __id3,
                entity.thumb, __id4, entity.name);

        // An entityId of 0 asks the store for a new id; assigning the result back makes later puts
        // update the same object.
        long entityId=entity.entityId = collect004000(
                cursor, entity.entityId, 2,
                __ID_id, entity.id,
                0, 0,
                0, 0,
                0, 0);
        // Links the saved entity to this cursor's store through its __boxStore field.
        attachBoxStore(entity);

        // Items added to or removed from iconsStorage since the last save are written here, inside
        // the same transaction.
        checkApplyToManyToDb(entity.iconsStorage, EffectItem.class);
        return entityId;
    }

    private void attachBoxStore(EffectCategory object) {
        object.__boxStore = boxStoreForEntities;
    }
}
