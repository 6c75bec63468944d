/*
 * Describes CaseModuleEntity to ObjectBox: its name, entity id, four stored properties, and the id
 * getter and cursor factory the store calls. CaseModuleEntityCursor reads the property ids from
 * these constants when it writes, so each Property's second argument has to match the store's
 * model.
 */
package com.obmevel.camera.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

/**
 * Properties for entity "CaseModuleEntity".
 */
public final class CaseModuleEntity_ implements EntityInfo<CaseModuleEntity> {

    public static final String __ENTITY_NAME = "CaseModuleEntity";

    public static final String __DB_NAME = "CaseModuleEntity";

    public static final int __ENTITY_ID = 28;

    public static final Class<CaseModuleEntity> __ENTITY_CLASS = CaseModuleEntity.class;

    /**
     * Returned by getCursorFactory; it creates a CaseModuleEntityCursor for each transaction that
     * needs one.
     */
    public static final io.objectbox.internal.CursorFactory<CaseModuleEntity> __CURSOR_FACTORY = new CaseModuleEntityCursor.Factory();

    @Internal
    static final CaseModuleEntityIdGetter __ID_GETTER = new CaseModuleEntityIdGetter();

    public final static CaseModuleEntity_ __INSTANCE = new CaseModuleEntity_();

    /**
     * The arguments are position in __ALL_PROPERTIES, property id, type and name; here the id is
     * always the position plus one, for example hasClick at 3 has id 4.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    public static final Property caseId = new Property(1, 2, long.class, "caseId");

    public static final Property name = new Property(2, 3, String.class, "name");

    /**
     * A boolean property, which the cursor stores as 1 or 0.
     */
    public static final Property hasClick = new Property(3, 4, boolean.class, "hasClick");

    /**
     * Must stay below the Property fields it lists, because they are read when this array is
     * built.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
        id,
        caseId,
        name,
        hasClick
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<CaseModuleEntity> getEntityClass() {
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
    public io.objectbox.internal.IdGetter<CaseModuleEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.CursorFactory<CaseModuleEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class CaseModuleEntityIdGetter implements io.objectbox.internal.IdGetter<CaseModuleEntity> {
        @Override
        public long getId(CaseModuleEntity object) {
            return object.getId();
        }
    }

}
