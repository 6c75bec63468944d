/*
 * Writes RecordPrivate entities into an ObjectBox store, as the cursor type that ObjectBox creates
 * for this entity. Static fields copy each property's numeric model id from RecordPrivate_ once.
 * put then streams the entity's fields to the native cursor through a chain of collect calls, each
 * carrying a fixed set of id/value slots. The chain must run in order: the first call is flagged
 * as the start of an object, the last is flagged as complete, and only that last call returns the
 * stored id. Before any of that, put stores a pending related LocalVideo so that its id is known
 * when parentId is written.
 */
package com.obmevel.camera.opt;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class RecordPrivateCursor extends Cursor<RecordPrivate> {
    /**
     * Reads the id field through the getter instance owned by RecordPrivate_, so getId here and
     * the id that put writes back refer to the same field.
     */
    private static final RecordPrivate_.RecordPrivateIdGetter idGetter = RecordPrivate_.__ID_GETTER;
    /**
     * Each constant holds the model id of one property, which is the second number in its
     * RecordPrivate_ declaration (timestamp is 2, owner is 40). put pairs these ids with values,
     * so each one must match the stored model or a value lands under the wrong property.
     */
    private static final int timestampId = RecordPrivate_.timestamp.id;
    private static final int modifyId = RecordPrivate_.modify.id;
    private static final int ownerId = RecordPrivate_.owner.id;
    private static final int srcId = RecordPrivate_.src.id;
    private static final int videoNameId = RecordPrivate_.videoName.id;
    private static final int videoTypeId = RecordPrivate_.videoType.id;
    /**
     * This is the int property resourceType (id 7). The String property mResourceType has its own
     * constant, mResourceTypeId (id 57), further down, so the two are not interchangeable.
     */
    private static final int resourceTypeId = RecordPrivate_.resourceType.id;
    private static final int extendInfoId = RecordPrivate_.extendInfo.id;
    private static final int widthId = RecordPrivate_.width.id;
    private static final int heightId = RecordPrivate_.height.id;
    private static final int tempBackMusicPathId = RecordPrivate_.mTempBackMusicPath.id;
    private static final int backMusicPathId = RecordPrivate_.mBackMusicPath.id;
    private static final int magicAudioPathId = RecordPrivate_.mMagicAudioPath.id;
    private static final int magicAudioStartTimeId = RecordPrivate_.mMagicAudioStartTime.id;
    private static final int topicNamesId = RecordPrivate_.mTopicNames.id;
    private static final int provinceId = RecordPrivate_.province.id;
    private static final int cityId = RecordPrivate_.city.id;
    private static final int districtId = RecordPrivate_.district.id;
    private static final int streetId = RecordPrivate_.street.id;
    private static final int locationId = RecordPrivate_.location.id;
    private static final int beautyIntensityId = RecordPrivate_.mBeautyIntensity.id;
    private static final int cameraFacingId = RecordPrivate_.mCameraFacing.id;
    private static final int expressionPathId = RecordPrivate_.mExpressionPath.id;
    /**
     * Holds the model id of the mFilterId property, which is 82.
     */
    private static final int filterIdId = RecordPrivate_.mFilterId.id;
    private static final int filterPathId = RecordPrivate_.mFilterPath.id;
    private static final int filterNameId = RecordPrivate_.mFilterName.id;
    private static final int musicPathId = RecordPrivate_.mMusicPath.id;
    private static final int musicBtnIconUrlId = RecordPrivate_.mMusicBtnIconUrl.id;
    private static final int beatConfigPathId = RecordPrivate_.mBeatConfigPath.id;
    private static final int musicNameId = RecordPrivate_.mMusicName.id;
    private static final int musicStartTimeId = RecordPrivate_.mMusicStartTime.id;
    private static final int musicSourceId = RecordPrivate_.mMusicSource.id;
    private static final int musicIdId = RecordPrivate_.mMusicId.id;
    private static final int localMusicId = RecordPrivate_.mLocalMusic.id;
    private static final int captureDurationId = RecordPrivate_.mCaptureDuration.id;
    private static final int breakPointsId = RecordPrivate_.mBreakPoints.id;
    private static final int lastTimeId = RecordPrivate_.mLastTime.id;
    private static final int audioLastTimeId = RecordPrivate_.mAudioLastTime.id;
    private static final int captureMaxTimeModeId = RecordPrivate_.mCaptureMaxTimeMode.id;
    private static final int captureMaxTimeId = RecordPrivate_.mCaptureMaxTime.id;
    private static final int breakPointTimesId = RecordPrivate_.mBreakPointTimes.id;
    private static final int gameDataListId = RecordPrivate_.mGameDataList.id;
    private static final int speedModeId = RecordPrivate_.mSpeedMode.id;
    /**
     * Holds the id of the isFacing property (35), an Integer.TYPE property that put sends through
     * a long slot.
     */
    private static final int facingId = RecordPrivate_.isFacing.id;
    private static final int saveVideoPathId = RecordPrivate_.mSaveVideoPath.id;
    private static final int saveVideoFileNameId = RecordPrivate_.mSaveVideoFileName.id;
    private static final int expressionIdId = RecordPrivate_.mExpressionId.id;
    private static final int expressionTypeId = RecordPrivate_.mExpressionType.id;
    private static final int mResourceTypeId = RecordPrivate_.mResourceType.id;
    private static final int shadowPicturePathsId = RecordPrivate_.mShadowPicturePaths.id;
    private static final int magicAudioListJsonId = RecordPrivate_.mMagicAudioListJson.id;
    private static final int hasGameExpressionId = RecordPrivate_.mHasGameExpression.id;
    private static final int voiceVolumeId = RecordPrivate_.mVoiceVolume.id;
    private static final int musicVolumeId = RecordPrivate_.mMusicVolume.id;
    private static final int audioVolumeId = RecordPrivate_.mAudioVolume.id;
    private static final int selectedTabInEPId = RecordPrivate_.selectedTabInEP.id;
    private static final int enableAudioRecordId = RecordPrivate_.mEnableAudioRecord.id;
    private static final int coverPathId = RecordPrivate_.mCoverPath.id;
    private static final int waitSignalId = RecordPrivate_.waitSignal.id;
    private static final int gameDetailMapId = RecordPrivate_.gameDetailMap.id;
    private static final int gameDetailId = RecordPrivate_.gameDetail.id;
    private static final int materialTypeId = RecordPrivate_.materialType.id;
    private static final int materialIdId = RecordPrivate_.materialId.id;
    private static final int inspirationsId = RecordPrivate_.inspirations.id;
    private static final int inspirationsMapId = RecordPrivate_.inspirationsMap.id;
    private static final int audioBreakPointTimesId = RecordPrivate_.mAudioBreakPointTimes.id;
    private static final int enterRecordFromId = RecordPrivate_.mEnterRecordFrom.id;
    /**
     * parentIdId is the id of the parentId property (16), which stores the target id of the parent
     * relation. put fills it from entity.parent.getTargetId().
     */
    private static final int parentIdId = RecordPrivate_.parentId.id;

    @Override
    public final long getId(RecordPrivate entity) {
        return idGetter.getId(entity);
    }

    /**
     * Built only through RecordPrivateCursorFactory. ObjectBox supplies the transaction and the
     * native cursor handle, and RecordPrivate_.__INSTANCE gives the base Cursor this entity's
     * metadata.
     */
    public RecordPrivateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecordPrivate_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(RecordPrivate entity) {
        // The related LocalVideo is stored first so its id can be written as parentId.
        ToOne<LocalVideo> parent = entity.parent;
        // internalRequiresPutTarget is true only when the ToOne holds a target object that still
        // has to be stored. A relation set just by id, or one whose target is already stored,
        // skips this block.
        if (parent != null && parent.internalRequiresPutTarget()) {
            //noinspection unchecked
            Cursor<LocalVideo> targetCursor = getRelationTargetCursor(LocalVideo.class);
            try {
                // Storing the target gives it an id and updates the ToOne's target id, which is
                // read later for parentId.
                parent.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the native cursor is released even when the target put
                // throws.
                targetCursor.close();
            }
        }

        String owner = entity.owner;
        // A property id of 0 makes ObjectBox ignore that slot, so a null string is left out
        // instead of being written. For example, with owner null, ownerPropId is 0 rather than 40.
        // Every string below follows the same pattern.
        int ownerPropId = owner != null ? ownerId : 0;
        String src = entity.src;
        int srcPropId = src != null ? srcId : 0;
        String videoName = entity.videoName;
        int videoNamePropId = videoName != null ? videoNameId : 0;
        String extendInfo = entity.extendInfo;
        int extendInfoPropId = extendInfo != null ? extendInfoId : 0;
        // Flag 1 marks the first collect call for this object, and the key argument stays 0 until
        // the final call. Each collect400000 here carries exactly four string id/value pairs.
        collect400000(this.cursor, 0, 1, ownerPropId, owner, srcPropId, src, videoNamePropId, videoName, extendInfoPropId, extendInfo);

        String mTempBackMusicPath = entity.mTempBackMusicPath;
        int tempBackMusicPathPropId = mTempBackMusicPath != null ? tempBackMusicPathId : 0;
        String mBackMusicPath = entity.mBackMusicPath;
        int backMusicPathPropId = mBackMusicPath != null ? backMusicPathId : 0;
        String mMagicAudioPath = entity.mMagicAudioPath;
        int magicAudioPathPropId = mMagicAudioPath != null ? magicAudioPathId : 0;
        String mTopicNames = entity.mTopicNames;
        int topicNamesPropId = mTopicNames != null ? topicNamesId : 0;
        // Flag 0 continues the same object. Across the whole chain, only the first call passes 1
        // and only the last passes 2.
        collect400000(this.cursor, 0, 0, tempBackMusicPathPropId, mTempBackMusicPath, backMusicPathPropId, mBackMusicPath, magicAudioPathPropId, mMagicAudioPath, topicNamesPropId, mTopicNames);

        String province = entity.province;
        int provincePropId = province != null ? provinceId : 0;
        String city = entity.city;
        int cityPropId = city != null ? cityId : 0;
        String district = entity.district;
        int districtPropId = district != null ? districtId : 0;
        String street = entity.street;
        int streetPropId = street != null ? streetId : 0;
        // Strings are grouped four per call in a fixed order. The slot position does not carry
        // meaning; the property id in each pair decides where the value goes.
        collect400000(this.cursor, 0, 0, provincePropId, province, cityPropId, city, districtPropId, district, streetPropId, street);

        String location = entity.location;
        int locationPropId = location != null ? locationId : 0;
        String mExpressionPath = entity.mExpressionPath;
        int expressionPathPropId = mExpressionPath != null ? expressionPathId : 0;
        String mFilterId = entity.mFilterId;
        int filterIdPropId = mFilterId != null ? filterIdId : 0;
        String mFilterPath = entity.mFilterPath;
        int filterPathPropId = mFilterPath != null ? filterPathId : 0;
        collect400000(this.cursor, 0, 0, locationPropId, location, expressionPathPropId, mExpressionPath, filterIdPropId, mFilterId, filterPathPropId, mFilterPath);

        String mFilterName = entity.mFilterName;
        int filterNamePropId = mFilterName != null ? filterNameId : 0;
        String mMusicPath = entity.mMusicPath;
        int musicPathPropId = mMusicPath != null ? musicPathId : 0;
        String mMusicBtnIconUrl = entity.mMusicBtnIconUrl;
        int musicBtnIconUrlPropId = mMusicBtnIconUrl != null ? musicBtnIconUrlId : 0;
        String mBeatConfigPath = entity.mBeatConfigPath;
        int beatConfigPathPropId = mBeatConfigPath != null ? beatConfigPathId : 0;
        collect400000(this.cursor, 0, 0, filterNamePropId, mFilterName, musicPathPropId, mMusicPath, musicBtnIconUrlPropId, mMusicBtnIconUrl, beatConfigPathPropId, mBeatConfigPath);

        String mMusicName = entity.mMusicName;
        int musicNamePropId = mMusicName != null ? musicNameId : 0;
        String mBreakPointTimes = entity.mBreakPointTimes;
        int breakPointTimesPropId = mBreakPointTimes != null ? breakPointTimesId : 0;
        String mGameDataList = entity.mGameDataList;
        int gameDataListPropId = mGameDataList != null ? gameDataListId : 0;
        String mSaveVideoPath = entity.mSaveVideoPath;
        int saveVideoPathPropId = mSaveVideoPath != null ? saveVideoPathId : 0;
        collect400000(this.cursor, 0, 0, musicNamePropId, mMusicName, breakPointTimesPropId, mBreakPointTimes, gameDataListPropId, mGameDataList, saveVideoPathPropId, mSaveVideoPath);

        String mSaveVideoFileName = entity.mSaveVideoFileName;
        int saveVideoFileNamePropId = mSaveVideoFileName != null ? saveVideoFileNameId : 0;
        String mExpressionId = entity.mExpressionId;
        int expressionIdPropId = mExpressionId != null ? expressionIdId : 0;
        String mExpressionType = entity.mExpressionType;
        int expressionTypePropId = mExpressionType != null ? expressionTypeId : 0;
        String mResourceType = entity.mResourceType;
        int mResourceTypePropId = mResourceType != null ? mResourceTypeId : 0;
        collect400000(this.cursor, 0, 0, saveVideoFileNamePropId, mSaveVideoFileName, expressionIdPropId, mExpressionId, expressionTypePropId, mExpressionType, mResourceTypePropId, mResourceType);

        String mShadowPicturePaths = entity.mShadowPicturePaths;
        int shadowPicturePathsPropId = mShadowPicturePaths != null ? shadowPicturePathsId : 0;
        String mMagicAudioListJson = entity.mMagicAudioListJson;
        int magicAudioListJsonPropId = mMagicAudioListJson != null ? magicAudioListJsonId : 0;
        String mCoverPath = entity.mCoverPath;
        int coverPathPropId = mCoverPath != null ? coverPathId : 0;
        String gameDetailMap = entity.gameDetailMap;
        int gameDetailMapPropId = gameDetailMap != null ? gameDetailMapId : 0;
        collect400000(this.cursor, 0, 0, shadowPicturePathsPropId, mShadowPicturePaths, magicAudioListJsonPropId, mMagicAudioListJson, coverPathPropId, mCoverPath, gameDetailMapPropId, gameDetailMap);

        String gameDetail = entity.gameDetail;
        int gameDetailPropId = gameDetail != null ? gameDetailId : 0;
        String materialType = entity.materialType;
        int materialTypePropId = materialType != null ? materialTypeId : 0;
        String materialId = entity.materialId;
        int materialIdPropId = materialId != null ? materialIdId : 0;
        String inspirations = entity.inspirations;
        int inspirationsPropId = inspirations != null ? inspirationsId : 0;
        collect400000(this.cursor, 0, 0, gameDetailPropId, gameDetail, materialTypePropId, materialType, materialIdPropId, materialId, inspirationsPropId, inspirations);

        String inspirationsMap = entity.inspirationsMap;
        int inspirationsMapPropId = inspirationsMap != null ? inspirationsMapId : 0;
        String mAudioBreakPointTimes = entity.mAudioBreakPointTimes;
        int audioBreakPointTimesPropId = mAudioBreakPointTimes != null ? audioBreakPointTimesId : 0;
        String mEnterRecordFrom = entity.mEnterRecordFrom;
        int enterRecordFromPropId = mEnterRecordFrom != null ? enterRecordFromId : 0;
        // Going by the arguments, each collect313311 takes three string pairs, one byte-array
        // pair, three long pairs, three int pairs, one float pair and one double pair; here the
        // byte-array and double pairs are 0/null and 0/0, so they are skipped. This call ends the
        // strings and writes timestamp, modify and mMusicId as longs, videoType, resourceType and
        // width as ints, and mBeautyIntensity as a float.
        collect313311(this.cursor, 0, 0, inspirationsMapPropId, inspirationsMap, audioBreakPointTimesPropId, mAudioBreakPointTimes, enterRecordFromPropId, mEnterRecordFrom, 0, null, timestampId, entity.timestamp, modifyId, entity.modify, musicIdId, entity.mMusicId, videoTypeId, entity.videoType, resourceTypeId, entity.resourceType, widthId, entity.width, beautyIntensityId, entity.mBeautyIntensity, 0, 0);
        // All string slots are empty here. It writes mCaptureDuration, mLastTime and
        // mAudioLastTime as longs, height, mMagicAudioStartTime and mCameraFacing as ints, and
        // mVoiceVolume as a float.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, captureDurationId, entity.mCaptureDuration, lastTimeId, entity.mLastTime, audioLastTimeId, entity.mAudioLastTime, heightId, entity.height, magicAudioStartTimeId, entity.mMagicAudioStartTime, cameraFacingId, entity.mCameraFacing, voiceVolumeId, entity.mVoiceVolume, 0, 0);
        // parentId takes the ToOne's current target id, which the earlier target put updated when
        // one was needed. mMusicStartTime and mMusicSource are Integer.TYPE properties carried in
        // long slots by widening.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, parentIdId, entity.parent.getTargetId(), musicStartTimeId, entity.mMusicStartTime, musicSourceId, entity.mMusicSource, localMusicId, entity.mLocalMusic, breakPointsId, entity.mBreakPoints, captureMaxTimeModeId, entity.mCaptureMaxTimeMode, musicVolumeId, entity.mMusicVolume, 0, 0);
        // There is no boolean slot, so mHasGameExpression goes as an int: true becomes 1 and false
        // becomes 0. mCaptureMaxTime, mSpeedMode and isFacing, all Integer.TYPE in the model, fill
        // the three long slots.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, captureMaxTimeId, entity.mCaptureMaxTime, speedModeId, entity.mSpeedMode, facingId, entity.isFacing, selectedTabInEPId, entity.selectedTabInEP, waitSignalId, entity.waitSignal, hasGameExpressionId, entity.mHasGameExpression ? 1 : 0, audioVolumeId, entity.mAudioVolume, 0, 0);

        // Flag 2 marks the object complete and entity.id is the key. A key of 0 makes ObjectBox
        // assign a new id, while a nonzero key overwrites that record. mEnableAudioRecord goes as
        // 1 or 0 in the one int slot, and the returned id is assigned to entity.id before it is
        // returned.
        long id = entity.id = collect004000(this.cursor, entity.id, 2, enableAudioRecordId, entity.mEnableAudioRecord ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Runs only after the id is known, linking the entity to this cursor's store, which
        // ObjectBox relations such as parent use to load targets.
        attachBoxStore(entity);
        return id;
    }

    private void attachBoxStore(RecordPrivate entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }

    @Internal
    static final class RecordPrivateCursorFactory implements CursorFactory<RecordPrivate> {
        @Override
        public Cursor<RecordPrivate> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecordPrivateCursor(tx, cursor, boxStore);
        }
    }
}
