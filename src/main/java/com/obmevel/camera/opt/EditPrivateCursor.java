/*
 * Writes an EditPrivate to the native store column by column. The store creates instances through
 * the nested factory, which EditPrivate_ exposes. put first saves a parent LocalVideo that needs
 * storing, then hands the fields to the native layer in five calls. The last call completes the
 * record and yields its id, and finally the store is attached to the entity.
 */
package com.obmevel.camera.opt;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.relation.ToOne;

public final class EditPrivateCursor extends Cursor<EditPrivate> {
    /**
     * Column ids are the property ids from EditPrivate_, not the ordinals; for example,
     * ownerColumn is 19 and filterColumn is 4. They are static, so they are read once when the
     * class loads.
     */
    private final static int timestampColumn =EditPrivate_.timestamp.id;
    private final static int modifyColumn =EditPrivate_.modify.id;
    private final static int ownerColumn =EditPrivate_.owner.id;
    private final static int filterColumn =EditPrivate_.filter.id;
    private final static int effectNameColumn =EditPrivate_.effectName.id;
    private final static int magicSoundColumn =EditPrivate_.magicSound.id;
    private final static int descColumn =EditPrivate_.desc.id;
    private final static int descAtModelJsonColumn =EditPrivate_.descAtModelJson.id;
    private final static int watermarkColumn =EditPrivate_.watermark.id;
    private final static int sourceColumn =EditPrivate_.source.id;
    private final static int musicIdColumn =EditPrivate_.musicId.id;
    private final static int musicNameColumn =EditPrivate_.musicName.id;
    private final static int artistNameColumn =EditPrivate_.artistName.id;
    private final static int musicPathColumn =EditPrivate_.musicPath.id;
    private final static int beatConfigPathColumn =EditPrivate_.beatConfigPath.id;
    private final static int mVideoRateColumn =EditPrivate_.mVideoRate.id;
    private final static int mMusicRateColumn =EditPrivate_.mMusicRate.id;
    private final static int mAudioRateColumn =EditPrivate_.mAudioRate.id;
    private final static int mMusicStartTimeColumn =EditPrivate_.mMusicStartTime.id;
    private final static int mMusicSourceColumn =EditPrivate_.mMusicSource.id;
    private final static int mBackMusicPathColumn =EditPrivate_.mBackMusicPath.id;
    private final static int mMagicAudioPathColumn =EditPrivate_.mMagicAudioPath.id;
    private final static int mMagicAudioPathListColumn =EditPrivate_.mMagicAudioPathList.id;
    private final static int mMagicAudioStartTimeColumn =EditPrivate_.mMagicAudioStartTime.id;
    private final static int mHasGameExpressionColumn =EditPrivate_.mHasGameExpression.id;
    private final static int mLocalMusicColumn =EditPrivate_.mLocalMusic.id;
    private final static int inspirationsColumn =EditPrivate_.inspirations.id;
    private final static int parentIdColumn =EditPrivate_.parentId.id;

