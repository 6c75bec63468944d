/*
 * Declares the PhotoEntity schema for ObjectBox: names, entity id 24, 38 properties, the id
 * getter, the cursor factory and the to-one relation to AlbumEntity. The EntityInfo methods return
 * these static values. PhotoEntityCursor reads each property's model id from the fields here to
 * place values in its collect calls, so changing a second constructor argument changes which field
 * a value is written to.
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

public final class PhotoEntity_ implements EntityInfo<PhotoEntity> {
    public static final String __DB_NAME = "PhotoEntity";
    public static final int __ENTITY_ID = 24;
    public static final String __ENTITY_NAME = "PhotoEntity";
    public static final Class<PhotoEntity> __ENTITY_CLASS = PhotoEntity.class;
    public static final CursorFactory<PhotoEntity> __CURSOR_FACTORY = new PhotoEntityCursor.Factory();
    @Internal
    static final PhotoEntityIdGetter __ID_GETTER = new PhotoEntityIdGetter();
    /**
     * The first argument is the position in __ALL_PROPERTIES, from 0 to 37. The second is the
     * model id the cursor sends with the value. The true flag and "id" mark this property as the
     * primary key.
     */
    public static final Property id = new Property(0, 1, Long.TYPE, "id", true, "id");
    public static final Property uid = new Property(1, 2, Long.TYPE, "uid");
    public static final Property resId = new Property(2, 3, Long.TYPE, "resId");
    public static final Property name = new Property(3, 4, String.class, "name");
    public static final Property height = new Property(4, 5, Integer.TYPE, "height");
    public static final Property width = new Property(5, 6, Integer.TYPE, "width");
    public static final Property fileSize = new Property(6, 7, Long.TYPE, "fileSize");
    public static final Property filePath = new Property(7, 8, String.class, "filePath");
    public static final Property shotTimestamp = new Property(8, 9, Long.TYPE, "shotTimestamp");
    public static final Property modifyTimestamp = new Property(9, 10, Long.TYPE, "modifyTimestamp");
    public static final Property location = new Property(10, 11, String.class, "location");
    /**
     * Model ids need not follow the index. thumbnailPath is at index 11 but has id 13, and no
     * property here uses 12, so the cursor sends 13 with the thumbnail path.
     */
    public static final Property thumbnailPath = new Property(11, 13, String.class, "thumbnailPath");
    public static final Property srcFilePath = new Property(12, 15, String.class, "srcFilePath");
    public static final Property filterConfig = new Property(13, 16, String.class, "filterConfig");
    public static final Property dateInfo = new Property(14, 19, String.class, "dateInfo");
    public static final Property hasEdit = new Property(15, 20, Integer.TYPE, "hasEdit");
    public static final Property copyFilePath = new Property(16, 21, String.class, "copyFilePath");
    public static final Property copyThumbnailPath = new Property(17, 22, String.class, "copyThumbnailPath");
    /**
     * transform, at index 18, has id 46, while its neighbours have 22 and 23. Ids do not rise with
     * the index.
     */
    public static final Property transform = new Property(18, 46, String.class, "transform");
    public static final Property longitude = new Property(19, 23, Double.TYPE, "longitude");
    public static final Property latitude = new Property(20, 24, Double.TYPE, "latitude");
    public static final Property altitude = new Property(21, 25, Double.TYPE, "altitude");
    public static final Property country = new Property(22, 26, String.class, "country");
    public static final Property province = new Property(23, 27, String.class, "province");
    public static final Property city = new Property(24, 28, String.class, "city");
    public static final Property district = new Property(25, 29, String.class, "district");
    public static final Property street = new Property(26, 30, String.class, "street");
    public static final Property temperature = new Property(27, 31, Integer.TYPE, "temperature");
    public static final Property pressure = new Property(28, 32, Double.TYPE, "pressure");
    public static final Property humidity = new Property(29, 33, Integer.TYPE, "humidity");
    public static final Property wind_direction = new Property(30, 34, Integer.TYPE, "wind_direction");
    public static final Property wind_speed = new Property(31, 35, Integer.TYPE, "wind_speed");
    public static final Property weather_code = new Property(32, 36, Integer.TYPE, "weather_code");
    public static final Property sensitivity = new Property(33, 43, Integer.TYPE, "sensitivity");
    public static final Property exposure = new Property(34, 44, Integer.TYPE, "exposure");
    public static final Property focus = new Property(35, 45, Integer.TYPE, "focus");
    public static final Property UUID = new Property(36, 48, String.class, "UUID");
    /**
     * albumId is last in the array at index 37 but has model id 14. It holds the album relation's
     * target id, and the static block below wires it into that relation.
     */
    public static final Property albumId = new Property(37, 14, Long.TYPE, "albumId");
    public static final Property[] __ALL_PROPERTIES;
    public static final Property __ID_PROPERTY;
    public static final PhotoEntity_ __INSTANCE;
    public static final RelationInfo<AlbumEntity> album;

    public Class<PhotoEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<PhotoEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<PhotoEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return "PhotoEntity";
    }

    public int getEntityId() {
        return 24;
    }

    public String getEntityName() {
        return "PhotoEntity";
    }

    static {
        // The array order must match each property's first constructor argument. The static block
        // runs after the field initializers, so all 38 properties are already set here.
        __ALL_PROPERTIES = new Property[]{id, uid, resId, name, height, width, fileSize, filePath, shotTimestamp, modifyTimestamp, location, thumbnailPath, srcFilePath, filterConfig, dateInfo, hasEdit, copyFilePath, copyThumbnailPath, transform, longitude, latitude, altitude, country, province, city, district, street, temperature, pressure, humidity, wind_direction, wind_speed, weather_code, sensitivity, exposure, focus, UUID, albumId};
        __ID_PROPERTY = id;
        __INSTANCE = new PhotoEntity_();
        // Links the albumId property to AlbumEntity's metadata. The getter lets the library reach
        // the album ToOne of any PhotoEntity.
        album = new RelationInfo<>(__INSTANCE, AlbumEntity_.__INSTANCE, albumId, new ToOneGetter<PhotoEntity>() {
            @Override
            public ToOne<AlbumEntity> getToOne(PhotoEntity entity) {
                return entity.album;
            }
        });
    }

    @Internal
    static final class PhotoEntityIdGetter implements IdGetter<PhotoEntity> {
        @Override
        public long getId(PhotoEntity entity) {
            return entity.getId();
        }
    }

}
