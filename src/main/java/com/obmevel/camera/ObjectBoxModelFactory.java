/*
 * Describes the schema of an ObjectBox store and returns a builder that can open it. buildModel()
 * walks fifteen entities in fixed blocks, giving each property, link and to-many relation a
 * numeric id and a 64-bit UID, and serializes the whole description to a byte array.
 * createBoxStoreBuilder() passes that array to a new BoxStoreBuilder and then registers the
 * generated entity-info object for each of the same fifteen entities. The class keeps no state, so
 * both methods can be called any number of times in any order.
 */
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

/**
 * The class has only static methods and no fields, so nothing has to be set up before
 * createBoxStoreBuilder() is called.
 */
public class ObjectBoxModelFactory {
    /** Returns a store builder for the model below with every entity registered. */
    public static BoxStoreBuilder createBoxStoreBuilder() {
        // The model bytes must exist before any entity is registered, because the constructor
        // takes them as its only argument. buildModel() therefore runs first, once per call of
        // this method.
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(buildModel());
        // Each X_.__INSTANCE is the generated entity-info object for one entity named in
        // buildModel(). The fifteen calls below follow the same order as the fifteen blocks there,
        // starting with UserInfo, so keep the two lists in step when adding or removing an entity.
        storeBuilder.entity(UserInfo_.__INSTANCE);
        storeBuilder.entity(ExposePrivate_.__INSTANCE);
        storeBuilder.entity(EditPrivate_.__INSTANCE);
        storeBuilder.entity(LocalVideo_.__INSTANCE);
        storeBuilder.entity(RecordPrivate_.__INSTANCE);
        // EffectDataResult, EntranceItem, EffectItem and EffectCategory come from the edit model
        // package rather than the entity package. Each relation target in the model, such as
        // EffectCategory and EffectItem, also has its own registration in this list.
        storeBuilder.entity(EffectDataResult_.__INSTANCE);
        storeBuilder.entity(EntranceItem_.__INSTANCE);
        storeBuilder.entity(EffectItem_.__INSTANCE);
        storeBuilder.entity(EffectCategory_.__INSTANCE);
        storeBuilder.entity(CaseModuleEntity_.__INSTANCE);
        // AlbumEntity, VideoEntity, FilterConfigEntity and PhotoEntity form the group joined by
        // albumId and filterConfigId links in buildModel(), and all four are registered here.
        storeBuilder.entity(AlbumEntity_.__INSTANCE);
        storeBuilder.entity(VideoEntity_.__INSTANCE);
        storeBuilder.entity(FilterConfigEntity_.__INSTANCE);
        storeBuilder.entity(PhotoEntity_.__INSTANCE);
        storeBuilder.entity(ExpressFavoritesEntity_.__INSTANCE);
        // The builder is returned without a store opened. The caller still calls build() on it to
        // get the store.
        return storeBuilder;
    }

