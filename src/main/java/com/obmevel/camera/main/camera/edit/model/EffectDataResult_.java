/*
 * Describes EffectDataResult to ObjectBox: entity name and id, the id and key properties, the id
 * getter, the cursor factory, and the to-many relation to EffectCategory behind dataStorage.
 * __ALL_PROPERTIES lists only id and key, so fields inherited from BaseResult are not among the
 * stored properties.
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

public final class EffectDataResult_ implements EntityInfo<EffectDataResult> {

    public static final String __ENTITY_NAME = "EffectDataResult";

    public static final int __ENTITY_ID = 15;

    public static final Class<EffectDataResult> __ENTITY_CLASS = EffectDataResult.class;

    public static final String __DB_NAME = "EffectDataResult";

    public static final CursorFactory<EffectDataResult> __CURSOR_FACTORY = new EffectDataResultCursor.Factory();

    @Internal
    static final EntityIdGetter __ID_GETTER = new EntityIdGetter();

    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    /**
     * Position 1, property id 3; EffectDataResultCursor writes the key under this id.
     */
    public final static Property key = new Property(1, 3, String.class, "key");

    public final static Property[] __ALL_PROPERTIES = new Property[] {
            id,
            key
    };

    public final static Property __ID_PROPERTY = id;

    /**
     * Must stay above dataStorage, which reads __INSTANCE during static initialisation.
     */
    public final static EffectDataResult_ __INSTANCE = new EffectDataResult_();

    /**
     * Relation from a result to many EffectCategory objects, with relation id 6; EffectDataResult
     * builds its ToMany from this field.
     */
    public final static RelationInfo<EffectCategory> dataStorage =
            new RelationInfo<>(__INSTANCE, EffectCategory_.__INSTANCE,
                    new ToManyGetter<EffectDataResult>() {
                        @Override
                        public List<EffectCategory> getToMany(EffectDataResult entity) {
                            return entity.dataStorage;
                        }
                    },
                    6);

    @Override
    public Class<EffectDataResult> getEntityClass() {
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
    public CursorFactory<EffectDataResult> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<EffectDataResult> getIdGetter() {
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
    static final class EntityIdGetter implements IdGetter<EffectDataResult> {
        @Override
        public long getId(EffectDataResult object) {
            // Returns 0 until the result is first stored.
            return object.id;
        }
    }

}
