/*
 * Describes AlbumEntity to ObjectBox: the entity name and id, one Property per stored field, the
 * relations, and the id getter and cursor factory the store uses to read ids and build
 * AlbumEntityCursor instances. AlbumEntityCursor reads the .id of these Property constants for its
 * collect calls, so each Property's second argument must match the store's model. Static fields
 * initialise top to bottom, so __INSTANCE must stay above the RelationInfo fields that pass it,
 * and __ALL_PROPERTIES must stay below every Property it lists, or those fields would see null.
 */
package com.obmevel.camera.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "AlbumEntity".
 */
public final class AlbumEntity_ implements EntityInfo<AlbumEntity> {

    public static final String __ENTITY_NAME = "AlbumEntity";

    public static final String __DB_NAME = "AlbumEntity";

    public static final int __ENTITY_ID = 23;

    public static final Class<AlbumEntity> __ENTITY_CLASS = AlbumEntity.class;

    /**
     * Shared factory returned by getCursorFactory; the store calls it to create an
     * AlbumEntityCursor for a transaction.
     */
    public static final io.objectbox.internal.CursorFactory<AlbumEntity> __CURSOR_FACTORY = new AlbumEntityCursor.Factory();

    @Internal
    static final AlbumEntityIdGetter __ID_GETTER = new AlbumEntityIdGetter();

    public final static AlbumEntity_ __INSTANCE = new AlbumEntity_();

    /**
     * The arguments are position in __ALL_PROPERTIES, property id, Java type and name; true marks
     * the id property.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    public static final Property uid = new Property(1, 2, long.class, "uid");

    public static final Property type = new Property(2, 3, int.class, "type");

    /**
     * Position and property id need not agree: contentType sits at position 3 but has id 13, and
     * the cursor writes it under 13.
     */
    public static final Property contentType = new Property(3, 13, int.class, "contentType");

    public static final Property cameraType = new Property(4, 12, int.class, "cameraType");

    public static final Property name = new Property(5, 4, String.class, "name");

    public static final Property aspectRatio = new Property(6, 9, int.class, "aspectRatio");

    /**
     * Stored as a String; the two extra classes tell ObjectBox to convert to and from
     * ListStringJsonObj with ObjectboxListStringConverter, the same converter the cursor holds.
     */
    public static final Property linesMatrix = new Property(7, 10, String.class, "linesMatrix", false, "linesMatrix", ObjectboxListStringConverter.class, ListStringJsonObj.class);

    public static final Property orderList = new Property(8, 14, String.class, "orderList");

    public static final Property shadowId = new Property(9, 15, long.class, "shadowId");

    public static final Property speedIndex = new Property(10, 16, int.class, "speedIndex");

    public static final Property hdid = new Property(11, 17, String.class, "hdid");

    public static final Property albumId = new Property(12, 18, long.class, "albumId");

    public static final Property albumName = new Property(13, 19, String.class, "albumName");

    public static final Property cycle = new Property(14, 20, String.class, "cycle");

    public static final Property dayOfMonth = new Property(15, 21, int.class, "dayOfMonth");

    public static final Property dayOfWeek = new Property(16, 22, int.class, "dayOfWeek");

    public static final Property hour = new Property(17, 23, int.class, "hour");

    public static final Property minute = new Property(18, 24, int.class, "minute");

    public static final Property UUID = new Property(19, 26, String.class, "UUID");

    /**
     * Listed last at position 20 although its id is 11; it holds the FilterConfigEntity target id,
     * which the cursor fills from filterConfig.getTargetId().
     */
    public static final Property filterConfigId = new Property(20, 11, long.class, "filterConfigId");

    /**
     * To-one with no backlink; filterConfigId holds the target id.
     */
    public static final RelationInfo<FilterConfigEntity> filterConfig = new RelationInfo<>(__INSTANCE, FilterConfigEntity_.__INSTANCE, filterConfigId, new ToOneGetter<AlbumEntity>() {
        @Override
        public ToOne<FilterConfigEntity> getToOne(AlbumEntity entity) {
            // Gives ObjectBox the entity's ToOne field so it can load or save the target.
            return entity.filterConfig;
        }
    });

    /**
     * To-many backed by PhotoEntity_.albumId: each photo points at its album through
     * PhotoEntity.album, and this list is the reverse view of that link.
     */
    public static final RelationInfo<PhotoEntity> photoList = new RelationInfo<>(__INSTANCE, PhotoEntity_.__INSTANCE, new ToManyGetter<AlbumEntity>() {
        @Override
        public List<PhotoEntity> getToMany(AlbumEntity entity) {
            return entity.photoList;
        }
    },
    PhotoEntity_.albumId, new ToOneGetter<PhotoEntity>() {
        @Override
        public ToOne<AlbumEntity> getToOne(PhotoEntity entity) {
            return entity.album;
        }
    });

    /**
     * Same shape as photoList, using VideoEntity_.albumId and VideoEntity.album.
     */
    public static final RelationInfo<VideoEntity> videoList = new RelationInfo<>(__INSTANCE, VideoEntity_.__INSTANCE, new ToManyGetter<AlbumEntity>() {
        @Override
        public List<VideoEntity> getToMany(AlbumEntity entity) {
            return entity.videoList;
        }
    },
    VideoEntity_.albumId, new ToOneGetter<VideoEntity>() {
        @Override
        public ToOne<AlbumEntity> getToOne(VideoEntity entity) {
            return entity.album;
        }
    });

    /**
     * The order must follow each Property's first argument, from id at 0 to filterConfigId at 20.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
        id,
        uid,
        type,
        contentType,
        cameraType,
        name,
        aspectRatio,
        linesMatrix,
        orderList,
        shadowId,
        speedIndex,
        hdid,
        albumId,
        albumName,
        cycle,
        dayOfMonth,
        dayOfWeek,
        hour,
        minute,
        UUID,
        filterConfigId
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<AlbumEntity> getEntityClass() {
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
    public io.objectbox.internal.IdGetter<AlbumEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.CursorFactory<AlbumEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Id getter used by the cursor's getId and returned by getIdGetter.
     */
    @Internal
    static final class AlbumEntityIdGetter implements io.objectbox.internal.IdGetter<AlbumEntity> {
        @Override
        public long getId(AlbumEntity object) {
            return object.getId();
        }
    }

}
