/*
 * Describes the ExposePrivate entity to ObjectBox: its name and entity id, each stored property
 * with its model id and Java type, the id property, the cursor factory and the parent relation.
 * ExposePrivateCursor reads property ids from here for every put. The Property constants also name
 * columns wherever they are used. The property array, id getter and cursor factory are handed to
 * the store through the EntityInfo methods at the end.
 */
package com.obmevel.camera.opt;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class ExposePrivate_ implements EntityInfo<ExposePrivate> {

    /**
     * Name under which the entity is stored; here it is the same as the Java class name.
     */
    public static final String __DB_NAME = "ExposePrivate";
    /**
     * Entity id of this type in the store model, returned by getEntityId().
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "ExposePrivate";
    public static final Class<ExposePrivate> __ENTITY_CLASS = ExposePrivate.class;
    /**
     * Created once and shared; every ExposePrivateCursor comes from this factory.
     */
    public static final io.objectbox.internal.CursorFactory<ExposePrivate> __CURSOR_FACTORY = new ExposePrivateCursor.CursorFactory();
    @Internal
    static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * The arguments are the position in __ALL_PROPERTIES, the model property id, the Java type and
     * the name. For id they also include the flag that marks it as the id column, plus its
     * database name. Position and model id differ for most properties. For example, owner sits at
     * position 3 but has model id 36, and 36 is the value ExposePrivateCursor sends with the owner
     * string.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");
    public final static Property timestamp = new Property(1, 2, long.class, "timestamp");
    public final static Property modify = new Property(2, 3, long.class, "modify");
    public final static Property owner = new Property(3, 36, String.class, "owner");
    public final static Property resId = new Property(4, 4, long.class, "resId");
    public final static Property upCoverFileName = new Property(5, 5, String.class, "upCoverFileName");
    public final static Property upCoverToken = new Property(6, 6, String.class, "upCoverToken");
    public final static Property upSrcFileName = new Property(7, 7, String.class, "upSrcFileName");
    public final static Property upSrcToken = new Property(8, 8, String.class, "upSrcToken");
    public final static Property upResUrl = new Property(9, 9, String.class, "upResUrl");
    public final static Property upSnapshotUrl = new Property(10, 10, String.class, "upSnapshotUrl");
    /**
     * Model ids do not follow declaration order. bs2UploadTime is at position 11 with id 37, and
     * musicId is at position 23 with id 54. A column is addressed by its id, not by its position.
     */
    public final static Property bs2UploadTime = new Property(11, 37, long.class, "bs2UploadTime");
    public final static Property upVideoId = new Property(12, 11, String.class, "upVideoId");
    public final static Property upVideoType = new Property(13, 12, int.class, "upVideoType");
    public final static Property upResourceType = new Property(14, 13, int.class, "upResourceType");
    public final static Property upExtendInfo = new Property(15, 14, String.class, "upExtendInfo");
    public final static Property upResDesc = new Property(16, 15, String.class, "upResDesc");
    public final static Property upVideoGifIndex = new Property(17, 16, int.class, "upVideoGifIndex");
    public final static Property upHashWaterMark = new Property(18, 17, int.class, "upHashWaterMark");
    public final static Property width = new Property(19, 18, int.class, "width");
    public final static Property height = new Property(20, 19, int.class, "height");
    public final static Property src = new Property(21, 20, String.class, "src");
    public final static Property config = new Property(22, 21, String.class, "config");
    public final static Property musicId = new Property(23, 54, long.class, "musicId");
    public final static Property music = new Property(24, 22, String.class, "music");
    public final static Property musicBeatConfig = new Property(25, 51, String.class, "musicBeatConfig");
    public final static Property videoRate = new Property(26, 32, float.class, "videoRate");
    public final static Property musicRate = new Property(27, 33, float.class, "musicRate");
    public final static Property musicStartTime = new Property(28, 34, int.class, "musicStartTime");
    public final static Property musicSource = new Property(29, 35, int.class, "musicSource");
    public final static Property backMusicPath = new Property(30, 41, String.class, "backMusicPath");
    public final static Property magicAudioPath = new Property(31, 42, String.class, "magicAudioPath");
    public final static Property magicAudioStartTime = new Property(32, 43, int.class, "magicAudioStartTime");
    public final static Property mLocalMusic = new Property(33, 50, int.class, "mLocalMusic");
    public final static Property cover = new Property(34, 23, String.class, "cover");
    public final static Property dst = new Property(35, 24, String.class, "dst");
    public final static Property duration = new Property(36, 52, double.class, "duration");
    public final static Property filter = new Property(37, 25, String.class, "filter");
    public final static Property filterName = new Property(38, 39, String.class, "filterName");
    public final static Property magicSound = new Property(39, 31, String.class, "magicSound");
    public final static Property upDpi = new Property(40, 26, String.class, "upDpi");
    public final static Property upDuration = new Property(41, 27, int.class, "upDuration");
    public final static Property upSize = new Property(42, 28, int.class, "upSize");
    public final static Property upVideoMd5 = new Property(43, 29, String.class, "upVideoMd5");
    public final static Property exportTime = new Property(44, 38, long.class, "exportTime");
    public final static Property gameDetail = new Property(45, 40, String.class, "gameDetail");
    public final static Property materialId = new Property(46, 46, String.class, "materialId");
    public final static Property materialType = new Property(47, 47, String.class, "materialType");
    public final static Property highQuality = new Property(48, 48, boolean.class, "highQuality");
    public final static Property inspirations = new Property(49, 53, String.class, "inspirations");
    public final static Property localExport = new Property(50, 49, int.class, "localExport");
    public final static Property miniAppCoverRotateAngle =
            new Property(51, 55, int.class, "miniAppCoverRotateAngle");
    /**
     * Relation column behind the parent ToOne. ExposePrivate has no field with this name; the
     * value comes from parent.getTargetId().
     */
    public final static Property parentId = new Property(52, 30, long.class, "parentId");

    /**
     * Element i must be the property whose first argument is i, from id at 0 to parentId at 52.
     * Adding a property means appending it here with the next position.
     */
    public final static Property __ALL_PROPERTIES[] = {
            id,
            timestamp,
            modify,
            owner,
            resId,
            upCoverFileName,
            upCoverToken,
            upSrcFileName,
            upSrcToken,
            upResUrl,
            upSnapshotUrl,
            bs2UploadTime,
            upVideoId,
            upVideoType,
            upResourceType,
            upExtendInfo,
            upResDesc,
            upVideoGifIndex,
            upHashWaterMark,
            width,
            height,
            src,
            config,
            musicId,
            music,
            musicBeatConfig,
            videoRate,
            musicRate,
            musicStartTime,
            musicSource,
            backMusicPath,
            magicAudioPath,
            magicAudioStartTime,
            mLocalMusic,
            cover,
            dst,
            duration,
            filter,
            filterName,
            magicSound,
            upDpi,
            upDuration,
            upSize,
            upVideoMd5,
            exportTime,
            gameDetail,
            materialId,
            materialType,
            highQuality,
            inspirations,
            localExport,
            miniAppCoverRotateAngle,
            parentId
    };

    /**
     * The same object as id, so getIdProperty() and the property list agree.
     */
    public final static Property __ID_PROPERTY = id;

    /**
     * Must come after every Property field and before parent. Static fields initialize in textual
     * order, and the relation below needs a non-null __INSTANCE.
     */
    public final static ExposePrivate_ __INSTANCE = new ExposePrivate_();

    /**
     * Links the parentId column to the LocalVideo entity. The getter lets ObjectBox reach an
     * instance's parent field, which ExposePrivate builds from this same RelationInfo.
     */
    public final static RelationInfo<LocalVideo> parent = new RelationInfo<>(__INSTANCE, LocalVideo_.__INSTANCE, parentId, new ToOneGetter<ExposePrivate>() {
        @Override
        public ToOne<LocalVideo> getToOne(ExposePrivate entity) {
            return entity.parent;
        }
    });

    @Override
    public Class<ExposePrivate> getEntityClass() {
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
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property[] getAllProperties() {
        // Returns the shared array itself, not a copy, so changing an element would affect every
        // user.
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<ExposePrivate> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<ExposePrivate> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    static final class IdGetter implements io.objectbox.internal.IdGetter<ExposePrivate> {
        @Override
        public long getId(ExposePrivate object) {
            // Returns the raw field; it is 0 for an entity that was never put.
            return object.id;
        }
    }
}
