/*
 * Writes CaseModuleEntity objects to ObjectBox in one native collect call, since the entity has no
 * relations and stores only a name, caseId and hasClick; the nested factory lets the store build
 * this cursor for each transaction.
 */
package com.obmevel.camera.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor class for CaseModuleEntity, see {@link CaseModuleEntityCursor.Factory}.
 */
public final class CaseModuleEntityCursor extends Cursor<CaseModuleEntity> {

    @Internal
    static final class Factory implements io.objectbox.internal.CursorFactory<CaseModuleEntity> {
        @Override
        public Cursor<CaseModuleEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new CaseModuleEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final CaseModuleEntity_.CaseModuleEntityIdGetter idGetter = CaseModuleEntity_.__ID_GETTER;

    private static final int __ID_caseId = CaseModuleEntity_.caseId.id;
    private static final int __ID_name = CaseModuleEntity_.name.id;
    private static final int __ID_hasClick = CaseModuleEntity_.hasClick.id;

    public CaseModuleEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CaseModuleEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CaseModuleEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * 没有引用对象保存
     */
    @Override
    public final long put(CaseModuleEntity entity) {
        String name = entity.getName();
        // A null name gets slot id 0, so the name slot is skipped.
        int __id2 = name != null ? __ID_name : 0;



        // Flag 3 opens and completes the record in one call; hasClick travels as 1 or 0 in the
        // second long slot, and an id of 0 makes ObjectBox assign one.
        long __id = collect313311(this.cursor, entity.getId(), 3, __id2, name, 0, null, 0, null, 0, null, __ID_caseId, entity.getCaseId(), __ID_hasClick, entity.getHasClick() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Writes the id back so that later puts of this object update the same record.
        entity.setId(__id);
        return __id;
    }
}
