/*
 * Static ObjectBox metadata for EntranceItem: the entity's names and id, one Property per stored
 * field, the id getter and the cursor factory, all exposed through the EntityInfo getters.
 * EntranceItemCursor reads its column numbers from these Property objects, so changing an id here
 * changes what put writes.
 */
package com.obmevel.camera.main.camera.edit.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

public final class EntranceItem_ implements EntityInfo<EntranceItem> {

    public static final String __DB_NAME = "EntranceItem";

    public static final int __ENTITY_ID = 19;

    public static final String __ENTITY_NAME = "EntranceItem";

    public static final Class<EntranceItem> __ENTITY_CLASS = EntranceItem.class;

    public static final io.objectbox.internal.CursorFactory<EntranceItem> __CURSOR_FACTORY = new EntranceItemCursor.CursorFactory();

    @Internal
    static final IdGetter __ID_GETTER = new IdGetter();

    /**
     * The trailing true marks entityId as the key property; it is the value IdGetter returns and
     * the one ObjectBox assigns on insert.
     */
    public static final Property entityId = new Property(0, 1, long.class, "entityId", true, "entityId");

    public static final Property resId = new Property(1, 2, int.class, "resId");

    public static final Property selresId = new Property(2, 3, int.class, "selresId");

    /**
     * A plain int field named id, stored as column 4; it is separate from the entityId key.
     */
    public static final Property id = new Property(3, 4, int.class, "id");

    public static final Property uedUrl = new Property(4, 5, String.class, "uedUrl");

    public static final Property title = new Property(5, 6, String.class, "title");

    public static final Property iconUrl = new Property(6, 7, String.class, "iconUrl");

    public static final Property selicon = new Property(7, 8, String.class, "selicon");

    public static final Property order = new Property(8, 9, int.class, "order");

    public static final Property type = new Property(9, 10, int.class, "type");

    /**
     * Order follows each Property's first argument, 0 to 9, while the second argument, 1 to 10, is
     * the column id the cursor passes to its collect calls.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            entityId,
            resId,
            selresId,
            id,
            uedUrl,
            title,
            iconUrl,
            selicon,
            order,
            type
    };

    /**
     * Same object as entityId, returned by getIdProperty.
     */
    public static final Property __ID_PROPERTY = entityId;

    public static final EntranceItem_ __INSTANCE = new EntranceItem_();

    /**
     * Returns the entity's entityId field; EntranceItemCursor.getId forwards to this.
     */
    @Internal
    static final class IdGetter implements io.objectbox.internal.IdGetter<EntranceItem> {
        @Override
        public long getId(EntranceItem object) {
            return object.entityId;
        }
    }

    @Override
    public Class<EntranceItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<EntranceItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<EntranceItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

}
