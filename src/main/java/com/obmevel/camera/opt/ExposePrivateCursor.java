/*
 * Writes ExposePrivate entities into the ObjectBox native store one field group at a time.
 * Property ids are read once from ExposePrivate_ into static fields. putFields then sends the
 * entity's values to the native cursor in a fixed series of collect calls: groups of strings
 * first, then mixed numeric groups, then a final call that completes the record and returns its
 * id. If the LocalVideo parent has not been saved yet, it is stored first through a LocalVideo
 * cursor so that its id exists. ExposePrivate_ creates instances through the nested CursorFactory.
 */
package com.obmevel.camera.opt;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.relation.ToOne;

public final class ExposePrivateCursor extends Cursor {
    /**
     * Each cached value is the model id, which is the second argument of the matching Property in
     * ExposePrivate_. For example, ownerPropertyId is 36.
     */
    private static final ExposePrivate_.IdGetter idGetter = ExposePrivate_.__ID_GETTER;
    private static final int timestampPropertyId = ExposePrivate_.timestamp.id;
    private static final int modifyPropertyId = ExposePrivate_.modify.id;
    private static final int ownerPropertyId = ExposePrivate_.owner.id;
    private static final int resIdPropertyId = ExposePrivate_.resId.id;
    private static final int upCoverFileNamePropertyId = ExposePrivate_.upCoverFileName.id;
    private static final int upCoverTokenPropertyId = ExposePrivate_.upCoverToken.id;
    private static final int upSrcFileNamePropertyId = ExposePrivate_.upSrcFileName.id;
    private static final int upSrcTokenPropertyId = ExposePrivate_.upSrcToken.id;
    private static final int upResUrlPropertyId = ExposePrivate_.upResUrl.id;
    private static final int upSnapshotUrlPropertyId = ExposePrivate_.upSnapshotUrl.id;
    private static final int bs2UploadTimePropertyId = ExposePrivate_.bs2UploadTime.id;
    private static final int upVideoIdPropertyId = ExposePrivate_.upVideoId.id;
    private static final int upVideoTypePropertyId = ExposePrivate_.upVideoType.id;
    private static final int upResourceTypePropertyId = ExposePrivate_.upResourceType.id;
    private static final int upExtendInfoPropertyId = ExposePrivate_.upExtendInfo.id;
    private static final int upResDescPropertyId = ExposePrivate_.upResDesc.id;
    private static final int upVideoGifIndexPropertyId = ExposePrivate_.upVideoGifIndex.id;
    private static final int upHashWaterMarkPropertyId = ExposePrivate_.upHashWaterMark.id;
    private static final int widthPropertyId = ExposePrivate_.width.id;
    private static final int heightPropertyId = ExposePrivate_.height.id;
    private static final int srcPropertyId = ExposePrivate_.src.id;
    private static final int configPropertyId = ExposePrivate_.config.id;
    private static final int musicIdPropertyId = ExposePrivate_.musicId.id;
    private static final int musicPropertyId = ExposePrivate_.music.id;
    private static final int musicBeatConfigPropertyId = ExposePrivate_.musicBeatConfig.id;
    private static final int videoRatePropertyId = ExposePrivate_.videoRate.id;
    private static final int musicRatePropertyId = ExposePrivate_.musicRate.id;
    private static final int musicStartTimePropertyId = ExposePrivate_.musicStartTime.id;
    private static final int musicSourcePropertyId = ExposePrivate_.musicSource.id;
    private static final int backMusicPathPropertyId = ExposePrivate_.backMusicPath.id;
    private static final int magicAudioPathPropertyId = ExposePrivate_.magicAudioPath.id;
    private static final int magicAudioStartTimePropertyId = ExposePrivate_.magicAudioStartTime.id;
    private static final int mLocalMusicPropertyId = ExposePrivate_.mLocalMusic.id;
    private static final int coverPropertyId = ExposePrivate_.cover.id;
    private static final int dstPropertyId = ExposePrivate_.dst.id;
    private static final int durationPropertyId = ExposePrivate_.duration.id;
    private static final int filterPropertyId = ExposePrivate_.filter.id;
    private static final int filterNamePropertyId = ExposePrivate_.filterName.id;
    private static final int magicSoundPropertyId = ExposePrivate_.magicSound.id;
    private static final int upDpiPropertyId = ExposePrivate_.upDpi.id;
    private static final int upDurationPropertyId = ExposePrivate_.upDuration.id;
    private static final int upSizePropertyId = ExposePrivate_.upSize.id;
    private static final int upVideoMd5PropertyId = ExposePrivate_.upVideoMd5.id;
    private static final int exportTimePropertyId = ExposePrivate_.exportTime.id;
    private static final int gameDetailPropertyId = ExposePrivate_.gameDetail.id;
    private static final int materialIdPropertyId = ExposePrivate_.materialId.id;
    private static final int materialTypePropertyId = ExposePrivate_.materialType.id;
    private static final int highQualityPropertyId = ExposePrivate_.highQuality.id;
    private static final int inspirationsPropertyId = ExposePrivate_.inspirations.id;
    private static final int localExportPropertyId = ExposePrivate_.localExport.id;
    private static final int miniAppCoverRotateAnglePropertyId = ExposePrivate_.miniAppCoverRotateAngle.id;
    /**
     * Column that holds the id of the LocalVideo parent. It has no plain field in ExposePrivate
     * and is filled from entity.parent.getTargetId().
     */
    private static final int parentIdPropertyId = ExposePrivate_.parentId.id;

