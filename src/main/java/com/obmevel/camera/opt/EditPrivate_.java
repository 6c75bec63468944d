/*
 * Describes the EditPrivate entity to ObjectBox: its entity id and name, one Property per stored
 * value, the id getter, the cursor factory and the to-one relation to LocalVideo.
 * EditPrivateCursor takes its column ids from these properties, and queries use the same Property
 * objects to name columns. Each Property is built from an ordinal, a property id, a Java type and
 * a name.
 */
package com.obmevel.camera.opt;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class EditPrivate_ implements EntityInfo<EditPrivate> {

    public static final String __DB_NAME = "EditPrivate";

    /**
     * The entity id in the store's model, which getEntityId reports.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = __DB_NAME;

    public static final Class<EditPrivate> __ENTITY_CLASS = EditPrivate.class;

    /**
     * Built once when the class loads. The store gets it through getCursorFactory to create
     * EditPrivateCursor instances.
     */
    public static final io.objectbox.internal.CursorFactory<EditPrivate> __CURSOR_FACTORY
            = new EditPrivateCursor.CursorFactory();

    @Internal
    static final IdGetter __ID_GETTER = new IdGetter();

    /**
     * The fifth argument true marks id as the id property, which __ID_PROPERTY and getIdProperty
     * also return.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");

    public final static Property timestamp = new Property(1, 2, long.class, "timestamp");

    public final static Property modify = new Property(2, 3, long.class, "modify");

    /**
     * Property ids do not follow field order; for example, owner is 19 while filter is 4. The
     * cursor writes each value under this id, so changing one moves that field to another column.
     */
    public final static Property owner = new Property(3, 19, String.class, "owner");

    public final static Property filter = new Property(4, 4, String.class, "filter");

    public final static Property effectName = new Property(5, 21, String.class, "effectName");

    public final static Property magicSound = new Property(6, 9, String.class, "magicSound");

    public final static Property desc = new Property(7, 5, String.class, "desc");

    public final static Property descAtModelJson = new Property(8, 31, String.class, "descAtModelJson");

    public final static Property watermark = new Property(9, 6, int.class, "watermark");

    public final static Property source = new Property(10, 17, int.class, "source");

    public final static Property musicId = new Property(11, 11, long.class, "musicId");

    public final static Property musicName = new Property(12, 12, String.class, "musicName");

    public final static Property artistName = new Property(13, 13, String.class, "artistName");

    public final static Property musicPath = new Property(14, 10, String.class, "musicPath");

    public final static Property beatConfigPath = new Property(15, 28, String.class, "beatConfigPath");

    public final static Property mVideoRate = new Property(16, 14, float.class, "mVideoRate");

    public final static Property mMusicRate = new Property(17, 15, float.class, "mMusicRate");

    public final static Property mAudioRate = new Property(18, 26, float.class, "mAudioRate");

    public final static Property mMusicStartTime = new Property(19, 16, int.class, "mMusicStartTime");

    public final static Property mMusicSource = new Property(20, 18, int.class, "mMusicSource");

    public final static Property mBackMusicPath = new Property(21, 22, String.class, "mBackMusicPath");

    public final static Property mMagicAudioPath = new Property(22, 23, String.class, "mMagicAudioPath");

    public final static Property mMagicAudioPathList = new Property(23, 25, String.class, "mMagicAudioPathList");

    public final static Property mMagicAudioStartTime = new Property(24, 24, int.class, "mMagicAudioStartTime");

    public final static Property mHasGameExpression = new Property(25, 27, boolean.class, "mHasGameExpression");

    public final static Property mLocalMusic = new Property(26, 29, int.class, "mLocalMusic");

    public final static Property inspirations = new Property(27, 30, String.class, "inspirations");

    /**
     * parentId has no Java field. Its value comes from the parent link's target id in
     * EditPrivateCursor.put.
     */
    public final static Property parentId = new Property(28, 7, long.class, "parentId");

    /**
     * Listed in ordinal order 0 to 28, so index i holds the property whose first argument is i.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            timestamp,
            modify,
            owner,
            filter,
            effectName,
            magicSound,
            desc,
            descAtModelJson,
            watermark,
            source,
            musicId,
            musicName,
            artistName,
            musicPath,
            beatConfigPath,
            mVideoRate,
            mMusicRate,
            mAudioRate,
            mMusicStartTime,
            mMusicSource,
            mBackMusicPath,
            mMagicAudioPath,
            mMagicAudioPathList,
            mMagicAudioStartTime,
            mHasGameExpression,
            mLocalMusic,
            inspirations,
            parentId
    };

    public final static Property __ID_PROPERTY = id;
    /**
     * Declared before parent, because static fields initialize in text order and parent's
     * RelationInfo reads __INSTANCE. EditPrivateCursor's constructor also passes this instance.
     */
    public final static EditPrivate_ __INSTANCE = new EditPrivate_();

    /**
     * The target id is held in parentId; LocalVideo keeps no back link to this relation in this
     * metadata.
     */
    public final static RelationInfo<LocalVideo> parent = new RelationInfo<>(EditPrivate_.__INSTANCE,
            LocalVideo_.__INSTANCE,
            parentId,
            new ToOneGetter<EditPrivate>() {
                // Returns the entity's own link object, so ObjectBox reads and sets the target
                // through that field.
                @Override
                public ToOne<LocalVideo> getToOne(EditPrivate entity) {
                    return entity.parent;
                }
            });

    @Override
    public Class<EditPrivate> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Returns the same name as __DB_NAME.
        return "EditPrivate";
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
    public io.objectbox.internal.IdGetter<EditPrivate> getIdGetter() {
        return __ID_GETTER;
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
    public io.objectbox.internal.CursorFactory<EditPrivate> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class IdGetter implements io.objectbox.internal.IdGetter<EditPrivate> {

        @Override
        public long getId(EditPrivate object) {
            // Called through ID_GETTER in EditPrivateCursor.getId. This is a plain field read, so
            // a null object throws NullPointerException.
            return object.id;
        }
    }
}
