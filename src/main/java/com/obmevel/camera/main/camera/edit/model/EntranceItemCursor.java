/*
 * ObjectBox cursor that writes EntranceItem objects to the store. put splits an entity's fields
 * across two native collect calls and writes the store-assigned key back into entityId. Column
 * numbers are read once from the EntranceItem_ property table, and the nested factory lets
 * ObjectBox build a cursor for each transaction.
 */
package com.obmevel.camera.main.camera.edit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

public final class EntranceItemCursor extends Cursor<EntranceItem> {
    private static final EntranceItem_.IdGetter idGetter = EntranceItem_.__ID_GETTER;

    private final static int resIdColumn = EntranceItem_.resId.id;
    private final static int selresIdColumn = EntranceItem_.selresId.id;
    private final static int idColumn = EntranceItem_.id.id;
    private final static int uedUrlColumn = EntranceItem_.uedUrl.id;
    private final static int titleColumn = EntranceItem_.title.id;
    private final static int iconUrlColumn = EntranceItem_.iconUrl.id;
    private final static int seliconColumn = EntranceItem_.selicon.id;
    private final static int orderColumn = EntranceItem_.order.id;
    private final static int typeColumn = EntranceItem_.type.id;

    public EntranceItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EntranceItem_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EntranceItem entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(EntranceItem entity) {
        String uedUrl = entity.uedUrl;
        // A column id of 0 marks an unused slot, so a null string is not written in this put.
        int uedUrlColumnId = uedUrl != null ? uedUrlColumn : 0;
        String title = entity.title;
        int titleColumnId = title != null ? titleColumn : 0;
        String iconUrl = entity.iconUrl;
        int iconUrlColumnId = iconUrl != null ? iconUrlColumn : 0;
        String selicon = entity.selicon;
        int seliconColumnId = selicon != null ? seliconColumn : 0;
        collect400000(cursor, 0, 1, uedUrlColumnId, uedUrl, titleColumnId, title, iconUrlColumnId, iconUrl, seliconColumnId, selicon);
        // The second call carries the five int columns and the current entityId. With entityId 0,
        // ObjectBox assigns a new key, and the returned key is stored on the entity before it is
        // returned.
        return entity.entityId = collect313311(cursor, entity.entityId, 2, 0, null, 0, null, 0, null, 0, null, resIdColumn, entity.resId, selresIdColumn, entity.selresId, idColumn, entity.id, orderColumn, entity.order, typeColumn, entity.type, 0, 0, 0, 0, 0, 0);
    }

    @Internal
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<EntranceItem> {
        @Override
        public Cursor<EntranceItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EntranceItemCursor(tx, cursor, boxStore);
        }
    }
}