    /** Serializes the entity model: entities, properties, indexes and relations with their ids and UIDs. */
    private static byte[] buildModel() {
        // A fresh ModelBuilder per call means nothing from an earlier call can leak into this
        // model.
        ModelBuilder modelBuilder = new ModelBuilder();
        // The fifteen entity ids used below are 1 to 5, 15, 16, 17, 19, 22, 23, 24, 26, 27 and 28.
        // This pair therefore names the highest, 28, and its UID must equal the one in that
        // entity's id(...) call.
        modelBuilder.lastEntityId(28, 3961964896796788769L);
        // Index ids below are 1 to 6 on the links between LocalVideo and its three child entities,
        // and 14 to 17 on the album group's links. This pair names 17, the highest of them.
        modelBuilder.lastIndexId(17, 2495169102322224515L);
        // The relation() calls below use relation ids 6, 7 and 8 only. Unlike the entity and index
        // pairs above, this pair (10) is not matched by any relation() call in this method.
        modelBuilder.lastRelationId(10, 8637591429437539738L);
        // Each block follows the same pattern. The entity pair comes first, followed by a pair
        // that repeats the entity's highest-numbered property. Then each property is listed, and
        // the block is closed with entityDone(). Starting a new entity before entityDone() would mix the two blocks.
        ModelBuilder.EntityBuilder entityBuilder_UserInfo = modelBuilder.entity("UserInfo");
        // The first pair (5, ...) is UserInfo's entity id and UID. The second repeats
        // hdAvatarUrl's pair (42, ...), the highest of this block's ids 1, 4, 14 and 38 to 42.
        entityBuilder_UserInfo.id(5, 3185868186045055390L).lastPropertyId(42, 7020527250256233238L);
        entityBuilder_UserInfo.flags(1);
        // The property with flags(5) is the entity's key, and it is the first property in every
        // block. Here that is "id", kind 6. Non-key properties of kinds 1, 5, 6, 7 and 8 carry
        // flags(4) throughout this file, while kind 9 properties carry no flags call at all.
        entityBuilder_UserInfo.property("id", 6).id(1, 3388734443118118950L).flags(5);
        // Property ids need not follow listing order. uid is listed second but has id 38, while
        // nickName, listed third, has id 4. ObjectBox ties a field to its stored data by the (id,
        // UID) pair, not by its position here.
        entityBuilder_UserInfo.property("uid", 6).id(38, 7429041892725244838L).flags(4);
        entityBuilder_UserInfo.property("nickName", 9).id(4, 3500687596552707123L);
        entityBuilder_UserInfo.property("sign", 9).id(39, 5226772742961805160L);
        entityBuilder_UserInfo.property("sex", 5).id(40, 8802286205120681362L).flags(4);
        entityBuilder_UserInfo.property("avatarUrl", 9).id(41, 7452761810814401307L);
        entityBuilder_UserInfo.property("hdAvatarUrl", 9).id(42, 7020527250256233238L);
        // birthday has the low id 14 but sits last. The last-property pair is still 42 because it
        // follows the highest id, not the last line.
        entityBuilder_UserInfo.property("birthday", 9).id(14, 6681528054866333752L);
        // UserInfo is one of four entities with no link or relation to any other entity. The other
        // three are EntranceItem, CaseModuleEntity and ExpressFavoritesEntity.
        entityBuilder_UserInfo.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_ExposePrivate = modelBuilder.entity("ExposePrivate");
        // The highest property id here is 55, on miniAppCoverRotateAngle. The block lists 53
        // properties with ids 1 to 55, none of which is 44 or 45, so the pair tracks the maximum
        // id rather than a count.
        entityBuilder_ExposePrivate.id(2, 5114362666487613587L).lastPropertyId(55, 7094913790573640893L);
        entityBuilder_ExposePrivate.flags(1);
        entityBuilder_ExposePrivate.property("id", 6).id(1, 688577973411206568L).flags(5);
        entityBuilder_ExposePrivate.property("timestamp", 6).id(2, 8090419298224719708L).flags(4);
        entityBuilder_ExposePrivate.property("modify", 6).id(3, 4622486206184351352L).flags(4);
        // owner has id 36 although it is listed fourth. The same owner name appears in
        // EditPrivate, LocalVideo and RecordPrivate with ids 19, 12 and 40, because each entity
        // numbers its properties independently.
        entityBuilder_ExposePrivate.property("owner", 9).id(36, 4840280962770694131L);
        entityBuilder_ExposePrivate.property("resId", 6).id(4, 7847478479381796226L).flags(4);
        entityBuilder_ExposePrivate.property("upCoverFileName", 9).id(5, 8419080183043105553L);
        entityBuilder_ExposePrivate.property("upCoverToken", 9).id(6, 6230385923694310312L);
        entityBuilder_ExposePrivate.property("upSrcFileName", 9).id(7, 6753104579891001601L);
        entityBuilder_ExposePrivate.property("upSrcToken", 9).id(8, 6749264255951563597L);
        entityBuilder_ExposePrivate.property("upResUrl", 9).id(9, 7721678342716339337L);
        entityBuilder_ExposePrivate.property("upSnapshotUrl", 9).id(10, 1739256055632362578L);
        entityBuilder_ExposePrivate.property("bs2UploadTime", 6).id(37, 5306099046383090633L).flags(4);
        entityBuilder_ExposePrivate.property("upVideoId", 9).id(11, 25947642819326299L);
        entityBuilder_ExposePrivate.property("upVideoType", 5).id(12, 976978535295264524L).flags(4);
        entityBuilder_ExposePrivate.property("upResourceType", 5).id(13, 661085405702483448L).flags(4);
        entityBuilder_ExposePrivate.property("upExtendInfo", 9).id(14, 1518095495787042079L);
        entityBuilder_ExposePrivate.property("upResDesc", 9).id(15, 5316995403764568771L);
        entityBuilder_ExposePrivate.property("upVideoGifIndex", 5).id(16, 1393561975376342159L).flags(4);
        entityBuilder_ExposePrivate.property("upHashWaterMark", 5).id(17, 5308626299169909336L).flags(4);
        entityBuilder_ExposePrivate.property("width", 5).id(18, 3723334919174110149L).flags(4);
        entityBuilder_ExposePrivate.property("height", 5).id(19, 7123331044138193266L).flags(4);
        entityBuilder_ExposePrivate.property("src", 9).id(20, 1744545749842023293L);
        entityBuilder_ExposePrivate.property("config", 9).id(21, 6581195964518379631L);
        entityBuilder_ExposePrivate.property("musicId", 6).id(54, 7788844443102100659L).flags(4);
        entityBuilder_ExposePrivate.property("music", 9).id(22, 334888683960371700L);
        entityBuilder_ExposePrivate.property("musicBeatConfig", 9).id(51, 6803949561401013032L);
        entityBuilder_ExposePrivate.property("videoRate", 7).id(32, 5745614949577481120L).flags(4);
        entityBuilder_ExposePrivate.property("musicRate", 7).id(33, 5098474272987379996L).flags(4);
        entityBuilder_ExposePrivate.property("musicStartTime", 5).id(34, 7817854149265826548L).flags(4);
        entityBuilder_ExposePrivate.property("musicSource", 5).id(35, 3043810310361237973L).flags(4);
        entityBuilder_ExposePrivate.property("backMusicPath", 9).id(41, 2505965707651468214L);
        entityBuilder_ExposePrivate.property("magicAudioPath", 9).id(42, 5208038426547451522L);
        entityBuilder_ExposePrivate.property("magicAudioStartTime", 5).id(43, 1270959019704732198L).flags(4);
        entityBuilder_ExposePrivate.property("mLocalMusic", 5).id(50, 5229559470265367159L).flags(4);
        entityBuilder_ExposePrivate.property("cover", 9).id(23, 7322421733694405255L);
        entityBuilder_ExposePrivate.property("dst", 9).id(24, 1663020963615978840L);
        entityBuilder_ExposePrivate.property("duration", 8).id(52, 6151803872339500005L).flags(4);
        entityBuilder_ExposePrivate.property("filter", 9).id(25, 9156065544390016513L);
        entityBuilder_ExposePrivate.property("filterName", 9).id(39, 2270289085241146872L);
        entityBuilder_ExposePrivate.property("magicSound", 9).id(31, 6426351212573764604L);
        entityBuilder_ExposePrivate.property("upDpi", 9).id(26, 4058464775799656657L);
        entityBuilder_ExposePrivate.property("upDuration", 5).id(27, 382026720800589544L).flags(4);
        entityBuilder_ExposePrivate.property("upSize", 5).id(28, 5501284759156610313L).flags(4);
        entityBuilder_ExposePrivate.property("upVideoMd5", 9).id(29, 7468378392577219275L);
        entityBuilder_ExposePrivate.property("exportTime", 6).id(38, 3235830060689111646L).flags(4);
        entityBuilder_ExposePrivate.property("gameDetail", 9).id(40, 3324239356157325690L);
        entityBuilder_ExposePrivate.property("materialId", 9).id(46, 527325758003417158L);
        entityBuilder_ExposePrivate.property("materialType", 9).id(47, 6463880494528513976L);
        entityBuilder_ExposePrivate.property("highQuality", 1).id(48, 1630902687849928086L).flags(4);
        entityBuilder_ExposePrivate.property("inspirations", 9).id(53, 5847759649255995735L);
        entityBuilder_ExposePrivate.property("localExport", 5).id(49, 6540116535719363773L).flags(4);
        entityBuilder_ExposePrivate.property("miniAppCoverRotateAngle", 5).id(55, 7094913790573640893L).flags(4);
        // This is a to-one link to LocalVideo, stored in "parentId" and exposed as "parent". The
        // trailing indexId(2, ...) pair is this relation's own index id, distinct from every other index
        // in the model.
        entityBuilder_ExposePrivate.property("parentId", "LocalVideo", "parent", 11).id(30, 6282150954447280786L).flags(1548).indexId(2, 8134392317793546308L);
        entityBuilder_ExposePrivate.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_EditPrivate = modelBuilder.entity("EditPrivate");
        // EditPrivate has entity id 1 although it is the third block. Ids 1 to 5 go to
        // EditPrivate, ExposePrivate, LocalVideo, RecordPrivate and UserInfo in that numeric
        // order, which is not the order in which they are built.
        entityBuilder_EditPrivate.id(1, 816592946865354927L).lastPropertyId(31, 4459452695606840680L);
        entityBuilder_EditPrivate.flags(1);
        entityBuilder_EditPrivate.property("id", 6).id(1, 7317844302242922033L).flags(5);
        entityBuilder_EditPrivate.property("timestamp", 6).id(2, 1548985230289223884L).flags(4);
        entityBuilder_EditPrivate.property("modify", 6).id(3, 5160723115560990956L).flags(4);
        entityBuilder_EditPrivate.property("owner", 9).id(19, 8644530917288719760L);
        entityBuilder_EditPrivate.property("filter", 9).id(4, 6546116277724243567L);
        entityBuilder_EditPrivate.property("effectName", 9).id(21, 8427404240445569501L);
        entityBuilder_EditPrivate.property("magicSound", 9).id(9, 6759708549391462807L);
        entityBuilder_EditPrivate.property("desc", 9).id(5, 1840169660420744667L);
        // descAtModelJson holds this block's highest id, 31. Its 29 properties take ids 1 to 31,
        // with no property carrying 8 or 20.
        entityBuilder_EditPrivate.property("descAtModelJson", 9).id(31, 4459452695606840680L);
        entityBuilder_EditPrivate.property("watermark", 5).id(6, 1962642071028886672L).flags(4);
        entityBuilder_EditPrivate.property("source", 5).id(17, 6903777785072546041L).flags(4);
        entityBuilder_EditPrivate.property("musicId", 6).id(11, 131287824045363833L).flags(4);
        entityBuilder_EditPrivate.property("musicName", 9).id(12, 6122020432070415322L);
        entityBuilder_EditPrivate.property("artistName", 9).id(13, 5801093358804494897L);
        entityBuilder_EditPrivate.property("musicPath", 9).id(10, 7631553337070334604L);
        entityBuilder_EditPrivate.property("beatConfigPath", 9).id(28, 1183582700655848683L);
        entityBuilder_EditPrivate.property("mVideoRate", 7).id(14, 5977736326351349756L).flags(4);
        entityBuilder_EditPrivate.property("mMusicRate", 7).id(15, 1713284667993888872L).flags(4);
        entityBuilder_EditPrivate.property("mAudioRate", 7).id(26, 5410459313063136146L).flags(4);
        entityBuilder_EditPrivate.property("mMusicStartTime", 5).id(16, 4049191074078290816L).flags(4);
        entityBuilder_EditPrivate.property("mMusicSource", 5).id(18, 6405074373896813622L).flags(4);
        entityBuilder_EditPrivate.property("mBackMusicPath", 9).id(22, 9207947075920228625L);
        entityBuilder_EditPrivate.property("mMagicAudioPath", 9).id(23, 7015485263235748766L);
        entityBuilder_EditPrivate.property("mMagicAudioPathList", 9).id(25, 8978442109146664008L);
        entityBuilder_EditPrivate.property("mMagicAudioStartTime", 5).id(24, 8955585919001528788L).flags(4);
        entityBuilder_EditPrivate.property("mHasGameExpression", 1).id(27, 6972325986831851144L).flags(4);
        entityBuilder_EditPrivate.property("mLocalMusic", 5).id(29, 7571271240446160494L).flags(4);
        entityBuilder_EditPrivate.property("inspirations", 9).id(30, 2425035917423465593L);
        // EditPrivate's parent link uses property id 7 and index id 1. LocalVideo's editId link
        // points back the other way, so each direction is a separate to-one property with its own
        // index.
        entityBuilder_EditPrivate.property("parentId", "LocalVideo", "parent", 11).id(7, 6305853005148351903L).flags(1548).indexId(1, 9112441825064948096L);
        entityBuilder_EditPrivate.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_LocalVideo = modelBuilder.entity("LocalVideo");
        // LocalVideo is the hub of the draft group. RecordPrivate, EditPrivate and ExposePrivate
        // each point to it through parentId, and it points to each of them through the three links
        // at the end of this block.
        entityBuilder_LocalVideo.id(3, 4887570654992932692L).lastPropertyId(16, 6551401464529601457L);
        entityBuilder_LocalVideo.flags(1);
        entityBuilder_LocalVideo.property("id", 6).id(1, 2239911473622879000L).flags(5);
        entityBuilder_LocalVideo.property("videoLocalDraftId", 6).id(15, 8934256827496817220L).flags(4);
        entityBuilder_LocalVideo.property("version", 9).id(16, 6551401464529601457L);
        entityBuilder_LocalVideo.property("resId", 6).id(2, 5364744597061417206L).flags(4);
        entityBuilder_LocalVideo.property("stage", 5).id(3, 5010764564460108751L).flags(4);
        entityBuilder_LocalVideo.property("status", 5).id(4, 5249330380054929263L).flags(4);
        entityBuilder_LocalVideo.property("ref", 5).id(11, 7798036355961141483L).flags(4);
        entityBuilder_LocalVideo.property("from", 5).id(14, 2373882871477159537L).flags(4);
        entityBuilder_LocalVideo.property("timestamp", 6).id(5, 4824407953137083779L).flags(4);
        entityBuilder_LocalVideo.property("modify", 6).id(6, 7896893525606517503L).flags(4);
        entityBuilder_LocalVideo.property("draftDir", 9).id(13, 3738375351490951126L);
        entityBuilder_LocalVideo.property("owner", 9).id(12, 8759130300824126253L);
        // The three links here use property ids 7, 8 and 9 and index ids 3, 4 and 5. Each target
        // string matches a name passed to modelBuilder.entity(...), so a renamed entity needs
        // these strings changed with it.
        entityBuilder_LocalVideo.property("recordId", "RecordPrivate", "record", 11).id(7, 5963762323638622484L).flags(1548).indexId(3, 7946264182732846003L);
        entityBuilder_LocalVideo.property("editId", "EditPrivate", "edit", 11).id(8, 5910102966363016221L).flags(1548).indexId(4, 7994214105566321323L);
        entityBuilder_LocalVideo.property("exposeId", "ExposePrivate", "expose", 11).id(9, 463288934845967095L).flags(1548).indexId(5, 8062687077151234479L);
        entityBuilder_LocalVideo.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_RecordPrivate = modelBuilder.entity("RecordPrivate");
        // RecordPrivate is entity 4, and its property ids reach 82 with many gaps between. Its
        // only link is parentId, the last property of the block.
        entityBuilder_RecordPrivate.id(4, 1960620994376265794L).lastPropertyId(82, 3718659159589619794L);
        entityBuilder_RecordPrivate.flags(1);
        entityBuilder_RecordPrivate.property("id", 6).id(1, 3744141911924493976L).flags(5);
        entityBuilder_RecordPrivate.property("timestamp", 6).id(2, 489002583581403292L).flags(4);
        entityBuilder_RecordPrivate.property("modify", 6).id(3, 4267167015044128979L).flags(4);
        entityBuilder_RecordPrivate.property("owner", 9).id(40, 5431622645211740434L);
        entityBuilder_RecordPrivate.property("src", 9).id(4, 6976856844879760065L);
        entityBuilder_RecordPrivate.property("videoName", 9).id(5, 4156461341935154342L);
        entityBuilder_RecordPrivate.property("videoType", 5).id(6, 7189893474844085593L).flags(4);
        entityBuilder_RecordPrivate.property("resourceType", 5).id(7, 724880364965759520L).flags(4);
        entityBuilder_RecordPrivate.property("extendInfo", 9).id(8, 8168094024430878527L);
        entityBuilder_RecordPrivate.property("width", 5).id(9, 7055594075137626979L).flags(4);
        entityBuilder_RecordPrivate.property("height", 5).id(10, 5468550246818585361L).flags(4);
        entityBuilder_RecordPrivate.property("mTempBackMusicPath", 9).id(59, 260033702262726661L);
        entityBuilder_RecordPrivate.property("mBackMusicPath", 9).id(45, 2965858964160532810L);
        entityBuilder_RecordPrivate.property("mMagicAudioPath", 9).id(46, 1200959652627591150L);
        entityBuilder_RecordPrivate.property("mMagicAudioStartTime", 5).id(47, 3224591355124402750L).flags(4);
        entityBuilder_RecordPrivate.property("mTopicNames", 9).id(55, 8381458046988179494L);
        entityBuilder_RecordPrivate.property("province", 9).id(11, 5377972673888141178L);
        entityBuilder_RecordPrivate.property("city", 9).id(12, 4182305548360443489L);
        entityBuilder_RecordPrivate.property("district", 9).id(13, 2587654822610296003L);
        entityBuilder_RecordPrivate.property("street", 9).id(14, 3910289289804041350L);
        entityBuilder_RecordPrivate.property("location", 9).id(15, 5353127145385396903L);
        entityBuilder_RecordPrivate.property("mBeautyIntensity", 7).id(32, 1093180032692186276L).flags(4);
        entityBuilder_RecordPrivate.property("mCameraFacing", 5).id(20, 7277135035960048003L).flags(4);
        entityBuilder_RecordPrivate.property("mExpressionPath", 9).id(21, 128455023793621568L);
        // mFilterId carries id 82 even though it sits between mExpressionPath (21) and mFilterPath
        // (22). It is the property whose pair this block's lastPropertyId call repeats.
        entityBuilder_RecordPrivate.property("mFilterId", 9).id(82, 3718659159589619794L);
        entityBuilder_RecordPrivate.property("mFilterPath", 9).id(22, 8806433966681646920L);
        entityBuilder_RecordPrivate.property("mFilterName", 9).id(43, 6394168246175440814L);
        entityBuilder_RecordPrivate.property("mMusicPath", 9).id(23, 2483547244843135728L);
        entityBuilder_RecordPrivate.property("mMusicBtnIconUrl", 9).id(76, 3770767578910681382L);
        entityBuilder_RecordPrivate.property("mBeatConfigPath", 9).id(70, 1611535876302940986L);
        entityBuilder_RecordPrivate.property("mMusicName", 9).id(24, 4158197174054470703L);
        entityBuilder_RecordPrivate.property("mMusicStartTime", 5).id(25, 687705404215585745L).flags(4);
        entityBuilder_RecordPrivate.property("mMusicSource", 5).id(39, 4305814336529819984L).flags(4);
        entityBuilder_RecordPrivate.property("mMusicId", 6).id(30, 3385179574314368253L).flags(4);
        entityBuilder_RecordPrivate.property("mLocalMusic", 5).id(71, 5232116191214707962L).flags(4);
        entityBuilder_RecordPrivate.property("mCaptureDuration", 6).id(26, 6285178514695787627L).flags(4);
        entityBuilder_RecordPrivate.property("mBreakPoints", 5).id(27, 1194101606245003945L).flags(4);
        entityBuilder_RecordPrivate.property("mLastTime", 6).id(28, 3215522580956244563L).flags(4);
        entityBuilder_RecordPrivate.property("mAudioLastTime", 6).id(72, 8180573206780445387L).flags(4);
        entityBuilder_RecordPrivate.property("mCaptureMaxTimeMode", 5).id(69, 6211289264048203370L).flags(4);
        entityBuilder_RecordPrivate.property("mCaptureMaxTime", 5).id(29, 4346374176754955663L).flags(4);
        entityBuilder_RecordPrivate.property("mBreakPointTimes", 9).id(31, 6110740045603378647L);
        entityBuilder_RecordPrivate.property("mGameDataList", 9).id(75, 7158734599748840126L);
        entityBuilder_RecordPrivate.property("mSpeedMode", 5).id(34, 479504051010717832L).flags(4);
        entityBuilder_RecordPrivate.property("isFacing", 5).id(35, 5398495876003956868L).flags(4);
        entityBuilder_RecordPrivate.property("mSaveVideoPath", 9).id(36, 371263777075994414L);
        entityBuilder_RecordPrivate.property("mSaveVideoFileName", 9).id(37, 4144889933731676284L);
        entityBuilder_RecordPrivate.property("mExpressionId", 9).id(56, 271639742116247493L);
        entityBuilder_RecordPrivate.property("mExpressionType", 9).id(41, 8811100013901492250L);
        entityBuilder_RecordPrivate.property("mResourceType", 9).id(57, 573511202091403689L);
        entityBuilder_RecordPrivate.property("mShadowPicturePaths", 9).id(42, 2642230475134932001L);
        entityBuilder_RecordPrivate.property("mMagicAudioListJson", 9).id(58, 4377322054570011287L);
        entityBuilder_RecordPrivate.property("mHasGameExpression", 1).id(64, 7603960681919294249L).flags(4);
        entityBuilder_RecordPrivate.property("mVoiceVolume", 7).id(61, 345477040379857063L).flags(4);
        entityBuilder_RecordPrivate.property("mMusicVolume", 7).id(62, 7520272847200891406L).flags(4);
        entityBuilder_RecordPrivate.property("mAudioVolume", 7).id(63, 5644708425073878656L).flags(4);
        entityBuilder_RecordPrivate.property("selectedTabInEP", 5).id(65, 42560978517947091L).flags(4);
        entityBuilder_RecordPrivate.property("mEnableAudioRecord", 1).id(77, 5106654863620748534L).flags(4);
        entityBuilder_RecordPrivate.property("mCoverPath", 9).id(38, 1376338949072037043L);
        entityBuilder_RecordPrivate.property("waitSignal", 5).id(60, 232781530021668630L).flags(4);
        entityBuilder_RecordPrivate.property("gameDetailMap", 9).id(52, 6128055548338098925L);
        entityBuilder_RecordPrivate.property("gameDetail", 9).id(48, 1856765440222991403L);
        entityBuilder_RecordPrivate.property("materialType", 9).id(53, 6889807954204286518L);
        entityBuilder_RecordPrivate.property("materialId", 9).id(54, 7989832597311650880L);
        entityBuilder_RecordPrivate.property("inspirations", 9).id(73, 2000919170714098999L);
        entityBuilder_RecordPrivate.property("inspirationsMap", 9).id(74, 1317201185184342012L);
        entityBuilder_RecordPrivate.property("mAudioBreakPointTimes", 9).id(78, 5847579348748664052L);
        entityBuilder_RecordPrivate.property("mEnterRecordFrom", 9).id(79, 4412402605846229189L);
        // This parentId link has index id 6. Together with ids 1 to 5 above, it completes the six
        // indexes that join LocalVideo with its three child entities.
        entityBuilder_RecordPrivate.property("parentId", "LocalVideo", "parent", 11).id(16, 88984037333126596L).flags(1548).indexId(6, 3690347570272240681L);
        entityBuilder_RecordPrivate.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_EffectDataResult = modelBuilder.entity("EffectDataResult");
        // EffectDataResult has only two properties, ids 1 and 3, plus one relation. lastPropertyId
        // is 3 because key holds the highest id, and the relation is numbered separately as
        // relation id 6.
        entityBuilder_EffectDataResult.id(15, 3488486133324318653L).lastPropertyId(3, 1665160963795358030L);
        entityBuilder_EffectDataResult.flags(1);
        entityBuilder_EffectDataResult.property("id", 6).id(1, 3417521709697031363L).flags(5);
        // key is the only field besides the entity's key property. The category rows themselves
        // are reached through the dataStorage relation below.
        entityBuilder_EffectDataResult.property("key", 9).id(3, 1665160963795358030L);
        // This is a to-many relation, with relation pair (6, 7181712821607443242L). The last pair
        // repeats EffectCategory's entity pair (16, 1449674158506832507L), so that pair must stay
        // in step with EffectCategory's id(...) call.
        entityBuilder_EffectDataResult.relation("dataStorage", 6, 7181712821607443242L, 16, 1449674158506832507L);
        entityBuilder_EffectDataResult.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_EntranceItem = modelBuilder.entity("EntranceItem");
        // EntranceItem stands alone, with no links or relations. Its ten properties take ids 1 to
        // 10 in listing order.
        entityBuilder_EntranceItem.id(19, 8973196810291440220L).lastPropertyId(10, 7711792530544056265L);
        entityBuilder_EntranceItem.flags(1);
        // The key here is entityId, not id. The property named "id" below is kind 5 with flags(4),
        // so it is stored as plain data alongside the key.
        entityBuilder_EntranceItem.property("entityId", 6).id(1, 8444139406326746925L).flags(5);
        entityBuilder_EntranceItem.property("resId", 5).id(2, 2941647254941461394L).flags(4);
        entityBuilder_EntranceItem.property("selresId", 5).id(3, 5060013865309868157L).flags(4);
        entityBuilder_EntranceItem.property("id", 5).id(4, 2570548254800922976L).flags(4);
        entityBuilder_EntranceItem.property("uedUrl", 9).id(5, 4013358166495691459L);
        entityBuilder_EntranceItem.property("title", 9).id(6, 198325486530346477L);
        entityBuilder_EntranceItem.property("iconUrl", 9).id(7, 2029201155947755269L);
        entityBuilder_EntranceItem.property("selicon", 9).id(8, 168956896843864957L);
        entityBuilder_EntranceItem.property("order", 5).id(9, 4120203556722984246L).flags(4);
        entityBuilder_EntranceItem.property("type", 5).id(10, 7711792530544056265L).flags(4);
        entityBuilder_EntranceItem.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_EffectItem = modelBuilder.entity("EffectItem");
        // Because EffectItem is the target of EffectCategory's iconsStorage relation, changing
        // this (17, ...) pair also requires the same change in that relation() call.
        entityBuilder_EffectItem.id(17, 1945595291895872236L).lastPropertyId(18, 1319896249487934293L);
        entityBuilder_EffectItem.flags(1);
        // As in EntranceItem, the key is entityId. Here, though, it has id 10, while the plain
        // field "id" has id 1. The block's 18 properties use every id from 1 to 18, with the key
        // falling in the middle.
        entityBuilder_EffectItem.property("entityId", 6).id(10, 4400117892070407056L).flags(5);
        entityBuilder_EffectItem.property("id", 5).id(1, 5600350950934586311L).flags(4);
        entityBuilder_EffectItem.property("localType", 5).id(16, 5934224195409691803L).flags(4);
        entityBuilder_EffectItem.property("operationType", 9).id(2, 360333317208169867L);
        entityBuilder_EffectItem.property("extend", 9).id(3, 515141960336349006L);
        entityBuilder_EffectItem.property("name", 9).id(4, 5304019565911675777L);
        entityBuilder_EffectItem.property("md5", 9).id(5, 4429205249099797047L);
        entityBuilder_EffectItem.property("thumb", 9).id(6, 7275876739904390291L);
        entityBuilder_EffectItem.property("tip", 9).id(7, 8496513263667174908L);
        entityBuilder_EffectItem.property("url", 9).id(8, 821810654230067589L);
        entityBuilder_EffectItem.property("dynamicThumb", 9).id(9, 1321060870108845539L);
        entityBuilder_EffectItem.property("expandJson", 9).id(11, 8046419427293462644L);
        entityBuilder_EffectItem.property("resourceType", 9).id(12, 7274956009699480919L);
        entityBuilder_EffectItem.property("topicName", 9).id(13, 629937838849211538L);
        entityBuilder_EffectItem.property("materialLevel", 9).id(14, 4629134028322280257L);
        entityBuilder_EffectItem.property("recommendPic", 9).id(15, 6204162550405225628L);
        entityBuilder_EffectItem.property("frontUrl", 9).id(17, 5446080129928158246L);
        entityBuilder_EffectItem.property("backUrl", 9).id(18, 1319896249487934293L);
        entityBuilder_EffectItem.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_EffectCategory = modelBuilder.entity("EffectCategory");
        // EffectCategory's entity pair is the target referenced by EffectDataResult's
        // "dataStorage" relation. Changing one pair without the other breaks that relation.
        entityBuilder_EffectCategory.id(16, 1449674158506832507L).lastPropertyId(6, 8690871567484861306L);
        entityBuilder_EffectCategory.flags(1);
        // EffectCategory also keys on entityId, which has id 4. Its "id" field, with id 2, is
        // plain data, and thumb holds the highest property id, 6.
        entityBuilder_EffectCategory.property("entityId", 6).id(4, 3173497353634756564L).flags(5);
        entityBuilder_EffectCategory.property("groupExpandJson", 9).id(5, 3088539109533788754L);
        entityBuilder_EffectCategory.property("selectedThumb", 9).id(1, 714838858834685270L);
        entityBuilder_EffectCategory.property("thumb", 9).id(6, 8690871567484861306L);
        entityBuilder_EffectCategory.property("id", 5).id(2, 283118553433344918L).flags(4);
        entityBuilder_EffectCategory.property("name", 9).id(3, 3691274197780795589L);
        // This is a to-many relation to EffectItem, with relation id 7. Its target pair repeats
        // EffectItem's entity pair.
        entityBuilder_EffectCategory.relation("iconsStorage", 7, 8367082630828618135L, 17, 1945595291895872236L);
        entityBuilder_EffectCategory.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_CaseModuleEntity = modelBuilder.entity("CaseModuleEntity");
        // This is the entity whose pair is repeated in modelBuilder.lastEntityId(...), the highest
        // entity id. Unlike most blocks, it has no flags(1) step between the header and the
        // properties.
        entityBuilder_CaseModuleEntity.id(28, 3961964896796788769L).lastPropertyId(4, 3372764641014549504L);
        // CaseModuleEntity's four properties take ids 1 to 4 in listing order, with the key first.
        entityBuilder_CaseModuleEntity.property("id", 6).id(1, 6140889220128822289L).flags(5);
        entityBuilder_CaseModuleEntity.property("caseId", 6).id(2, 8600379871537514568L).flags(4);
        entityBuilder_CaseModuleEntity.property("name", 9).id(3, 8467191063205287844L);
        entityBuilder_CaseModuleEntity.property("hasClick", 1).id(4, 3372764641014549504L).flags(4);
        entityBuilder_CaseModuleEntity.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_AlbumEntity = modelBuilder.entity("AlbumEntity");
        // AlbumEntity is the centre of the album group. FilterConfigEntity, VideoEntity and
        // PhotoEntity each point to it through an albumId link, and it points to
        // FilterConfigEntity through filterConfigId.
        entityBuilder_AlbumEntity.id(23, 8957054429930132416L).lastPropertyId(26, 3169409486693788892L);
        entityBuilder_AlbumEntity.flags(1);
        entityBuilder_AlbumEntity.property("id", 6).id(1, 6744403052700842578L).flags(5);
        entityBuilder_AlbumEntity.property("uid", 6).id(2, 9171132968605420797L).flags(4);
        entityBuilder_AlbumEntity.property("type", 5).id(3, 4719713499274916780L).flags(4);
        entityBuilder_AlbumEntity.property("contentType", 5).id(13, 7480182575130746859L).flags(4);
        entityBuilder_AlbumEntity.property("cameraType", 5).id(12, 1906355507931582041L).flags(4);
        entityBuilder_AlbumEntity.property("name", 9).id(4, 1525815687424987332L);
        entityBuilder_AlbumEntity.property("aspectRatio", 5).id(9, 4060631023379223571L).flags(4);
        entityBuilder_AlbumEntity.property("linesMatrix", 9).id(10, 8964257135742186110L);
        entityBuilder_AlbumEntity.property("orderList", 9).id(14, 4340159851841963722L);
        entityBuilder_AlbumEntity.property("shadowId", 6).id(15, 6090767857785659802L).flags(4);
        entityBuilder_AlbumEntity.property("speedIndex", 5).id(16, 3364987762530221462L).flags(4);
        entityBuilder_AlbumEntity.property("hdid", 9).id(17, 1749913759499181784L);
        entityBuilder_AlbumEntity.property("albumId", 6).id(18, 9060470778901242752L).flags(4);
        entityBuilder_AlbumEntity.property("albumName", 9).id(19, 4289718443569363605L);
        entityBuilder_AlbumEntity.property("cycle", 9).id(20, 8447580236528326102L);
        entityBuilder_AlbumEntity.property("dayOfMonth", 5).id(21, 7592889204244342547L).flags(4);
        entityBuilder_AlbumEntity.property("dayOfWeek", 5).id(22, 1787297478470395082L).flags(4);
        entityBuilder_AlbumEntity.property("hour", 5).id(23, 3226228941825871704L).flags(4);
        entityBuilder_AlbumEntity.property("minute", 5).id(24, 1554960642293684430L).flags(4);
        // UUID holds the block's highest id, 26. No property here carries 5, 6, 7, 8 or 25, so the
        // block lists 21 properties under a maximum of 26.
        entityBuilder_AlbumEntity.property("UUID", 9).id(26, 3169409486693788892L);
        // This is a to-one link to FilterConfigEntity with index id 16. FilterConfigEntity links
        // back through its own "albumId" link.
        entityBuilder_AlbumEntity.property("filterConfigId", "FilterConfigEntity", "filterConfig", 11).id(11, 263667350793806812L).flags(1548).indexId(16, 2541052141130876722L);
        entityBuilder_AlbumEntity.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_VideoEntity = modelBuilder.entity("VideoEntity");
        // VideoEntity is entity 22. Its highest property id, 12, belongs to the albumId link
        // itself, so here the lastPropertyId pair repeats a link's pair rather than a plain
        // field's.
        entityBuilder_VideoEntity.id(22, 41597207618169570L).lastPropertyId(12, 1219185929898581243L);
        entityBuilder_VideoEntity.flags(1);
        entityBuilder_VideoEntity.property("id", 6).id(1, 347159837893382252L).flags(5);
        entityBuilder_VideoEntity.property("uid", 6).id(2, 1268950157820421855L).flags(4);
        entityBuilder_VideoEntity.property("resId", 6).id(3, 8649776816111747480L).flags(4);
        entityBuilder_VideoEntity.property("name", 9).id(4, 7462408610016774833L);
        entityBuilder_VideoEntity.property("height", 5).id(5, 4561550285391589985L).flags(4);
        entityBuilder_VideoEntity.property("width", 5).id(6, 6996913430389527182L).flags(4);
        entityBuilder_VideoEntity.property("fileSize", 6).id(7, 1497592350541853849L).flags(4);
        entityBuilder_VideoEntity.property("filePath", 9).id(8, 3810177407898573841L);
        entityBuilder_VideoEntity.property("modifyTimestamp", 6).id(9, 8610661739085214344L).flags(4);
        entityBuilder_VideoEntity.property("duration", 6).id(10, 2146230839515175797L).flags(4);
        entityBuilder_VideoEntity.property("coverPath", 9).id(11, 5491500964254695957L);
        // This link carries index id 15, while PhotoEntity's albumId uses 14 and
        // FilterConfigEntity's uses 17. Each of the three links into AlbumEntity therefore has its
        // own index.
        entityBuilder_VideoEntity.property("albumId", "AlbumEntity", "album", 11).id(12, 1219185929898581243L).flags(1548).indexId(15, 2328203237605389556L);
        // This is a to-many relation to PhotoEntity, with relation id 8. The target pair (24,
        // 2487903675573773702L) must stay equal to PhotoEntity's entity pair.
        entityBuilder_VideoEntity.relation("imageInfo", 8, 3491768141001836993L, 24, 2487903675573773702L);
        entityBuilder_VideoEntity.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_FilterConfigEntity = modelBuilder.entity("FilterConfigEntity");
        // FilterConfigEntity's key is "id" with property id 3, not 1, and beauty holds id 1. No
        // property has id 2 or 4, and openShadow holds the highest, 9.
        entityBuilder_FilterConfigEntity.id(26, 6683785073947618389L).lastPropertyId(9, 1159653715258030860L);
        entityBuilder_FilterConfigEntity.flags(1);
        entityBuilder_FilterConfigEntity.property("id", 6).id(3, 8105613668399357657L).flags(5);
        entityBuilder_FilterConfigEntity.property("beauty", 5).id(1, 745976454733960079L).flags(4);
        entityBuilder_FilterConfigEntity.property("filter", 9).id(6, 5646869361485264324L);
        entityBuilder_FilterConfigEntity.property("shadowValue", 5).id(7, 1767587419319488123L).flags(4);
        entityBuilder_FilterConfigEntity.property("filterId", 9).id(8, 3964653386881406980L);
        entityBuilder_FilterConfigEntity.property("openShadow", 5).id(9, 1159653715258030860L).flags(4);
        // This index pair (17, ...) is the highest index in the model and is repeated in
        // modelBuilder.lastIndexId(...).
        entityBuilder_FilterConfigEntity.property("albumId", "AlbumEntity", "album", 11).id(5, 7826031333716361211L).flags(1548).indexId(17, 2495169102322224515L);
        entityBuilder_FilterConfigEntity.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_PhotoEntity = modelBuilder.entity("PhotoEntity");
        // PhotoEntity's highest property id is 48, held by UUID near the end of the block.
        entityBuilder_PhotoEntity.id(24, 2487903675573773702L).lastPropertyId(48, 8709104355300544020L);
        entityBuilder_PhotoEntity.flags(1);
        entityBuilder_PhotoEntity.property("id", 6).id(1, 6832430460225045677L).flags(5);
        entityBuilder_PhotoEntity.property("uid", 6).id(2, 6280717704496453211L).flags(4);
        entityBuilder_PhotoEntity.property("resId", 6).id(3, 9207760466424883805L).flags(4);
        entityBuilder_PhotoEntity.property("name", 9).id(4, 7965883179517278254L);
        entityBuilder_PhotoEntity.property("height", 5).id(5, 3147145044883545535L).flags(4);
        entityBuilder_PhotoEntity.property("width", 5).id(6, 4241674200863861374L).flags(4);
        entityBuilder_PhotoEntity.property("fileSize", 6).id(7, 5654102707651463187L).flags(4);
        entityBuilder_PhotoEntity.property("filePath", 9).id(8, 1829917310112816303L);
        entityBuilder_PhotoEntity.property("shotTimestamp", 6).id(9, 8956379464853606149L).flags(4);
        entityBuilder_PhotoEntity.property("modifyTimestamp", 6).id(10, 435700518380394174L).flags(4);
        entityBuilder_PhotoEntity.property("location", 9).id(11, 4846429359865173092L);
        entityBuilder_PhotoEntity.property("thumbnailPath", 9).id(13, 4490496724240584314L);
        entityBuilder_PhotoEntity.property("srcFilePath", 9).id(15, 1756570955523072917L);
        entityBuilder_PhotoEntity.property("filterConfig", 9).id(16, 879477197672094606L);
        entityBuilder_PhotoEntity.property("dateInfo", 9).id(19, 7179353686332266966L);
        entityBuilder_PhotoEntity.property("hasEdit", 5).id(20, 5681946595125916887L).flags(4);
        entityBuilder_PhotoEntity.property("copyFilePath", 9).id(21, 670760718382648128L);
        entityBuilder_PhotoEntity.property("copyThumbnailPath", 9).id(22, 6830315848214044597L);
        // transform has id 46 but sits before the location fields, which take ids 23 to 36 in
        // listing order. sensitivity, exposure and focus take 43 to 45. Ids 12, 17, 18, 37 to 42
        // and 47 appear on no property in this block.
        entityBuilder_PhotoEntity.property("transform", 9).id(46, 7803064214391457950L);
        entityBuilder_PhotoEntity.property("longitude", 8).id(23, 1714766412469390582L).flags(4);
        entityBuilder_PhotoEntity.property("latitude", 8).id(24, 5274031044203974754L).flags(4);
        entityBuilder_PhotoEntity.property("altitude", 8).id(25, 7413524876186397104L).flags(4);
        entityBuilder_PhotoEntity.property("country", 9).id(26, 2659378465521204449L);
        entityBuilder_PhotoEntity.property("province", 9).id(27, 3352245740105345094L);
        entityBuilder_PhotoEntity.property("city", 9).id(28, 1575060280069885187L);
        entityBuilder_PhotoEntity.property("district", 9).id(29, 4180153845197513556L);
        entityBuilder_PhotoEntity.property("street", 9).id(30, 639848761239865563L);
        entityBuilder_PhotoEntity.property("temperature", 5).id(31, 4660252871045902936L).flags(4);
        entityBuilder_PhotoEntity.property("pressure", 8).id(32, 5293508995842422977L).flags(4);
        entityBuilder_PhotoEntity.property("humidity", 5).id(33, 5739354784637900544L).flags(4);
        entityBuilder_PhotoEntity.property("wind_direction", 5).id(34, 5809979503292998365L).flags(4);
        entityBuilder_PhotoEntity.property("wind_speed", 5).id(35, 590362774856983042L).flags(4);
        entityBuilder_PhotoEntity.property("weather_code", 5).id(36, 6803723977099990043L).flags(4);
        entityBuilder_PhotoEntity.property("sensitivity", 5).id(43, 287290828010327622L).flags(4);
        entityBuilder_PhotoEntity.property("exposure", 5).id(44, 4214526158005230298L).flags(4);
        entityBuilder_PhotoEntity.property("focus", 5).id(45, 1618653174467402203L).flags(4);
        entityBuilder_PhotoEntity.property("UUID", 9).id(48, 8709104355300544020L);
        // This link has property id 14 and index id 14. The match carries no meaning: property ids
        // are numbered per entity, index ids across the whole model, and the two UIDs differ.
        entityBuilder_PhotoEntity.property("albumId", "AlbumEntity", "album", 11).id(14, 1155599936662439069L).flags(1548).indexId(14, 1644785771261041359L);
        entityBuilder_PhotoEntity.entityDone();
        ModelBuilder.EntityBuilder entityBuilder_ExpressFavoritesEntity = modelBuilder.entity("ExpressFavoritesEntity");
        // The highest property is "favoritesFrom" (15, 6540845983802135006L). Like
        // CaseModuleEntity, this block has no flags(1) step.
        entityBuilder_ExpressFavoritesEntity.id(27, 8452290557753423942L).lastPropertyId(15, 6540845983802135006L);
        // ExpressFavoritesEntity has no links or relations. Its fifteen properties take ids 1 to
        // 15 in listing order, starting with the key "id".
        entityBuilder_ExpressFavoritesEntity.property("id", 6).id(1, 1989864070231723561L).flags(5);
        entityBuilder_ExpressFavoritesEntity.property("uid", 6).id(2, 5321800786682803941L).flags(4);
        entityBuilder_ExpressFavoritesEntity.property("expressId", 5).id(3, 3231383495782031894L).flags(4);
        entityBuilder_ExpressFavoritesEntity.property("operationType", 9).id(4, 7859055501160271539L);
        entityBuilder_ExpressFavoritesEntity.property("name", 9).id(5, 7139789564299092235L);
        entityBuilder_ExpressFavoritesEntity.property("md5", 9).id(6, 4343333510747256779L);
        entityBuilder_ExpressFavoritesEntity.property("thumb", 9).id(7, 4023154609975953492L);
        entityBuilder_ExpressFavoritesEntity.property("tip", 9).id(8, 4614113603339661222L);
        entityBuilder_ExpressFavoritesEntity.property("url", 9).id(9, 2198258844481631033L);
        entityBuilder_ExpressFavoritesEntity.property("resourceType", 9).id(10, 4837937849597772724L);
        entityBuilder_ExpressFavoritesEntity.property("topicName", 9).id(11, 198356154147804478L);
        entityBuilder_ExpressFavoritesEntity.property("recommendPic", 9).id(12, 6199338430837220953L);
        entityBuilder_ExpressFavoritesEntity.property("expandJson", 9).id(13, 4410180274315171417L);
        entityBuilder_ExpressFavoritesEntity.property("useTime", 6).id(14, 1017675845317632057L).flags(4);
        // favoritesFrom closes the block with the highest id. A field given a higher id would need
        // the lastPropertyId pair above raised to match it.
        entityBuilder_ExpressFavoritesEntity.property("favoritesFrom", 5).id(15, 6540845983802135006L).flags(4);
        // Closing the last block leaves the top-level last-id pairs and all fifteen blocks
        // complete, so build() can serialize them together.
        entityBuilder_ExpressFavoritesEntity.entityDone();
        // The result is the serialized model passed to the BoxStoreBuilder constructor in createBoxStoreBuilder().
        // It is built again on every call.
        return modelBuilder.build();
    }
}
