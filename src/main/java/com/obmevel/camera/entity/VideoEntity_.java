/*
 * Describes the stored VideoEntity type to ObjectBox: its name and numeric id, twelve properties,
 * the id accessor, the cursor factory and two relations, all held as static constants that the
 * instance methods return. Queries and the box runtime reach column metadata through the Property
 * fields and __ALL_PROPERTIES, and they read ids through IdGetter. They follow links to albums and
 * photos through the RelationInfo fields, which read the ToOne and the list held on each
 * VideoEntity.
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
 * Reference to its entity class, for using in queries.
 */
public final class VideoEntity_ implements EntityInfo<VideoEntity> {

    public static final String __DB_NAME = "VideoEntity";

    public static final int __ENTITY_ID = 22;

    public static final String __ENTITY_NAME = "VideoEntity";

    public static final Class<VideoEntity> __ENTITY_CLASS = VideoEntity.class;

    public static final io.objectbox.internal.CursorFactory<VideoEntity> __CURSOR_FACTORY = new VideoEntityCursor.Factory();

    @Internal
    static final IdGetter __ID_GETTER = new IdGetter();

    /**
     * Each Property takes its position in __ALL_PROPERTIES first and its property id second, so id
     * is 0 and 1 and albumId is 11 and 12. Only id passes true, which marks it as the key that
     * __ID_PROPERTY points to.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");
    public final static Property uid = new Property(1, 2, long.class, "uid");
    public final static Property resId = new Property(2, 3, long.class, "resId");
    public final static Property name = new Property(3, 4, String.class, "name");
    public final static Property height = new Property(4, 5, int.class, "height");
    public final static Property width = new Property(5, 6, int.class, "width");
    public final static Property fileSize = new Property(6, 7, long.class, "fileSize");
    public final static Property filePath = new Property(7, 8, String.class, "filePath");
    public final static Property modifyTimestamp = new Property(8, 9, long.class, "modifyTimestamp");
    public final static Property duration = new Property(9, 10, long.class, "duration");
    public final static Property coverPath = new Property(10, 11, String.class, "coverPath");
    public final static Property albumId = new Property(11, 12, long.class, "albumId");

    /**
     * The array order matches the first Property argument, so entry n is the property built with
     * ordinal n; keep the two in step when editing either.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        uid,
        resId,
        name,
        height,
        width,
        fileSize,
        filePath,
        modifyTimestamp,
        duration,
        coverPath,
        albumId
    };

    public final static Property __ID_PROPERTY = id;

    /**
     * __INSTANCE is declared before the relations because static fields initialise in text order;
     * placed after them, both RelationInfo objects would receive null as their source.
     */
    public final static VideoEntity_ __INSTANCE = new VideoEntity_();

    /**
     * To-one link to an album read through entity.album; the target id is held in the albumId
     * property.
     */
    public final static RelationInfo<AlbumEntity> album = new RelationInfo<>(__INSTANCE, AlbumEntity_.__INSTANCE,
        albumId,
        new ToOneGetter<VideoEntity>() {
            @Override
            public ToOne<AlbumEntity> getToOne(VideoEntity entity) {
                return entity.album;
            }
        });

    /**
     * To-many link to photos read from entity.imageInfo; unlike album, no property of this entity
     * is passed to hold the link.
     */
    public final static RelationInfo<PhotoEntity> imageInfo = new RelationInfo<>(__INSTANCE, PhotoEntity_.__INSTANCE,

        new ToManyGetter<VideoEntity>() {
            @Override
            public List<PhotoEntity> getToMany(VideoEntity entity) {
                return entity.imageInfo;
            }
        }

        , 8);

    /**
     * The getters below return the static constants, so every call and every caller shares the
     * same objects.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Class<VideoEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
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
    public String getDbName() {
        return __DB_NAME;
    }

    @SuppressWarnings("unchecked")
    @Override
    public io.objectbox.internal.IdGetter<VideoEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public io.objectbox.internal.CursorFactory<VideoEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Internal use only.
     */
    @SuppressWarnings("unchecked")
    @Internal
    static final class IdGetter implements io.objectbox.internal.IdGetter<VideoEntity> {
        /**
         * Returns the entity's own id through getId, the value the id property stores.
         */
        @Override
        public long getId(VideoEntity object) {
            return object.getId();
        }
    }

}
