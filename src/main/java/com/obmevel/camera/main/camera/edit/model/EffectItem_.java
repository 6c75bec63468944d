/*
 * Describes EffectItem to ObjectBox: entity name and id, its eighteen properties, the id getter
 * and the cursor factory. EffectItemCursor writes each value under the property id held here.
 * EffectCategory_'s iconsStorage relation points at __INSTANCE, so changes to these numbers reach
 * both classes. No relation is declared here, as EffectItem has none of its own.
 */
package com.obmevel.camera.main.camera.edit.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class EffectItem_ implements EntityInfo<EffectItem> {

    public static final String __ENTITY_NAME = "EffectItem";

    public static final int __ENTITY_ID = 17;

    public static final Class<EffectItem> __ENTITY_CLASS = EffectItem.class;

    public static final String __DB_NAME = "EffectItem";

    public static final CursorFactory<EffectItem> __CURSOR_FACTORY = new EffectItemCursor.Factory();

    @Internal
    static final EntityIdGetter __ID_GETTER = new EntityIdGetter();

    /**
     * First number is the position in __ALL_PROPERTIES, second the property id; true marks
     * entityId as the id property.
     */
    public final static Property entityId = new Property(0, 10, long.class, "entityId", true, "entityId");

    public final static Property id = new Property(1, 1, int.class, "id");

    /**
     * Position 2 but property id 16; ids follow neither positions nor field order, so read them
     * here rather than counting.
     */
    public final static Property localType = new Property(2, 16, int.class, "localType");

    public final static Property operationType = new Property(3, 2, String.class, "operationType");

    public final static Property extend = new Property(4, 3, String.class, "extend");

    public final static Property name = new Property(5, 4, String.class, "name");

    public final static Property md5 = new Property(6, 5, String.class, "md5");

    public final static Property thumb = new Property(7, 6, String.class, "thumb");

    public final static Property tip = new Property(8, 7, String.class, "tip");

    public final static Property url = new Property(9, 8, String.class, "url");

    public final static Property dynamicThumb = new Property(10, 9, String.class, "dynamicThumb");

    public final static Property expandJson = new Property(11, 11, String.class, "expandJson");

    public final static Property resourceType = new Property(12, 12, String.class, "resourceType");

    public final static Property topicName = new Property(13, 13, String.class, "topicName");

    public final static Property materialLevel = new Property(14, 14, String.class, "materialLevel");

    public final static Property recommendPic = new Property(15, 15, String.class, "recommendPic");

    /**
     * Id 16 belongs to localType, so frontUrl and backUrl carry 17 and 18.
     */
    public final static Property frontUrl = new Property(16, 17, String.class, "frontUrl");

    public final static Property backUrl = new Property(17, 18, String.class, "backUrl");

    /**
     * Array order matches each Property's first argument, 0 through 17.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[] {
            entityId,
            id,
            localType,
            operationType,
            extend,
            name,
            md5,
            thumb,
            tip,
            url,
            dynamicThumb,
            expandJson,
            resourceType,
            topicName,
            materialLevel,
            recommendPic,
            frontUrl,
            backUrl
    };

    public final static Property __ID_PROPERTY = entityId;

    /**
     * Also used by EffectCategory_ as the target of its iconsStorage relation.
     */
    public final static EffectItem_ __INSTANCE = new EffectItem_();

    @Override
    public Class<EffectItem> getEntityClass() {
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
    public CursorFactory<EffectItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<EffectItem> getIdGetter() {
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
    static final class EntityIdGetter implements IdGetter<EffectItem> {
        @Override
        public long getId(EffectItem object) {
            // Returns 0 until the item is first stored.
            return object.entityId;
        }
    }

}
