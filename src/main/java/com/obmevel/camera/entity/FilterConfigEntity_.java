/*
 * Describes the FilterConfigEntity schema to ObjectBox: its name, entity id, seven properties, id
 * getter, cursor factory and to-one link to AlbumEntity. The EntityInfo methods only return these
 * static values. FilterConfigEntityCursor reads its property ids from the same fields.
 */
package com.obmevel.camera.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class FilterConfigEntity_ implements EntityInfo<FilterConfigEntity> {
    public static final String __DB_NAME = "FilterConfigEntity";
    public static final int __ENTITY_ID = 26;
    public static final String __ENTITY_NAME = "FilterConfigEntity";
    public static final Class<FilterConfigEntity> __ENTITY_CLASS = FilterConfigEntity.class;
    public static final CursorFactory<FilterConfigEntity> __CURSOR_FACTORY = new FilterConfigEntityCursor.Factory();
    @Internal
    static final FilterConfigEntityIdGetter __ID_GETTER = new FilterConfigEntityIdGetter();
    /**
     * The first number is the property's index in __ALL_PROPERTIES and the second is its model id,
     * which the cursor passes with the value. The extra true and "id" mark the primary key. For
     * example, albumId sits at index 6 but has id 5.
     */
    public static final Property id = new Property(0, 3, Long.TYPE, "id", true, "id");
    public static final Property beauty = new Property(1, 1, Integer.TYPE, "beauty");
    public static final Property filter = new Property(2, 6, String.class, "filter");
    public static final Property shadowValue = new Property(3, 7, Integer.TYPE, "shadowValue");
    public static final Property filterId = new Property(4, 8, String.class, "filterId");
    public static final Property openShadow = new Property(5, 9, Integer.TYPE, "openShadow");
    public static final Property albumId = new Property(6, 5, Long.TYPE, "albumId");
    public static final Property[] __ALL_PROPERTIES;
    public static final Property __ID_PROPERTY;
    public static final FilterConfigEntity_ __INSTANCE;
    public static final RelationInfo<AlbumEntity> album;

    public Class<FilterConfigEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<FilterConfigEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<FilterConfigEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return "FilterConfigEntity";
    }

    public int getEntityId() {
        return 26;
    }

    public String getEntityName() {
        return "FilterConfigEntity";
    }

    static {
        // The static block runs after the field initializers above, so every property already
        // exists when the array is built in index order. __INSTANCE must be created before album,
        // which takes it as the relation's source.
        __ALL_PROPERTIES = new Property[]{id, beauty, filter, shadowValue, filterId, openShadow, albumId};
        __ID_PROPERTY = id;
        __INSTANCE = new FilterConfigEntity_();
        // Ties the albumId property to the AlbumEntity metadata and gives the library a getter
        // that reaches each entity's album field.
        album = new RelationInfo<>(__INSTANCE, AlbumEntity_.__INSTANCE, albumId, new ToOneGetter<FilterConfigEntity>() {
            public ToOne<AlbumEntity> getToOne(FilterConfigEntity entity) {
                return entity.album;
            }
        });
    }

    @Internal
    static final class FilterConfigEntityIdGetter implements IdGetter<FilterConfigEntity> {
        FilterConfigEntityIdGetter() {
        }

        @Override
        public long getId(FilterConfigEntity entity) {
            return entity.getId();
        }
    }

}
