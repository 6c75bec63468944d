/*
 * Describes ExpressFavoritesEntity to ObjectBox: the entity name and id, fifteen Property
 * constants for its fields, and the id getter and cursor factory the store calls back into.
 * ExpressFavoritesEntityCursor reads the .id of each Property when writing, so those ids must
 * match the store's model. __ALL_PROPERTIES must keep the positions given as each Property's first
 * argument.
 */
package com.obmevel.camera.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

/**
 * Properties for entity "ExpressFavoritesEntity".
 */
public final class ExpressFavoritesEntity_ implements EntityInfo<ExpressFavoritesEntity> {

    public static final String __ENTITY_NAME = "ExpressFavoritesEntity";

    public static final String __DB_NAME = "ExpressFavoritesEntity";

    public static final int __ENTITY_ID = 27;

    public static final Class<ExpressFavoritesEntity> __ENTITY_CLASS = ExpressFavoritesEntity.class;

    /**
     * Returned by getCursorFactory so the store can build an ExpressFavoritesEntityCursor for each
     * transaction.
     */
    public static final io.objectbox.internal.CursorFactory<ExpressFavoritesEntity> __CURSOR_FACTORY = new ExpressFavoritesEntityCursor.Factory();

    @Internal
    static final ExpressFavoritesEntityIdGetter __ID_GETTER = new ExpressFavoritesEntityIdGetter();

    /**
     * Shared singleton that is returned to the store and passed to the cursor's constructor.
     */
    public final static ExpressFavoritesEntity_ __INSTANCE = new ExpressFavoritesEntity_();

    /**
     * Position 0 and id 1; true marks this as the id property, whose value the cursor passes as
     * the record key.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    public static final Property uid = new Property(1, 2, long.class, "uid");

    /**
     * An int, although the cursor sends it through a long slot.
     */
    public static final Property expressId = new Property(2, 3, int.class, "expressId");

    public static final Property operationType = new Property(3, 4, String.class, "operationType");

    public static final Property name = new Property(4, 5, String.class, "name");

    public static final Property md5 = new Property(5, 6, String.class, "md5");

    public static final Property thumb = new Property(6, 7, String.class, "thumb");

    public static final Property tip = new Property(7, 8, String.class, "tip");

    public static final Property url = new Property(8, 9, String.class, "url");

    public static final Property resourceType = new Property(9, 10, String.class, "resourceType");

    public static final Property topicName = new Property(10, 11, String.class, "topicName");

    public static final Property recommendPic = new Property(11, 12, String.class, "recommendPic");

    public static final Property expandJson = new Property(12, 13, String.class, "expandJson");

    /**
     * A long, written by the cursor in the second long slot after uid.
     */
    public static final Property useTime = new Property(13, 14, long.class, "useTime");

    public static final Property favoritesFrom = new Property(14, 15, int.class, "favoritesFrom");

    /**
     * The order follows each Property's first argument, 0 to 14; these fields must be declared
     * above this array so that none is still null when the array is built.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
        id,
        uid,
        expressId,
        operationType,
        name,
        md5,
        thumb,
        tip,
        url,
        resourceType,
        topicName,
        recommendPic,
        expandJson,
        useTime,
        favoritesFrom
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<ExpressFavoritesEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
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
    public io.objectbox.internal.IdGetter<ExpressFavoritesEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.CursorFactory<ExpressFavoritesEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ExpressFavoritesEntityIdGetter implements io.objectbox.internal.IdGetter<ExpressFavoritesEntity> {
        /**
         * Supplies the id for the cursor's getId; in ObjectBox, 0 marks an object that has not
         * been stored yet.
         */
        @Override
        public long getId(ExpressFavoritesEntity object) {
            return object.getId();
        }
    }

}
