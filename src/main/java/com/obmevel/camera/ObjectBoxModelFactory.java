package com.obmevel.camera;

import com.obmevel.camera.entity.AlbumEntity_;
import com.obmevel.camera.entity.CaseModuleEntity_;
import com.obmevel.camera.entity.ExpressFavoritesEntity_;
import com.obmevel.camera.entity.FilterConfigEntity_;
import com.obmevel.camera.entity.PhotoEntity_;
import com.obmevel.camera.entity.VideoEntity_;
import com.obmevel.camera.main.camera.edit.model.EffectCategory_;
import com.obmevel.camera.main.camera.edit.model.EffectDataResult_;
import com.obmevel.camera.main.camera.edit.model.EffectItem_;
import com.obmevel.camera.main.camera.edit.model.EntranceItem_;
import com.obmevel.camera.opt.EditPrivate_;
import com.obmevel.camera.opt.ExposePrivate_;
import com.obmevel.camera.opt.LocalVideo_;
import com.obmevel.camera.opt.RecordPrivate_;
import com.obmevel.camera.userinfo.UserInfo_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class ObjectBoxModelFactory {
    /** Returns a store builder for the model below with every entity registered. */
    public static BoxStoreBuilder createBoxStoreBuilder() {
        // The entity list must match the model from buildModel(): each entity serialized below has
        // a matching underscore class passed here, and there are fifteen of each.
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(buildModel());
        // Each call takes the generated singleton of one entity. Adding an entity needs both a
        // call here and a block in buildModel(), or the two halves disagree.
        storeBuilder.a(UserInfo_.__INSTANCE);
        storeBuilder.a(ExposePrivate_.__INSTANCE);
        storeBuilder.a(EditPrivate_.__INSTANCE);
        storeBuilder.a(LocalVideo_.__INSTANCE);
        storeBuilder.a(RecordPrivate_.__INSTANCE);
        storeBuilder.a(EffectDataResult_.__INSTANCE);
        storeBuilder.a(EntranceItem_.__INSTANCE);
        storeBuilder.a(EffectItem_.__INSTANCE);
        storeBuilder.a(EffectCategory_.__INSTANCE);
        storeBuilder.a(CaseModuleEntity_.__INSTANCE);
        storeBuilder.a(AlbumEntity_.__INSTANCE);
        storeBuilder.a(VideoEntity_.__INSTANCE);
        storeBuilder.a(FilterConfigEntity_.__INSTANCE);
        storeBuilder.a(PhotoEntity_.__INSTANCE);
        storeBuilder.a(ExpressFavoritesEntity_.__INSTANCE);
        return storeBuilder;
    }

    /** Serializes the entity model: entities, properties, indexes and relations with their ids and UIDs. */
    private static byte[] buildModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair repeats the highest entity pair in the model: CaseModuleEntity's (28,
        // 3961964896796788769L). If an entity with a higher id is added, this pair must move with
        // it.
        modelBuilder.a(28, 3961964896796788769L);
        // This pair repeats the highest index pair used by a relation: FilterConfigEntity's
        // "albumId" index (17, 2495169102322224515L). A new relation index with id 18 or more must
        // be mirrored here.
        modelBuilder.b(17, 2495169102322224515L);
        modelBuilder.c(10, 8637591429437539738L);
        // Each block follows the same pattern. The entity pair comes first, followed by a pair
        // that repeats the entity's highest-numbered property. Then each property is listed, and
        // the block is closed with b(). Starting a new entity before b() would mix the two blocks.
        ModelBuilder.EntityBuilder entityBuilder_UserInfo = modelBuilder.a("UserInfo");
        // The second pair repeats "hdAvatarUrl" (42, 7020527250256233238L), the largest property
        // id here. Property ids have gaps (1, 38, 4, 39 and so on), so this pair must be taken
        // from the largest id, not from the count of properties.
        entityBuilder_UserInfo.a(5, 3185868186045055390L).b(42, 7020527250256233238L);
        entityBuilder_UserInfo.a(1);
        // Property ids only need to be unique within one entity. Every entity here reuses id 1,
        // with a different UID each time.
        entityBuilder_UserInfo.a("id", 6).a(1, 3388734443118118950L).a(5);
        entityBuilder_UserInfo.a("uid", 6).a(38, 7429041892725244838L).a(4);
        entityBuilder_UserInfo.a("nickName", 9).a(4, 3500687596552707123L);
        entityBuilder_UserInfo.a("sign", 9).a(39, 5226772742961805160L);
        entityBuilder_UserInfo.a("sex", 5).a(40, 8802286205120681362L).a(4);
        entityBuilder_UserInfo.a("avatarUrl", 9).a(41, 7452761810814401307L);
        entityBuilder_UserInfo.a("hdAvatarUrl", 9).a(42, 7020527250256233238L);
        entityBuilder_UserInfo.a("birthday", 9).a(14, 6681528054866333752L);
        entityBuilder_UserInfo.b();
        ModelBuilder.EntityBuilder entityBuilder_ExposePrivate = modelBuilder.a("ExposePrivate");
        // This pair repeats "miniAppCoverRotateAngle" (55, 7094913790573640893L), the newest
        // property. The listing order follows the field layout, not the ids.
        entityBuilder_ExposePrivate.a(2, 5114362666487613587L).b(55, 7094913790573640893L);
        entityBuilder_ExposePrivate.a(1);
        entityBuilder_ExposePrivate.a("id", 6).a(1, 688577973411206568L).a(5);
        entityBuilder_ExposePrivate.a("timestamp", 6).a(2, 8090419298224719708L).a(4);
        entityBuilder_ExposePrivate.a("modify", 6).a(3, 4622486206184351352L).a(4);
        entityBuilder_ExposePrivate.a("owner", 9).a(36, 4840280962770694131L);
        entityBuilder_ExposePrivate.a("resId", 6).a(4, 7847478479381796226L).a(4);
        entityBuilder_ExposePrivate.a("upCoverFileName", 9).a(5, 8419080183043105553L);
        entityBuilder_ExposePrivate.a("upCoverToken", 9).a(6, 6230385923694310312L);
        entityBuilder_ExposePrivate.a("upSrcFileName", 9).a(7, 6753104579891001601L);
        entityBuilder_ExposePrivate.a("upSrcToken", 9).a(8, 6749264255951563597L);
        entityBuilder_ExposePrivate.a("upResUrl", 9).a(9, 7721678342716339337L);
        entityBuilder_ExposePrivate.a("upSnapshotUrl", 9).a(10, 1739256055632362578L);
        entityBuilder_ExposePrivate.a("bs2UploadTime", 6).a(37, 5306099046383090633L).a(4);
        entityBuilder_ExposePrivate.a("upVideoId", 9).a(11, 25947642819326299L);
        entityBuilder_ExposePrivate.a("upVideoType", 5).a(12, 976978535295264524L).a(4);
        entityBuilder_ExposePrivate.a("upResourceType", 5).a(13, 661085405702483448L).a(4);
        entityBuilder_ExposePrivate.a("upExtendInfo", 9).a(14, 1518095495787042079L);
        entityBuilder_ExposePrivate.a("upResDesc", 9).a(15, 5316995403764568771L);
        entityBuilder_ExposePrivate.a("upVideoGifIndex", 5).a(16, 1393561975376342159L).a(4);
        entityBuilder_ExposePrivate.a("upHashWaterMark", 5).a(17, 5308626299169909336L).a(4);
        entityBuilder_ExposePrivate.a("width", 5).a(18, 3723334919174110149L).a(4);
        entityBuilder_ExposePrivate.a("height", 5).a(19, 7123331044138193266L).a(4);
        entityBuilder_ExposePrivate.a("src", 9).a(20, 1744545749842023293L);
        entityBuilder_ExposePrivate.a("config", 9).a(21, 6581195964518379631L);
        entityBuilder_ExposePrivate.a("musicId", 6).a(54, 7788844443102100659L).a(4);
        entityBuilder_ExposePrivate.a("music", 9).a(22, 334888683960371700L);
        entityBuilder_ExposePrivate.a("musicBeatConfig", 9).a(51, 6803949561401013032L);
        entityBuilder_ExposePrivate.a("videoRate", 7).a(32, 5745614949577481120L).a(4);
        entityBuilder_ExposePrivate.a("musicRate", 7).a(33, 5098474272987379996L).a(4);
        entityBuilder_ExposePrivate.a("musicStartTime", 5).a(34, 7817854149265826548L).a(4);
        entityBuilder_ExposePrivate.a("musicSource", 5).a(35, 3043810310361237973L).a(4);
        entityBuilder_ExposePrivate.a("backMusicPath", 9).a(41, 2505965707651468214L);
        entityBuilder_ExposePrivate.a("magicAudioPath", 9).a(42, 5208038426547451522L);
        entityBuilder_ExposePrivate.a("magicAudioStartTime", 5).a(43, 1270959019704732198L).a(4);
        entityBuilder_ExposePrivate.a("mLocalMusic", 5).a(50, 5229559470265367159L).a(4);
        entityBuilder_ExposePrivate.a("cover", 9).a(23, 7322421733694405255L);
        entityBuilder_ExposePrivate.a("dst", 9).a(24, 1663020963615978840L);
        entityBuilder_ExposePrivate.a("duration", 8).a(52, 6151803872339500005L).a(4);
        entityBuilder_ExposePrivate.a("filter", 9).a(25, 9156065544390016513L);
        entityBuilder_ExposePrivate.a("filterName", 9).a(39, 2270289085241146872L);
        entityBuilder_ExposePrivate.a("magicSound", 9).a(31, 6426351212573764604L);
        entityBuilder_ExposePrivate.a("upDpi", 9).a(26, 4058464775799656657L);
        entityBuilder_ExposePrivate.a("upDuration", 5).a(27, 382026720800589544L).a(4);
        entityBuilder_ExposePrivate.a("upSize", 5).a(28, 5501284759156610313L).a(4);
        entityBuilder_ExposePrivate.a("upVideoMd5", 9).a(29, 7468378392577219275L);
        entityBuilder_ExposePrivate.a("exportTime", 6).a(38, 3235830060689111646L).a(4);
        entityBuilder_ExposePrivate.a("gameDetail", 9).a(40, 3324239356157325690L);
        entityBuilder_ExposePrivate.a("materialId", 9).a(46, 527325758003417158L);
        entityBuilder_ExposePrivate.a("materialType", 9).a(47, 6463880494528513976L);
        entityBuilder_ExposePrivate.a("highQuality", 1).a(48, 1630902687849928086L).a(4);
        entityBuilder_ExposePrivate.a("inspirations", 9).a(53, 5847759649255995735L);
        entityBuilder_ExposePrivate.a("localExport", 5).a(49, 6540116535719363773L).a(4);
        entityBuilder_ExposePrivate.a("miniAppCoverRotateAngle", 5).a(55, 7094913790573640893L).a(4);
        // This is a to-one link to LocalVideo, stored in "parentId" and exposed as "parent". The
        // trailing b(2, ...) pair is this relation's own index id, distinct from every other index
        // in the model.
        entityBuilder_ExposePrivate.a("parentId", "LocalVideo", "parent", 11).a(30, 6282150954447280786L).a(1548).b(2, 8134392317793546308L);
        entityBuilder_ExposePrivate.b();
        ModelBuilder.EntityBuilder entityBuilder_EditPrivate = modelBuilder.a("EditPrivate");
        // The highest property here is "descAtModelJson" (31, ...), even though it sits in the
        // middle of the list.
        entityBuilder_EditPrivate.a(1, 816592946865354927L).b(31, 4459452695606840680L);
        entityBuilder_EditPrivate.a(1);
        entityBuilder_EditPrivate.a("id", 6).a(1, 7317844302242922033L).a(5);
        entityBuilder_EditPrivate.a("timestamp", 6).a(2, 1548985230289223884L).a(4);
        entityBuilder_EditPrivate.a("modify", 6).a(3, 5160723115560990956L).a(4);
        entityBuilder_EditPrivate.a("owner", 9).a(19, 8644530917288719760L);
        entityBuilder_EditPrivate.a("filter", 9).a(4, 6546116277724243567L);
        entityBuilder_EditPrivate.a("effectName", 9).a(21, 8427404240445569501L);
        entityBuilder_EditPrivate.a("magicSound", 9).a(9, 6759708549391462807L);
        entityBuilder_EditPrivate.a("desc", 9).a(5, 1840169660420744667L);
        entityBuilder_EditPrivate.a("descAtModelJson", 9).a(31, 4459452695606840680L);
        entityBuilder_EditPrivate.a("watermark", 5).a(6, 1962642071028886672L).a(4);
        entityBuilder_EditPrivate.a("source", 5).a(17, 6903777785072546041L).a(4);
        entityBuilder_EditPrivate.a("musicId", 6).a(11, 131287824045363833L).a(4);
        entityBuilder_EditPrivate.a("musicName", 9).a(12, 6122020432070415322L);
        entityBuilder_EditPrivate.a("artistName", 9).a(13, 5801093358804494897L);
        entityBuilder_EditPrivate.a("musicPath", 9).a(10, 7631553337070334604L);
        entityBuilder_EditPrivate.a("beatConfigPath", 9).a(28, 1183582700655848683L);
        entityBuilder_EditPrivate.a("mVideoRate", 7).a(14, 5977736326351349756L).a(4);
        entityBuilder_EditPrivate.a("mMusicRate", 7).a(15, 1713284667993888872L).a(4);
        entityBuilder_EditPrivate.a("mAudioRate", 7).a(26, 5410459313063136146L).a(4);
        entityBuilder_EditPrivate.a("mMusicStartTime", 5).a(16, 4049191074078290816L).a(4);
        entityBuilder_EditPrivate.a("mMusicSource", 5).a(18, 6405074373896813622L).a(4);
        entityBuilder_EditPrivate.a("mBackMusicPath", 9).a(22, 9207947075920228625L);
        entityBuilder_EditPrivate.a("mMagicAudioPath", 9).a(23, 7015485263235748766L);
        entityBuilder_EditPrivate.a("mMagicAudioPathList", 9).a(25, 8978442109146664008L);
        entityBuilder_EditPrivate.a("mMagicAudioStartTime", 5).a(24, 8955585919001528788L).a(4);
        entityBuilder_EditPrivate.a("mHasGameExpression", 1).a(27, 6972325986831851144L).a(4);
        entityBuilder_EditPrivate.a("mLocalMusic", 5).a(29, 7571271240446160494L).a(4);
        entityBuilder_EditPrivate.a("inspirations", 9).a(30, 2425035917423465593L);
        // EditPrivate uses index id 1 for its parent link. Index ids are shared across the whole
        // model, so no other relation may use 1.
        entityBuilder_EditPrivate.a("parentId", "LocalVideo", "parent", 11).a(7, 6305853005148351903L).a(1548).b(1, 9112441825064948096L);
        entityBuilder_EditPrivate.b();
        ModelBuilder.EntityBuilder entityBuilder_LocalVideo = modelBuilder.a("LocalVideo");
        // "version" (16, 6551401464529601457L) is the highest property id, so it is repeated here.
        entityBuilder_LocalVideo.a(3, 4887570654992932692L).b(16, 6551401464529601457L);
        entityBuilder_LocalVideo.a(1);
        entityBuilder_LocalVideo.a("id", 6).a(1, 2239911473622879000L).a(5);
        entityBuilder_LocalVideo.a("videoLocalDraftId", 6).a(15, 8934256827496817220L).a(4);
        entityBuilder_LocalVideo.a("version", 9).a(16, 6551401464529601457L);
        entityBuilder_LocalVideo.a("resId", 6).a(2, 5364744597061417206L).a(4);
        entityBuilder_LocalVideo.a("stage", 5).a(3, 5010764564460108751L).a(4);
        entityBuilder_LocalVideo.a("status", 5).a(4, 5249330380054929263L).a(4);
        entityBuilder_LocalVideo.a("ref", 5).a(11, 7798036355961141483L).a(4);
        entityBuilder_LocalVideo.a("from", 5).a(14, 2373882871477159537L).a(4);
        entityBuilder_LocalVideo.a("timestamp", 6).a(5, 4824407953137083779L).a(4);
        entityBuilder_LocalVideo.a("modify", 6).a(6, 7896893525606517503L).a(4);
        entityBuilder_LocalVideo.a("draftDir", 9).a(13, 3738375351490951126L);
        entityBuilder_LocalVideo.a("owner", 9).a(12, 8759130300824126253L);
        // LocalVideo points to its record, edit and expose rows through three to-one links, using
        // index ids 3, 4 and 5. Each of those rows also points back through its own "parentId"
        // link (index ids 6, 1 and 2). The two directions are separate fields and are not kept in
        // step by this model.
        entityBuilder_LocalVideo.a("recordId", "RecordPrivate", "record", 11).a(7, 5963762323638622484L).a(1548).b(3, 7946264182732846003L);
        entityBuilder_LocalVideo.a("editId", "EditPrivate", "edit", 11).a(8, 5910102966363016221L).a(1548).b(4, 7994214105566321323L);
        entityBuilder_LocalVideo.a("exposeId", "ExposePrivate", "expose", 11).a(9, 463288934845967095L).a(1548).b(5, 8062687077151234479L);
        entityBuilder_LocalVideo.b();
        ModelBuilder.EntityBuilder entityBuilder_RecordPrivate = modelBuilder.a("RecordPrivate");
        // The highest id is "mFilterId" (82, 3718659159589619794L), which appears in the middle of
        // the block.
        entityBuilder_RecordPrivate.a(4, 1960620994376265794L).b(82, 3718659159589619794L);
        entityBuilder_RecordPrivate.a(1);
        entityBuilder_RecordPrivate.a("id", 6).a(1, 3744141911924493976L).a(5);
        entityBuilder_RecordPrivate.a("timestamp", 6).a(2, 489002583581403292L).a(4);
        entityBuilder_RecordPrivate.a("modify", 6).a(3, 4267167015044128979L).a(4);
        entityBuilder_RecordPrivate.a("owner", 9).a(40, 5431622645211740434L);
        entityBuilder_RecordPrivate.a("src", 9).a(4, 6976856844879760065L);
        entityBuilder_RecordPrivate.a("videoName", 9).a(5, 4156461341935154342L);
        entityBuilder_RecordPrivate.a("videoType", 5).a(6, 7189893474844085593L).a(4);
        entityBuilder_RecordPrivate.a("resourceType", 5).a(7, 724880364965759520L).a(4);
        entityBuilder_RecordPrivate.a("extendInfo", 9).a(8, 8168094024430878527L);
        entityBuilder_RecordPrivate.a("width", 5).a(9, 7055594075137626979L).a(4);
        entityBuilder_RecordPrivate.a("height", 5).a(10, 5468550246818585361L).a(4);
        entityBuilder_RecordPrivate.a("mTempBackMusicPath", 9).a(59, 260033702262726661L);
        entityBuilder_RecordPrivate.a("mBackMusicPath", 9).a(45, 2965858964160532810L);
        entityBuilder_RecordPrivate.a("mMagicAudioPath", 9).a(46, 1200959652627591150L);
        entityBuilder_RecordPrivate.a("mMagicAudioStartTime", 5).a(47, 3224591355124402750L).a(4);
        entityBuilder_RecordPrivate.a("mTopicNames", 9).a(55, 8381458046988179494L);
        entityBuilder_RecordPrivate.a("province", 9).a(11, 5377972673888141178L);
        entityBuilder_RecordPrivate.a("city", 9).a(12, 4182305548360443489L);
        entityBuilder_RecordPrivate.a("district", 9).a(13, 2587654822610296003L);
        entityBuilder_RecordPrivate.a("street", 9).a(14, 3910289289804041350L);
        entityBuilder_RecordPrivate.a("location", 9).a(15, 5353127145385396903L);
        entityBuilder_RecordPrivate.a("mBeautyIntensity", 7).a(32, 1093180032692186276L).a(4);
        entityBuilder_RecordPrivate.a("mCameraFacing", 5).a(20, 7277135035960048003L).a(4);
        entityBuilder_RecordPrivate.a("mExpressionPath", 9).a(21, 128455023793621568L);
        entityBuilder_RecordPrivate.a("mFilterId", 9).a(82, 3718659159589619794L);
        entityBuilder_RecordPrivate.a("mFilterPath", 9).a(22, 8806433966681646920L);
        entityBuilder_RecordPrivate.a("mFilterName", 9).a(43, 6394168246175440814L);
        entityBuilder_RecordPrivate.a("mMusicPath", 9).a(23, 2483547244843135728L);
        entityBuilder_RecordPrivate.a("mMusicBtnIconUrl", 9).a(76, 3770767578910681382L);
        entityBuilder_RecordPrivate.a("mBeatConfigPath", 9).a(70, 1611535876302940986L);
        entityBuilder_RecordPrivate.a("mMusicName", 9).a(24, 4158197174054470703L);
        entityBuilder_RecordPrivate.a("mMusicStartTime", 5).a(25, 687705404215585745L).a(4);
        entityBuilder_RecordPrivate.a("mMusicSource", 5).a(39, 4305814336529819984L).a(4);
        entityBuilder_RecordPrivate.a("mMusicId", 6).a(30, 3385179574314368253L).a(4);
        entityBuilder_RecordPrivate.a("mLocalMusic", 5).a(71, 5232116191214707962L).a(4);
        entityBuilder_RecordPrivate.a("mCaptureDuration", 6).a(26, 6285178514695787627L).a(4);
        entityBuilder_RecordPrivate.a("mBreakPoints", 5).a(27, 1194101606245003945L).a(4);
        entityBuilder_RecordPrivate.a("mLastTime", 6).a(28, 3215522580956244563L).a(4);
        entityBuilder_RecordPrivate.a("mAudioLastTime", 6).a(72, 8180573206780445387L).a(4);
        entityBuilder_RecordPrivate.a("mCaptureMaxTimeMode", 5).a(69, 6211289264048203370L).a(4);
        entityBuilder_RecordPrivate.a("mCaptureMaxTime", 5).a(29, 4346374176754955663L).a(4);
        entityBuilder_RecordPrivate.a("mBreakPointTimes", 9).a(31, 6110740045603378647L);
        entityBuilder_RecordPrivate.a("mGameDataList", 9).a(75, 7158734599748840126L);
        entityBuilder_RecordPrivate.a("mSpeedMode", 5).a(34, 479504051010717832L).a(4);
        entityBuilder_RecordPrivate.a("isFacing", 5).a(35, 5398495876003956868L).a(4);
        entityBuilder_RecordPrivate.a("mSaveVideoPath", 9).a(36, 371263777075994414L);
        entityBuilder_RecordPrivate.a("mSaveVideoFileName", 9).a(37, 4144889933731676284L);
        entityBuilder_RecordPrivate.a("mExpressionId", 9).a(56, 271639742116247493L);
        entityBuilder_RecordPrivate.a("mExpressionType", 9).a(41, 8811100013901492250L);
        entityBuilder_RecordPrivate.a("mResourceType", 9).a(57, 573511202091403689L);
        entityBuilder_RecordPrivate.a("mShadowPicturePaths", 9).a(42, 2642230475134932001L);
        entityBuilder_RecordPrivate.a("mMagicAudioListJson", 9).a(58, 4377322054570011287L);
        entityBuilder_RecordPrivate.a("mHasGameExpression", 1).a(64, 7603960681919294249L).a(4);
        entityBuilder_RecordPrivate.a("mVoiceVolume", 7).a(61, 345477040379857063L).a(4);
        entityBuilder_RecordPrivate.a("mMusicVolume", 7).a(62, 7520272847200891406L).a(4);
        entityBuilder_RecordPrivate.a("mAudioVolume", 7).a(63, 5644708425073878656L).a(4);
        entityBuilder_RecordPrivate.a("selectedTabInEP", 5).a(65, 42560978517947091L).a(4);
        entityBuilder_RecordPrivate.a("mEnableAudioRecord", 1).a(77, 5106654863620748534L).a(4);
        entityBuilder_RecordPrivate.a("mCoverPath", 9).a(38, 1376338949072037043L);
        entityBuilder_RecordPrivate.a("waitSignal", 5).a(60, 232781530021668630L).a(4);
        entityBuilder_RecordPrivate.a("gameDetailMap", 9).a(52, 6128055548338098925L);
        entityBuilder_RecordPrivate.a("gameDetail", 9).a(48, 1856765440222991403L);
        entityBuilder_RecordPrivate.a("materialType", 9).a(53, 6889807954204286518L);
        entityBuilder_RecordPrivate.a("materialId", 9).a(54, 7989832597311650880L);
        entityBuilder_RecordPrivate.a("inspirations", 9).a(73, 2000919170714098999L);
        entityBuilder_RecordPrivate.a("inspirationsMap", 9).a(74, 1317201185184342012L);
        entityBuilder_RecordPrivate.a("mAudioBreakPointTimes", 9).a(78, 5847579348748664052L);
        entityBuilder_RecordPrivate.a("mEnterRecordFrom", 9).a(79, 4412402605846229189L);
        // This is the back link to LocalVideo, using index id 6.
        entityBuilder_RecordPrivate.a("parentId", "LocalVideo", "parent", 11).a(16, 88984037333126596L).a(1548).b(6, 3690347570272240681L);
        entityBuilder_RecordPrivate.b();
        ModelBuilder.EntityBuilder entityBuilder_EffectDataResult = modelBuilder.a("EffectDataResult");
        // The highest property is "key" (3, ...). The to-many "dataStorage" below is not a
        // property, so it is not counted here.
        entityBuilder_EffectDataResult.a(15, 3488486133324318653L).b(3, 1665160963795358030L);
        entityBuilder_EffectDataResult.a(1);
        entityBuilder_EffectDataResult.a("id", 6).a(1, 3417521709697031363L).a(5);
        entityBuilder_EffectDataResult.a("key", 9).a(3, 1665160963795358030L);
        // This is a to-many relation, with relation pair (6, 7181712821607443242L). The last pair
        // repeats EffectCategory's entity pair (16, 1449674158506832507L), so that pair must stay
        // in step with line 289.
        entityBuilder_EffectDataResult.a("dataStorage", 6, 7181712821607443242L, 16, 1449674158506832507L);
        entityBuilder_EffectDataResult.b();
        ModelBuilder.EntityBuilder entityBuilder_EntranceItem = modelBuilder.a("EntranceItem");
        // "type" (10, 7711792530544056265L) is the highest property id.
        entityBuilder_EntranceItem.a(19, 8973196810291440220L).b(10, 7711792530544056265L);
        entityBuilder_EntranceItem.a(1);
        // This entity has both "entityId", the store key, and a plain int "id". Only "entityId" is
        // listed in the same way as the key fields of the other entities.
        entityBuilder_EntranceItem.a("entityId", 6).a(1, 8444139406326746925L).a(5);
        entityBuilder_EntranceItem.a("resId", 5).a(2, 2941647254941461394L).a(4);
        entityBuilder_EntranceItem.a("selresId", 5).a(3, 5060013865309868157L).a(4);
        entityBuilder_EntranceItem.a("id", 5).a(4, 2570548254800922976L).a(4);
        entityBuilder_EntranceItem.a("uedUrl", 9).a(5, 4013358166495691459L);
        entityBuilder_EntranceItem.a("title", 9).a(6, 198325486530346477L);
        entityBuilder_EntranceItem.a("iconUrl", 9).a(7, 2029201155947755269L);
        entityBuilder_EntranceItem.a("selicon", 9).a(8, 168956896843864957L);
        entityBuilder_EntranceItem.a("order", 5).a(9, 4120203556722984246L).a(4);
        entityBuilder_EntranceItem.a("type", 5).a(10, 7711792530544056265L).a(4);
        entityBuilder_EntranceItem.b();
        ModelBuilder.EntityBuilder entityBuilder_EffectItem = modelBuilder.a("EffectItem");
        // The highest property is "backUrl" (18, 1319896249487934293L). Its entity pair (17,
        // 1945595291895872236L) is the target of EffectCategory's "iconsStorage".
        entityBuilder_EffectItem.a(17, 1945595291895872236L).b(18, 1319896249487934293L);
        entityBuilder_EffectItem.a(1);
        // The key field here has property id 10, not 1. Property id 1 belongs to the int "id".
        entityBuilder_EffectItem.a("entityId", 6).a(10, 4400117892070407056L).a(5);
        entityBuilder_EffectItem.a("id", 5).a(1, 5600350950934586311L).a(4);
        entityBuilder_EffectItem.a("localType", 5).a(16, 5934224195409691803L).a(4);
        entityBuilder_EffectItem.a("operationType", 9).a(2, 360333317208169867L);
        entityBuilder_EffectItem.a("extend", 9).a(3, 515141960336349006L);
        entityBuilder_EffectItem.a("name", 9).a(4, 5304019565911675777L);
        entityBuilder_EffectItem.a("md5", 9).a(5, 4429205249099797047L);
        entityBuilder_EffectItem.a("thumb", 9).a(6, 7275876739904390291L);
        entityBuilder_EffectItem.a("tip", 9).a(7, 8496513263667174908L);
        entityBuilder_EffectItem.a("url", 9).a(8, 821810654230067589L);
        entityBuilder_EffectItem.a("dynamicThumb", 9).a(9, 1321060870108845539L);
        entityBuilder_EffectItem.a("expandJson", 9).a(11, 8046419427293462644L);
        entityBuilder_EffectItem.a("resourceType", 9).a(12, 7274956009699480919L);
        entityBuilder_EffectItem.a("topicName", 9).a(13, 629937838849211538L);
        entityBuilder_EffectItem.a("materialLevel", 9).a(14, 4629134028322280257L);
        entityBuilder_EffectItem.a("recommendPic", 9).a(15, 6204162550405225628L);
        entityBuilder_EffectItem.a("frontUrl", 9).a(17, 5446080129928158246L);
        entityBuilder_EffectItem.a("backUrl", 9).a(18, 1319896249487934293L);
        entityBuilder_EffectItem.b();
        ModelBuilder.EntityBuilder entityBuilder_EffectCategory = modelBuilder.a("EffectCategory");
        // EffectCategory's entity pair is the target referenced by EffectDataResult's
        // "dataStorage" (line 250). Changing one pair without the other breaks that relation.
        entityBuilder_EffectCategory.a(16, 1449674158506832507L).b(6, 8690871567484861306L);
        entityBuilder_EffectCategory.a(1);
        entityBuilder_EffectCategory.a("entityId", 6).a(4, 3173497353634756564L).a(5);
        entityBuilder_EffectCategory.a("groupExpandJson", 9).a(5, 3088539109533788754L);
        entityBuilder_EffectCategory.a("selectedThumb", 9).a(1, 714838858834685270L);
        entityBuilder_EffectCategory.a("thumb", 9).a(6, 8690871567484861306L);
        entityBuilder_EffectCategory.a("id", 5).a(2, 283118553433344918L).a(4);
        entityBuilder_EffectCategory.a("name", 9).a(3, 3691274197780795589L);
        // This is a to-many relation to EffectItem, with relation id 7. Its target pair repeats
        // line 267.
        entityBuilder_EffectCategory.a("iconsStorage", 7, 8367082630828618135L, 17, 1945595291895872236L);
        entityBuilder_EffectCategory.b();
        ModelBuilder.EntityBuilder entityBuilder_CaseModuleEntity = modelBuilder.a("CaseModuleEntity");
        // This is the entity whose pair is repeated on line 48, the highest entity id. Unlike most
        // blocks, it has no a(1) step between the header and the properties.
        entityBuilder_CaseModuleEntity.a(28, 3961964896796788769L).b(4, 3372764641014549504L);
        entityBuilder_CaseModuleEntity.a("id", 6).a(1, 6140889220128822289L).a(5);
        entityBuilder_CaseModuleEntity.a("caseId", 6).a(2, 8600379871537514568L).a(4);
        entityBuilder_CaseModuleEntity.a("name", 9).a(3, 8467191063205287844L);
        entityBuilder_CaseModuleEntity.a("hasClick", 1).a(4, 3372764641014549504L).a(4);
        entityBuilder_CaseModuleEntity.b();
        ModelBuilder.EntityBuilder entityBuilder_AlbumEntity = modelBuilder.a("AlbumEntity");
        // The highest property is "UUID" (26, 3169409486693788892L).
        entityBuilder_AlbumEntity.a(23, 8957054429930132416L).b(26, 3169409486693788892L);
        entityBuilder_AlbumEntity.a(1);
        entityBuilder_AlbumEntity.a("id", 6).a(1, 6744403052700842578L).a(5);
        entityBuilder_AlbumEntity.a("uid", 6).a(2, 9171132968605420797L).a(4);
        entityBuilder_AlbumEntity.a("type", 5).a(3, 4719713499274916780L).a(4);
        entityBuilder_AlbumEntity.a("contentType", 5).a(13, 7480182575130746859L).a(4);
        entityBuilder_AlbumEntity.a("cameraType", 5).a(12, 1906355507931582041L).a(4);
        entityBuilder_AlbumEntity.a("name", 9).a(4, 1525815687424987332L);
        entityBuilder_AlbumEntity.a("aspectRatio", 5).a(9, 4060631023379223571L).a(4);
        entityBuilder_AlbumEntity.a("linesMatrix", 9).a(10, 8964257135742186110L);
        entityBuilder_AlbumEntity.a("orderList", 9).a(14, 4340159851841963722L);
        entityBuilder_AlbumEntity.a("shadowId", 6).a(15, 6090767857785659802L).a(4);
        entityBuilder_AlbumEntity.a("speedIndex", 5).a(16, 3364987762530221462L).a(4);
        entityBuilder_AlbumEntity.a("hdid", 9).a(17, 1749913759499181784L);
        entityBuilder_AlbumEntity.a("albumId", 6).a(18, 9060470778901242752L).a(4);
        entityBuilder_AlbumEntity.a("albumName", 9).a(19, 4289718443569363605L);
        entityBuilder_AlbumEntity.a("cycle", 9).a(20, 8447580236528326102L);
        entityBuilder_AlbumEntity.a("dayOfMonth", 5).a(21, 7592889204244342547L).a(4);
        entityBuilder_AlbumEntity.a("dayOfWeek", 5).a(22, 1787297478470395082L).a(4);
        entityBuilder_AlbumEntity.a("hour", 5).a(23, 3226228941825871704L).a(4);
        entityBuilder_AlbumEntity.a("minute", 5).a(24, 1554960642293684430L).a(4);
        entityBuilder_AlbumEntity.a("UUID", 9).a(26, 3169409486693788892L);
        // This is a to-one link to FilterConfigEntity with index id 16. FilterConfigEntity links
        // back through its own "albumId" link (line 357).
        entityBuilder_AlbumEntity.a("filterConfigId", "FilterConfigEntity", "filterConfig", 11).a(11, 263667350793806812L).a(1548).b(16, 2541052141130876722L);
        entityBuilder_AlbumEntity.b();
        ModelBuilder.EntityBuilder entityBuilder_VideoEntity = modelBuilder.a("VideoEntity");
        // The highest property is the relation field "albumId" (12, 1219185929898581243L).
        // Relation fields count toward this pair like plain properties do.
        entityBuilder_VideoEntity.a(22, 41597207618169570L).b(12, 1219185929898581243L);
        entityBuilder_VideoEntity.a(1);
        entityBuilder_VideoEntity.a("id", 6).a(1, 347159837893382252L).a(5);
        entityBuilder_VideoEntity.a("uid", 6).a(2, 1268950157820421855L).a(4);
        entityBuilder_VideoEntity.a("resId", 6).a(3, 8649776816111747480L).a(4);
        entityBuilder_VideoEntity.a("name", 9).a(4, 7462408610016774833L);
        entityBuilder_VideoEntity.a("height", 5).a(5, 4561550285391589985L).a(4);
        entityBuilder_VideoEntity.a("width", 5).a(6, 6996913430389527182L).a(4);
        entityBuilder_VideoEntity.a("fileSize", 6).a(7, 1497592350541853849L).a(4);
        entityBuilder_VideoEntity.a("filePath", 9).a(8, 3810177407898573841L);
        entityBuilder_VideoEntity.a("modifyTimestamp", 6).a(9, 8610661739085214344L).a(4);
        entityBuilder_VideoEntity.a("duration", 6).a(10, 2146230839515175797L).a(4);
        entityBuilder_VideoEntity.a("coverPath", 9).a(11, 5491500964254695957L);
        // This is a to-one link to AlbumEntity, using index id 15.
        entityBuilder_VideoEntity.a("albumId", "AlbumEntity", "album", 11).a(12, 1219185929898581243L).a(1548).b(15, 2328203237605389556L);
        // This is a to-many relation to PhotoEntity, with relation id 8. The target pair (24,
        // 2487903675573773702L) must stay equal to line 360.
        entityBuilder_VideoEntity.a("imageInfo", 8, 3491768141001836993L, 24, 2487903675573773702L);
        entityBuilder_VideoEntity.b();
        ModelBuilder.EntityBuilder entityBuilder_FilterConfigEntity = modelBuilder.a("FilterConfigEntity");
        // "openShadow" (9, 1159653715258030860L) is the highest id. The key field has id 3.
        entityBuilder_FilterConfigEntity.a(26, 6683785073947618389L).b(9, 1159653715258030860L);
        entityBuilder_FilterConfigEntity.a(1);
        entityBuilder_FilterConfigEntity.a("id", 6).a(3, 8105613668399357657L).a(5);
        entityBuilder_FilterConfigEntity.a("beauty", 5).a(1, 745976454733960079L).a(4);
        entityBuilder_FilterConfigEntity.a("filter", 9).a(6, 5646869361485264324L);
        entityBuilder_FilterConfigEntity.a("shadowValue", 5).a(7, 1767587419319488123L).a(4);
        entityBuilder_FilterConfigEntity.a("filterId", 9).a(8, 3964653386881406980L);
        entityBuilder_FilterConfigEntity.a("openShadow", 5).a(9, 1159653715258030860L).a(4);
        // This index pair (17, ...) is the highest index in the model and is repeated on line 49.
        entityBuilder_FilterConfigEntity.a("albumId", "AlbumEntity", "album", 11).a(5, 7826031333716361211L).a(1548).b(17, 2495169102322224515L);
        entityBuilder_FilterConfigEntity.b();
        ModelBuilder.EntityBuilder entityBuilder_PhotoEntity = modelBuilder.a("PhotoEntity");
        // This pair is also the target of VideoEntity's "imageInfo" relation. The highest property
        // here is "UUID" (48, 8709104355300544020L).
        entityBuilder_PhotoEntity.a(24, 2487903675573773702L).b(48, 8709104355300544020L);
        entityBuilder_PhotoEntity.a(1);
        entityBuilder_PhotoEntity.a("id", 6).a(1, 6832430460225045677L).a(5);
        entityBuilder_PhotoEntity.a("uid", 6).a(2, 6280717704496453211L).a(4);
        entityBuilder_PhotoEntity.a("resId", 6).a(3, 9207760466424883805L).a(4);
        entityBuilder_PhotoEntity.a("name", 9).a(4, 7965883179517278254L);
        entityBuilder_PhotoEntity.a("height", 5).a(5, 3147145044883545535L).a(4);
        entityBuilder_PhotoEntity.a("width", 5).a(6, 4241674200863861374L).a(4);
        entityBuilder_PhotoEntity.a("fileSize", 6).a(7, 5654102707651463187L).a(4);
        entityBuilder_PhotoEntity.a("filePath", 9).a(8, 1829917310112816303L);
        entityBuilder_PhotoEntity.a("shotTimestamp", 6).a(9, 8956379464853606149L).a(4);
        entityBuilder_PhotoEntity.a("modifyTimestamp", 6).a(10, 435700518380394174L).a(4);
        entityBuilder_PhotoEntity.a("location", 9).a(11, 4846429359865173092L);
        entityBuilder_PhotoEntity.a("thumbnailPath", 9).a(13, 4490496724240584314L);
        entityBuilder_PhotoEntity.a("srcFilePath", 9).a(15, 1756570955523072917L);
        entityBuilder_PhotoEntity.a("filterConfig", 9).a(16, 879477197672094606L);
        entityBuilder_PhotoEntity.a("dateInfo", 9).a(19, 7179353686332266966L);
        entityBuilder_PhotoEntity.a("hasEdit", 5).a(20, 5681946595125916887L).a(4);
        entityBuilder_PhotoEntity.a("copyFilePath", 9).a(21, 670760718382648128L);
        entityBuilder_PhotoEntity.a("copyThumbnailPath", 9).a(22, 6830315848214044597L);
        entityBuilder_PhotoEntity.a("transform", 9).a(46, 7803064214391457950L);
        entityBuilder_PhotoEntity.a("longitude", 8).a(23, 1714766412469390582L).a(4);
        entityBuilder_PhotoEntity.a("latitude", 8).a(24, 5274031044203974754L).a(4);
        entityBuilder_PhotoEntity.a("altitude", 8).a(25, 7413524876186397104L).a(4);
        entityBuilder_PhotoEntity.a("country", 9).a(26, 2659378465521204449L);
        entityBuilder_PhotoEntity.a("province", 9).a(27, 3352245740105345094L);
        entityBuilder_PhotoEntity.a("city", 9).a(28, 1575060280069885187L);
        entityBuilder_PhotoEntity.a("district", 9).a(29, 4180153845197513556L);
        entityBuilder_PhotoEntity.a("street", 9).a(30, 639848761239865563L);
        entityBuilder_PhotoEntity.a("temperature", 5).a(31, 4660252871045902936L).a(4);
        entityBuilder_PhotoEntity.a("pressure", 8).a(32, 5293508995842422977L).a(4);
        entityBuilder_PhotoEntity.a("humidity", 5).a(33, 5739354784637900544L).a(4);
        entityBuilder_PhotoEntity.a("wind_direction", 5).a(34, 5809979503292998365L).a(4);
        entityBuilder_PhotoEntity.a("wind_speed", 5).a(35, 590362774856983042L).a(4);
        entityBuilder_PhotoEntity.a("weather_code", 5).a(36, 6803723977099990043L).a(4);
        entityBuilder_PhotoEntity.a("sensitivity", 5).a(43, 287290828010327622L).a(4);
        entityBuilder_PhotoEntity.a("exposure", 5).a(44, 4214526158005230298L).a(4);
        entityBuilder_PhotoEntity.a("focus", 5).a(45, 1618653174467402203L).a(4);
        entityBuilder_PhotoEntity.a("UUID", 9).a(48, 8709104355300544020L);
        // This is a to-one link to AlbumEntity, using index id 14.
        entityBuilder_PhotoEntity.a("albumId", "AlbumEntity", "album", 11).a(14, 1155599936662439069L).a(1548).b(14, 1644785771261041359L);
        entityBuilder_PhotoEntity.b();
        ModelBuilder.EntityBuilder entityBuilder_ExpressFavoritesEntity = modelBuilder.a("ExpressFavoritesEntity");
        // The highest property is "favoritesFrom" (15, 6540845983802135006L). Like
        // CaseModuleEntity, this block has no a(1) step.
        entityBuilder_ExpressFavoritesEntity.a(27, 8452290557753423942L).b(15, 6540845983802135006L);
        entityBuilder_ExpressFavoritesEntity.a("id", 6).a(1, 1989864070231723561L).a(5);
        entityBuilder_ExpressFavoritesEntity.a("uid", 6).a(2, 5321800786682803941L).a(4);
        entityBuilder_ExpressFavoritesEntity.a("expressId", 5).a(3, 3231383495782031894L).a(4);
        entityBuilder_ExpressFavoritesEntity.a("operationType", 9).a(4, 7859055501160271539L);
        entityBuilder_ExpressFavoritesEntity.a("name", 9).a(5, 7139789564299092235L);
        entityBuilder_ExpressFavoritesEntity.a("md5", 9).a(6, 4343333510747256779L);
        entityBuilder_ExpressFavoritesEntity.a("thumb", 9).a(7, 4023154609975953492L);
        entityBuilder_ExpressFavoritesEntity.a("tip", 9).a(8, 4614113603339661222L);
        entityBuilder_ExpressFavoritesEntity.a("url", 9).a(9, 2198258844481631033L);
        entityBuilder_ExpressFavoritesEntity.a("resourceType", 9).a(10, 4837937849597772724L);
        entityBuilder_ExpressFavoritesEntity.a("topicName", 9).a(11, 198356154147804478L);
        entityBuilder_ExpressFavoritesEntity.a("recommendPic", 9).a(12, 6199338430837220953L);
        entityBuilder_ExpressFavoritesEntity.a("expandJson", 9).a(13, 4410180274315171417L);
        entityBuilder_ExpressFavoritesEntity.a("useTime", 6).a(14, 1017675845317632057L).a(4);
        entityBuilder_ExpressFavoritesEntity.a("favoritesFrom", 5).a(15, 6540845983802135006L).a(4);
        entityBuilder_ExpressFavoritesEntity.b();
        // The result is the serialized model passed to the BoxStoreBuilder constructor on line 26.
        // It is built again on every call.
        return modelBuilder.a();
    }
}