    public ExposePrivateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passes the entity info so the base cursor knows which entity type this native cursor
        // writes.
        super(tx, cursor, ExposePrivate_.__INSTANCE, boxStore);
    }

    // Entry points called by the base cursor: put() stores the entity, getId() reads its id.
    @Override
    public long put(Object entity) {
        return putFields((ExposePrivate) entity);
    }

    @Override
    public long getId(Object entity) {
        return getId((ExposePrivate) entity);
    }

    /**
     * Reads the id field directly through ExposePrivate_.__ID_GETTER. It is 0 for an entity that
     * was never put.
     */
    public final long getId(ExposePrivate entity) {
        return idGetter.getId(entity);
    }

    /**
     * Stores one entity and returns its id. The collect calls must stay in this order. The first
     * one passes flag 1 to open a new record, the middle ones pass 0 to add values to it, and only
     * the last one passes flag 2, which finishes the record and yields the id.
     */
    public final long putFields(ExposePrivate entity) {
        ToOne<LocalVideo> parent = entity.parent;
        // A parent LocalVideo that has no id yet is put first. That way getTargetId() further down
        // returns a real id and not 0.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<LocalVideo> targetCursor = getRelationTargetCursor(LocalVideo.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                // The target cursor is closed even if the put throws, so no native cursor is left
                // open.
                targetCursor.close();
            }
        }
        String owner = entity.owner;
        // A null string gets property id 0, and the collect call skips any slot with id 0. The
        // column is then left unset rather than written with a value.
        int __id36 = owner != null ? ownerPropertyId : 0;
        String upCoverFileName = entity.upCoverFileName;
        int __id5 = upCoverFileName != null ? upCoverFileNamePropertyId : 0;
        String upCoverToken = entity.upCoverToken;
        int __id6 = upCoverToken != null ? upCoverTokenPropertyId : 0;
        String upSrcFileName = entity.upSrcFileName;
        int __id7 = upSrcFileName != null ? upSrcFileNamePropertyId : 0;
        // Each collect400000 call carries up to four string properties as id and value pairs. Here
        // owner goes with id 36 and upCoverFileName with id 5, and flag 1 opens the record.
        collect400000(cursor, 0, 1, __id36, owner, __id5, upCoverFileName, __id6, upCoverToken, __id7, upSrcFileName);
        String upSrcToken = entity.upSrcToken;
        int __id8 = upSrcToken != null ? upSrcTokenPropertyId : 0;
        String upResUrl = entity.upResUrl;
        int __id9 = upResUrl != null ? upResUrlPropertyId : 0;
        String upSnapshotUrl = entity.upSnapshotUrl;
        int __id10 = upSnapshotUrl != null ? upSnapshotUrlPropertyId : 0;
        String upVideoId = entity.upVideoId;
        int __id11 = upVideoId != null ? upVideoIdPropertyId : 0;
        collect400000(cursor, 0, 0, __id8, upSrcToken, __id9, upResUrl, __id10, upSnapshotUrl, __id11, upVideoId);
        String upExtendInfo = entity.upExtendInfo;
        int __id14 = upExtendInfo != null ? upExtendInfoPropertyId : 0;
        String upResDesc = entity.upResDesc;
        int __id15 = upResDesc != null ? upResDescPropertyId : 0;
        String src = entity.src;
        int __id20 = src != null ? srcPropertyId : 0;
        String config = entity.config;
        int __id21 = config != null ? configPropertyId : 0;
        collect400000(cursor, 0, 0, __id14, upExtendInfo, __id15, upResDesc, __id20, src, __id21, config);
        String music = entity.music;
        int __id22 = music != null ? musicPropertyId : 0;
        String musicBeatConfig = entity.musicBeatConfig;
        int __id51 = musicBeatConfig != null ? musicBeatConfigPropertyId : 0;
        String backMusicPath = entity.backMusicPath;
        int __id41 = backMusicPath != null ? backMusicPathPropertyId : 0;
        String magicAudioPath = entity.magicAudioPath;
        int __id42 = magicAudioPath != null ? magicAudioPathPropertyId : 0;
        collect400000(cursor, 0, 0, __id22, music, __id51, musicBeatConfig, __id41, backMusicPath, __id42, magicAudioPath);
        String cover = entity.cover;
        int __id23 = cover != null ? coverPropertyId : 0;
        String dst = entity.dst;
        int __id24 = dst != null ? dstPropertyId : 0;
        String filter = entity.filter;
        int __id25 = filter != null ? filterPropertyId : 0;
        String filterName = entity.filterName;
        int __id39 = filterName != null ? filterNamePropertyId : 0;
        collect400000(cursor, 0, 0, __id23, cover, __id24, dst, __id25, filter, __id39, filterName);
        String magicSound = entity.magicSound;
        int __id31 = magicSound != null ? magicSoundPropertyId : 0;
        String upDpi = entity.upDpi;
        int __id26 = upDpi != null ? upDpiPropertyId : 0;
        String upVideoMd5 = entity.upVideoMd5;
        int __id29 = upVideoMd5 != null ? upVideoMd5PropertyId : 0;
        String gameDetail = entity.gameDetail;
        int __id40 = gameDetail != null ? gameDetailPropertyId : 0;
        collect400000(cursor, 0, 0, __id31, magicSound, __id26, upDpi, __id29, upVideoMd5, __id40, gameDetail);
        String materialId = entity.materialId;
        int __id46 = materialId != null ? materialIdPropertyId : 0;
        String materialType = entity.materialType;
        int __id47 = materialType != null ? materialTypePropertyId : 0;
        String inspirations = entity.inspirations;
        int __id53 = inspirations != null ? inspirationsPropertyId : 0;
        // collect313311 takes, in order, three strings, one byte-array slot, three longs, three
        // ints, one float and one double. The byte-array slot is unused here and passed as 0 and
        // null. In this call the longs are timestamp, modify and resId, the ints are upVideoType,
        // upResourceType and upVideoGifIndex, the float is videoRate and the double is duration.
        collect313311(cursor, 0, 0, __id46, materialId, __id47, materialType, __id53, inspirations, 0, null, timestampPropertyId, entity.timestamp, modifyPropertyId, entity.modify, resIdPropertyId, entity.resId, upVideoTypePropertyId, entity.upVideoType, upResourceTypePropertyId, entity.upResourceType, upVideoGifIndexPropertyId, entity.upVideoGifIndex, videoRatePropertyId, entity.videoRate, durationPropertyId, entity.duration);
        // Slots with id 0 are skipped. This call sends no strings and no double; musicRate fills
        // the float slot.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, bs2UploadTimePropertyId, entity.bs2UploadTime, musicIdPropertyId, entity.musicId, exportTimePropertyId, entity.exportTime, upHashWaterMarkPropertyId, entity.upHashWaterMark, widthPropertyId, entity.width, heightPropertyId, entity.height, musicRatePropertyId, entity.musicRate, 0, 0);
        // musicStartTime and musicSource are ints placed in long slots, and they widen without
        // loss. parentId is the relation's target id, which the block at the top has made
        // available when the parent is new.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, parentIdPropertyId, entity.parent.getTargetId(), musicStartTimePropertyId, entity.musicStartTime, musicSourcePropertyId, entity.musicSource, magicAudioStartTimePropertyId, entity.magicAudioStartTime, mLocalMusicPropertyId, entity.mLocalMusic, upDurationPropertyId, entity.upDuration, 0, 0.0f, 0, 0);
        // This is the final call. Flag 2 completes the record and returns the id: a new entity
        // with id 0 receives a fresh one, and an existing id is kept. highQuality is sent as 1 or
        // 0 in a long slot.
        long __assignedId2 = collect004000(cursor, entity.id, 2, upSizePropertyId, entity.upSize, localExportPropertyId, entity.localExport, miniAppCoverRotateAnglePropertyId, entity.miniAppCoverRotateAngle, highQualityPropertyId, entity.highQuality ? 1 : 0);
        entity.id = __assignedId2;
        // Attaching the store after the put lets the entity's ToOne load its LocalVideo target
        // later.
        attachBoxStore(entity);
        return __assignedId2;
    }

    private void attachBoxStore(ExposePrivate object) {
        object.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<ExposePrivate> {
        @Override
        public Cursor<ExposePrivate> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ExposePrivateCursor(tx, cursor, boxStore);
        }
    }
}
