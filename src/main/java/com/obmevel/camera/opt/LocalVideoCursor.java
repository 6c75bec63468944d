/*
 * Writes LocalVideo entities into an ObjectBox store for a transaction. The store gets instances
 * through the nested factory, which LocalVideo_ exposes as its cursor factory. A put first saves
 * any pending targets of the three to-one relations. It then streams the entity's values through
 * three native collect calls, keyed by the property ids that LocalVideo_ defines. Finally it
 * writes the resulting id back into the entity and returns it.
 */
package com.obmevel.camera.opt;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for "LocalVideo".
 */
public final class LocalVideoCursor extends Cursor<LocalVideo> {
    /**
     * LocalVideo_ holds a shared instance of this factory as __CURSOR_FACTORY; it wraps a native
     * cursor handle that was opened inside a transaction.
     */
    @Internal
    static final class Factory implements io.objectbox.internal.CursorFactory<LocalVideo> {
        @Override
        public Cursor<LocalVideo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LocalVideoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads entity.id through the getter that LocalVideo_ shares, so getId and the id metadata
     * agree.
     */
    private static final LocalVideo_.LocalVideoIdGetter idGetter = LocalVideo_.__ID_GETTER;

    /**
     * Column ids come from the second Property argument, not the ordinal. For example, version is
     * ordinal 2 but id 16, so versionIndex is 16.
     */
    private static final int videoLocalDraftIdIndex = LocalVideo_.videoLocalDraftId.id;
    private static final int versionIndex = LocalVideo_.version.id;
    private static final int resIdIndex = LocalVideo_.resId.id;
    private static final int stageIndex = LocalVideo_.stage.id;
    private static final int statusIndex = LocalVideo_.status.id;
    private static final int refIndex = LocalVideo_.ref.id;
    private static final int fromIndex = LocalVideo_.from.id;
    private static final int timestampIndex = LocalVideo_.timestamp.id;
    private static final int modifyIndex = LocalVideo_.modify.id;
    private static final int draftDirIndex = LocalVideo_.draftDir.id;
    private static final int ownerIndex = LocalVideo_.owner.id;
    private static final int recordIdIndex = LocalVideo_.recordId.id;
    private static final int editIdIndex = LocalVideo_.editId.id;
    private static final int exposeIdIndex = LocalVideo_.exposeId.id;

    public LocalVideoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LocalVideo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LocalVideo entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(LocalVideo entity) {
    ToOne<RecordPrivate> record = entity.record;
    // A target that still needs writing is put first so that it has an id before getTargetId reads
    // it below. The target cursor is closed in finally, so a failing put does not leave it open.
    if (record != null && record.internalRequiresPutTarget()) {
          //noinspection ConstantConditions
      Cursor<RecordPrivate> targetCursor = getRelationTargetCursor(RecordPrivate.class);
      try {
        record.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }
    ToOne<EditPrivate> edit = entity.edit;
    if (edit != null && edit.internalRequiresPutTarget()) {
          //noinspection ConstantConditions
      Cursor<EditPrivate> targetCursor = getRelationTargetCursor(EditPrivate.class);
      try {
        edit.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }
    ToOne<ExposePrivate> expose = entity.expose;
    if (expose != null && expose.internalRequiresPutTarget()) {
          //noinspection ConstantConditions
      Cursor<ExposePrivate> targetCursor = getRelationTargetCursor(ExposePrivate.class);
      try {
        expose.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

        // A null string is passed with property id 0, which leaves that slot unused, so the column
        // is not written at all.
        String version = entity.version;
        int __id4 = version != null ? versionIndex : 0;
        String draftDir = entity.draftDir;
        int __id6 = draftDir != null ? draftDirIndex : 0;
        String owner = entity.owner;
        int __id11 = owner != null ? ownerIndex : 0;

        // The three collect calls form one put: flag 1 opens it, and flag 2 on the last call
        // completes it. Each call has fixed slots by type; this one carries the three strings, the
        // longs videoLocalDraftId, resId and timestamp, and the ints stage, status and ref. Zeros
        // fill the unused slots.
        collect313311(cursor, 0, 1,
                __id4, version, __id6, draftDir, __id11, owner, 0, null,
                videoLocalDraftIdIndex, entity.videoLocalDraftId, resIdIndex, entity.resId,
                timestampIndex, entity.timestamp, stageIndex, entity.stage, statusIndex, entity.status,
                refIndex, entity.ref, 0, 0, 0, 0);

        // Middle call, flag 0: modify and the record and edit target ids fill the long slots, and
        // from fills the first int slot.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                modifyIndex, entity.modify,
                recordIdIndex, entity.record.getTargetId(),
                editIdIndex, entity.edit.getTargetId(),
                fromIndex, entity.from, 0, 0, 0, 0, 0, 0, 0, 0);

        // The closing call passes the current id as the key. The store returns the id it used,
        // which is new for an entity with id 0, and that id is stored back into entity.id before
        // it is returned.
        long id = entity.id = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null,
                exposeIdIndex, entity.expose.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Gives the entity the store after the put so that its relations can reach it later.
        entity.__boxStore = boxStoreForEntities;
        return id;
    }
}