    public EditPrivateCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EditPrivate_.__INSTANCE, boxStore);
    }


    private final static EditPrivate_.IdGetter ID_GETTER = EditPrivate_.__ID_GETTER;


    @Internal
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<EditPrivate> {
        @Override
        public Cursor<EditPrivate> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EditPrivateCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(EditPrivate object) {
        return ID_GETTER.getId(object);
    }


    @Override
    public final long put(EditPrivate entity) {

        // to-one: LocalVideo
        ToOne<LocalVideo> parent = entity.parent;
        // The related LocalVideo is stored first when the link requires it, so its id exists
        // before parentId is written. The target cursor is closed in finally even if that put
        // throws.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<LocalVideo> targetCursor = getRelationTargetCursor(LocalVideo.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // EO to-one: LocalVideo


        String owner = entity.owner;
        // A null string swaps its column id for 0, which marks an unused slot, so nothing is
        // written for that property.
        int ownerColumn1 = owner != null ? ownerColumn : 0;
        String filter = entity.filter;
        int filterColumn1 = filter != null ? filterColumn : 0;
        String effectName = entity.effectName;
        int effectNameColumn1 = effectName != null ? effectNameColumn : 0;
        String magicSound = entity.magicSound;
        int magicSoundColumn1 = magicSound != null ? magicSoundColumn : 0;

        // Flag 1 opens the multi-call write of one record. Each call of this shape carries four
        // string slots.
        collect400000(cursor,
                0, 1,
                ownerColumn1, owner,
                filterColumn1, filter,
                effectNameColumn1, effectName,
                magicSoundColumn1, magicSound);
        String desc = entity.desc;
        int descColumn1 = desc != null ? descColumn : 0;
        String descAtModelJson = entity.descAtModelJson;
        int descAtModelJsonColumn1 = descAtModelJson != null ? descAtModelJsonColumn : 0;
        String musicName = entity.musicName;
        int musicNameColumn1 = musicName != null ? musicNameColumn : 0;
        String artistName = entity.artistName;
        int artistNameColumn1 = artistName != null ? artistNameColumn : 0;

        // Later calls pass flag 0 and continue the same record.
        collect400000(cursor,
                0, 0,
                descColumn1, desc,
                descAtModelJsonColumn1, descAtModelJson,
                musicNameColumn1, musicName,
                artistNameColumn1, artistName);
        String musicPath = entity.musicPath;
        int musicPathColumn1 = musicPath != null ? musicPathColumn : 0;
        String beatConfigPath = entity.beatConfigPath;
        int beatConfigPathColumn1 = beatConfigPath != null ? beatConfigPathColumn : 0;
        String mBackMusicPath = entity.mBackMusicPath;
        int mBackMusicPathColumn1 = mBackMusicPath != null ? mBackMusicPathColumn : 0;
        String mMagicAudioPath = entity.mMagicAudioPath;
        int mMagicAudioPathColumn1 = mMagicAudioPath != null ? mMagicAudioPathColumn : 0;

        collect400000(cursor,
                0, 0,
                musicPathColumn1, musicPath,
                beatConfigPathColumn1, beatConfigPath,
                mBackMusicPathColumn1, mBackMusicPath,
                mMagicAudioPathColumn1, mMagicAudioPath);
        String mMagicAudioPathList = entity.mMagicAudioPathList;
        int mMagicAudioPathListColumn1 = mMagicAudioPathList != null ? mMagicAudioPathListColumn : 0;
        String inspirations = entity.inspirations;
        int inspirationsColumn1 = inspirations != null ? inspirationsColumn : 0;

        // This shape takes string slots followed by numeric ones, and pairs of 0 fill the slots
        // that are not needed. Examples are the two 0, null pairs after inspirations and the
        // trailing 0, 0.
        collect313311(cursor,
                0, 0,
                mMagicAudioPathListColumn1, mMagicAudioPathList,
                inspirationsColumn1, inspirations,
                0, null, 0, null,
                timestampColumn, entity.timestamp,
                modifyColumn, entity.modify,
                musicIdColumn, entity.musicId,
                watermarkColumn, entity.watermark,
                sourceColumn, entity.source,
                mMusicStartTimeColumn, entity.mMusicStartTime,
                mVideoRateColumn, entity.mVideoRate,
                0, 0);
        // The boolean is stored as 1 or 0. parentId takes the link's target id, which is 0 when no
        // parent is set.
        collect313311(cursor,
                0, 0,
                0, null, 0, null,
                0, null, 0, null,
                parentIdColumn, entity.parent.getTargetId(),
                mMusicSourceColumn, entity.mMusicSource,
                mMagicAudioStartTimeColumn, entity.mMagicAudioStartTime,
                mLocalMusicColumn, entity.mLocalMusic,
                mHasGameExpressionColumn, entity.mHasGameExpression ? 1 : 0,
                0, 0,
                mMusicRateColumn, entity.mMusicRate,
                0, 0);
        // Flag 2 completes the record. When the id passed in is 0, the store assigns a new id, and
        // the returned id is the one that was stored.
        long __assignedId = collect313311(cursor,
                entity.id, 2,
                0, null, 0, null,
                0, null, 0, null,
                0, 0,   0, 0,
                0, 0,   0, 0,
                0, 0,   0, 0,
                mAudioRateColumn, entity.mAudioRate,
                0, 0);

        // Writing the id back means a second put of the same object updates it instead of
        // inserting a copy.
        entity.id = __assignedId;


        // Attaching the store lets the object's relations be resolved later.
        attachBoxStore(entity);
        return __assignedId;
    }

    private void attachBoxStore(EditPrivate object) {
        object.__boxStore = boxStoreForEntities;
    }

}
