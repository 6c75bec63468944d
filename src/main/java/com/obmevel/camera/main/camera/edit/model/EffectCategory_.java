/*
 * Describes the EffectCategory entity to ObjectBox: its name, numeric entity id, properties, id
 * getter, cursor factory and the to-many relation behind iconsStorage. EffectCategoryCursor writes
 * values under the ids held by the static Property objects. EffectCategory builds its iconsStorage
 * field from the RelationInfo here, so all three classes must agree on these numbers.
 */
package com.obmevel.camera.main.camera.edit.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class EffectCategory_ implements EntityInfo<EffectCategory> {

    public static final String __ENTITY_NAME = "EffectCategory";

    public static final int __ENTITY_ID = 16;

    public static final Class<EffectCategory> __ENTITY_CLASS = EffectCategory.class;

    public static final String __DB_NAME = "EffectCategory";

    public static final CursorFactory<EffectCategory> __CURSOR_FACTORY = new EffectCategoryCursor.Factory();

    @Internal
    static final EntityIdGetter __ID_GETTER = new EntityIdGetter();

    /**
     * In each Property the first number is its position in __ALL_PROPERTIES and the second is the
     * property id; the trailing true marks entityId as the id property.
     */
    public final static Property entityId = new Property(0, 4, long.class, "entityId", true, "entityId");

    public final static Property groupExpandJson = new Property(1, 5, String.class, "groupExpandJson");

    /**
     * Property ids need not follow positions: selectedThumb is at position 2 with id 1, and
     * entityId at position 0 has id 4.
     */
    public final static Property selectedThumb = new Property(2, 1, String.class, "selectedThumb");

    public final static Property thumb = new Property(3, 6, String.class, "thumb");

    public final static Property id = new Property(4, 2, int.class, "id");

    public final static Property name = new Property(5, 3, String.class, "name");

    /**
     * Array order matches each Property's first argument, from entityId at 0 to name at 5.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[] {
            entityId,
            groupExpandJson,
            selectedThumb,
            thumb,
            id,
            name
    };

    public final static Property __ID_PROPERTY = entityId;

    /**
     * Must stay above iconsStorage, whose constructor takes __INSTANCE; static fields initialise
     * in textual order, so moving it below would pass null.
     */
    public final static EffectCategory_ __INSTANCE = new EffectCategory_();

    /**
     * Links each category to many EffectItem objects, reading the ToMany through the getter below;
     * 7 is the relation id.
     */
    public final static RelationInfo<EffectItem> iconsStorage =
            new RelationInfo<>(__INSTANCE, EffectItem_.__INSTANCE,
                    new ToManyGetter<EffectCategory>() {
                        @Override
                        public List<EffectItem> getToMany(EffectCategory entity) {
                            return entity.iconsStorage;
                        }
                    },
                    7);

    @Override
    public Class<EffectCategory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<EffectCategory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<EffectCategory> getIdGetter() {
        return __ID_GETTER;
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

    @Internal
    static final class EntityIdGetter implements IdGetter<EffectCategory> {
        @Override
        public long getId(EffectCategory object) {
            // Returns 0 for a category not yet stored.
            return object.entityId;
        }
    }

}
