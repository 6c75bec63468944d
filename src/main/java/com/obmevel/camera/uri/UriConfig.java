/*
 * Holds the app's server endpoints and four effect file paths as public static strings, and lets
 * one call to init move most endpoints between production and test hosts. The field initializers
 * give the values in force before init runs. init picks applyDevUris, applyProductUris or
 * applyTestUris by comparing the EnvUriSetting it receives, and each of those overwrites only the
 * fields it names. applyTestUris first runs applyDevUris and then overrides part of its work, so
 * the last write wins. Each apply method also copies shareListUrl into ShareConfig.shareListUrl,
 * which keeps the share module on the same host as this class.
 */
package com.obmevel.camera.uri;

import android.util.Log;

import com.obmevel.baseapi.uriprovider.EnvUriSetting;
import com.obmevel.share.ShareConfig;
import com.yy.mobile.config.BasicConfig;

/**
 * Every field is a plain public static, so all readers in the process share one value and any
 * apply call replaces it for all of them. Reads made before init runs see the declared defaults
 * below, and several of those defaults differ from both the production and the test sets.
 */
public class UriConfig {
    /**
     * The query values musicname, num and size appear literally in the string, and this class
     * never replaces them. The Dev, Product and Test assignments keep the same three words and
     * change only the host, between config.example and config-test.example.
     */
    public static String musicSearchUrl = "http://config.example/musicLib/searchMusic?stype=1&nameKey=musicname&page=num&pageSize=size";
    public static String topicExposureUrl = "http://topic.example/1.0/topicWork/mobile/exposure";
    public static String topicCoverUrl = "http://tv.example/topic/getTopicCover";
    /**
     * Carries one %s slot after version=, so it has to pass through a formatter before use. For
     * example, String.format(expressionUrl, "3") yields a query ending in version=3. The Dev and
     * Test variants keep the slot and change only the host and the channel value.
     */
    public static String expressionUrl = "http://expression.example/expression/common?channel=YOUR_CHANNEL_ID&os=2&version=%s";
    public static String sensitiveContentUrl = "http://tv.example/content/sensitive";
    public static String musicListUrl = "http://config.example/musicLib/listMusic?stype=1&mtypeId=id&page=num&pageSize=size";

    /**
     * The five music collection endpoints share one host and move together: each apply method
     * rewrites all five, switching between topic.example and topic-test.example. A host change for
     * one of them therefore has to be made here and in all three methods.
     */
    public static String isMusicCollectedUrl = "http://topic.example/1.0/music/isCollected";
    public static String collectMusicUrl = "http://topic.example/1.0/music/collectMusic";
    public static String batchCollectMusicUrl = "http://topic.example/1.0/music/batchCollectMusic";
    public static String cancelCollectMusicUrl = "http://topic.example/1.0/music/cancelCollectMusic";
    public static String collectMusicListUrl = "http://topic.example/1.0/music/getCollectMusicList";

    /**
     * videoRecommenderUrl gets the same https value in all three apply methods, so it never
     * differs between environments.
     */
    public static String videoRecommenderUrl = "https://recommender.example/v2/videorecommender";
    public static String shotInletUrl = "http://tv.example/soda/shotInlet";
    public static String squareUrl = "http://tv.example/square/";

    public static String fontUrl = "https://media.example/v2/font/";

    /**
     * The declared default already points at the test config host. Only applyProductUris moves it
     * to config.example, so code that reads it before init talks to the test host.
     */
    public static String isodaConfigBaseUrl = "http://config-test.example/";

    public static String recommendLiveListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/recommend/entLiveList";
    public static String updatePlfUrl = "http://update.example";
    public static String hdLogoUrl = "https://hdlogo.example/hdlogo";
    public static String clientReportUrl = "http://clientreport.example/v1";
    /**
     * The {1} and {2} tokens stay in the string as they are, and no code in this class fills them.
     * applyDevUris moves the host to test.share.example and keeps both tokens. applyProductUris
     * never writes this field or ugcTopicUrl, so only a new process restores them after a Dev or
     * Test switch.
     */
    public static String shareUserUrl = "http://share.example/share/u/{1}/g/{2}";
    public static String shareDetailUrl = "http://www.portal.example/share/d/{1}";
    public static String ugcTopicUrl = "http://share.example/ugc/topic/{1}";
    public static String entReportUrl = "http://report.example/entPhoneClientReport.action";
    public static String collectDataSourceUrl = "http://collect.example/datasource_web/collect.action";
    public static String liveUserUrl = "http://mobile.example/live/u";
    public static String moodIndexUrl = "http://vip.example/mood/index";
    public static String dreamMessageOperateUrl = "http://dream.example/dream/web/messageOperate.action";
    public static String flowpackStatusUrl = "http://plugin.example/flowpackV2/getIndividualStatus";
    public static String flowpackUnicomIndexUrl = "http://plugin.example/flowpackV2/unicom/index";
    /**
     * Needs two arguments in order for a formatter such as String.format: the app_id value first,
     * then v. No apply method writes this field, so it is the same in every environment.
     */
    public static String iapListUrl = "http://iap.example/iap_list.php?app_id=%s&v=%s";
    public static String bbsMobileUrl = "http://bbs.example/mobile_m.php";
    public static String dreamMessageNumUrl = "http://dream-mobile.example/dream/mobile/messageNum.action";
    public static String videosByIdUrl = "http://dream.example/dream/web/getVideosById.action";
    public static String batchLovesUrl = "http://dream.example/dream/web/batchLoves.action";
    public static String loveIncUrl = "http://dream.example/dream/web/loveIncV2.action";
    public static String getLoveUrl = "http://dream.example/dream/web/getLoveV2.action";
    public static String nobleIndexUrl = "http://mobile.example/ents/noble/nobleIndex.action";
    public static String channelNobleUrl = "http://mobile.example/ents/noble/channelNobel.action";
    public static String renobleIndexUrl = "http://mobile.example/ents/noble/renobleIndex.action";
    /**
     * appIdConfigUrl and guessActivityConfigUrl are rewritten by both Dev and Product. The
     * production value of guessActivityConfigUrl uses res-static.example, not the
     * res0-static.example host declared here, so init(Product) changes it.
     */
    public static String appIdConfigUrl = "https://res-static.example/config/m/android/appid.json";
    public static String guessActivityConfigUrl = "http://res0-static.example/config/m/android/act/guess_201412.json";
    public static String portalUrl = "http://portal3g.example";
    public static String switchOtherInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/switch/info?typeKey=other";
    public static String switchInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/switch/info";
    public static String bundleInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/bundle/info";
    public static String splashInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/splash/info";
    public static String searchHotUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/search/hot";
    public static String searchTabUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/search/tab";
    public static String searchRecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/search/recommend";
    /**
     * Among the data-domain search fields, applyDevUris and applyProductUris rebuild switchInfoUrl
     * through searchRecommendUrl. No apply method rebuilds this V2 entry, the V3 entry or
     * liveSearchRecommendUrl, so those keep the Product data domain even under Dev or Test.
     */
    public static String searchRecommendV2Url = "http://" + EnvUriSetting.Product.getDataDomain() + "/search/v2/recommend";
    /**
     * Unlike its neighbours, this ends in ?, so a caller appends name=value pairs directly after
     * it without adding a separator.
     */
    public static String searchRecommendV3Url = "http://" + EnvUriSetting.Product.getDataDomain() + "/search/v3/recommend?";
    public static String feedbackUrl = "http://dm.example/feedback?app=4&type=1";
    public static String appBoxUrl = "http://ws.example/app/appBoxV3.html";
    public static String idolUrl = "http://idol.example/";
    public static String enterTxtUrl = "http://dream.example/dream/mobile/getEnterTxt.action";
    public static String signInRecordsUrl = "http://ws.example/signIn/records.html";
    public static String signInRecordsAnchorUrl = "http://ws.example/signIn/records4anchor.html";
    public static String signInRankingsUrl = "http://ws.example/signIn/rankings.html";
    public static String signInRankingsAnchorUrl = "http://ws.example/signIn/rankings4anchor.html";
    public static String guildStaticDataReportUrl = "http://mobile.example/ents/guildStaticDataReport.action?";
    public static String liveSearchRecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/live/search/recommend?from=android";
    public static String xTokenLoginUrl = "https://thirdlogin.example/open/xtokenlogin.do?callbackurl=&ticket_flag=1";
    public static String customerServicePostUrl = "http://kf.example/post";
    public static String userFeedbackUrl = "http://inforeceiver.example/userFeedback";
    public static String feedbackConfigUrl = "http://res.example/feedback/m/android/feedback.json";
    public static String statsClogUrl = "http://war.example/sj.clog";
    public static String thirdLoginBindUrl = "https://thirdlogin.example/open/thirdloginBind.do?oauth_url=&display=mobile";
    public static String mobileAnchorTabDataUrl = "http://star.example/star/mobile/interf/mobileAnchorTabJsonData";
    public static String gameConfigUrl = "https://res.example/game/m/android/game.json";
    public static String baikeShowUrl = "http://artist.example/star/api/getBaikeShowByUid.action";
    public static String artistWikiUrl = "http://artist.example/wiki/";
    public static String splashV2InfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/splash/v2/info";
    public static String splashV3InfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/splash/v3/info";
    public static String bowknotIndexUrl = "http://bowknot.example/bowknot/mobile/index.html";
    public static String messageTypeConfigUrl = "http://res-static.example/message/m/android/messageTypeV5.json";
    public static String messageQueryUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/message/v2/query";
    public static String youLikeUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/index/youLike";
    public static String findAlbumsUrl = "http://artist.example/star/api/findAlbums.action";
    public static String findAlbumPhotosUrl = "http://artist.example/star/api/findAlbumPhotos.action";
    public static String deletePhotosUrl = "http://artist.example/star/api/deletePhotos.action";
    public static String addAlbumUrl = "http://artist.example/star/api/addAlbum.action";
    public static String updateAlbumInfoUrl = "http://artist.example/star/api/updateAlbumInfo.action";
    public static String deleteAlbumUrl = "http://artist.example/star/api/deleteAlbum.action";
    public static String findAlbumAuthsUrl = "http://artist.example/star/api/findAlbumAuths.action";
    public static String addPhotoUrl = "http://artist.example/star/api/addPhoto.action";
    public static String findPhotoInfoUrl = "http://artist.example/star/api/findPhotoInfo.action";
    public static String uploadVideoUrl = "http://upload.example/3g/uploadVideo";
    public static String svRecommendBaseUrl = "http://sv-recommend.example/";
    public static String sodaTopicBaseUrl = "http://topic.example/";
    public static String ovoBaseUrl = "http://expression.example/";
    public static String shenquTvBaseUrl = "http://tv.example/";
    public static String svSearchBaseUrl = "http://sv-search-api.example/";
    /**
     * The video info, user API and config API entries, both test and production, are never
     * reassigned by any apply method. Choosing between a test entry and its production partner is
     * left to whoever reads them.
     */
    public static String videoInfoTestUrl = "http://videoinfo-test.example";
    public static String videoInfoUrl = "http://videoinfo.example";
    public static String userApiUrl = "http://user-api.example";
    /**
     * Holds the same string as userApiUrl, and no apply method changes either field, so the two
     * always match.
     */
    public static String userApiSecondaryUrl = "http://user-api.example";
    public static String configApiUrl = "http://config-api.example";
    public static String configApiTestUrl = "http://config-api-test.example";
    public static String uploadTokenUrl = "http://upload.example/common/token/YOUR_APP_ID";
    public static String performUploadUrl = "http://record.example/perform/upload";
    public static String uploadAuthorityUrl = "http://upload.example/3g/uploadAuthority";
    public static String uploadVideoMsgUrl = "http://upload.example/3g/uploadVideoMsg";
    public static String vodIdUrl = "http://vod.example/cvodid";
    public static String cherishChannelIndexUrl = "http://mobile.example/ents/cherish/InChannelIndex.action";
    public static String cherishMyTabIndexUrl = "http://mobile.example/ents/cherish/myTabIndex.action";
    public static String photoInfoWithCommentUrl = "http://artist.example/star/api/findPhotoInfoWithComment.action";
    public static String updatePhotoInfoUrl = "http://artist.example/star/api/updatePhotoInfo.action";
    public static String hotPhotosUrl = "http://artist.example/star/api/findHotPhotos.action";
    public static String recentPhotosUrl = "http://artist.example/star/api/findRecentPhotos.action";
    public static String addPhotoPraiseUrl = "http://artist.example/star/api/addPhotoPraise.action";
    public static String shareContentUrl = "http://artist.example/star/api/findShareContent.action";
    public static String addPhotoCommentUrl = "http://artist.example/star/api/addPhotoComment.action";
    public static String addCommentPraiseUrl = "http://artist.example/star/api/addCommentPraise.action";
    public static String myCommentPraisesUrl = "http://artist.example/star/api/findMyCommentPraises.action";
    public static String reportShareResultUrl = "http://artist.example/star/api/reportShareResult.action";
    public static String decodeSwitchUrl = "http://res-static.example/config/m/android/decodeSwitchV2.json";
    /**
     * The declared default carries port 8088 and applyDevUris keeps that port on a test host.
     * applyProductUris writes a URL with no port, so the port in use depends on which method ran
     * last. Before any init it is 8088.
     */
    public static String logReportUrl = "http://logreport.example:8088/report";
    public static String mobileTabsUrl = "http://data.example/mob/tabs";
    public static String mobileRedirectUrl = "http://data.example/mobile/redirect";
    public static String localPushUrl = "http://data.example/local/push";
    public static String personalCenterListUrl = "http://datatest.example/personalcenter/list";
    public static String albumQrCodeUrl = "http://artist.example/star/api/getAlbumQRCode.action";
    public static String addComposePhotoUrl = "http://artist.example/star/api/addComposePhoto.action";
    public static String hotPhotoCoversUrl = "http://artist.example/star/api/findHotPhotoCovers.action";
    public static String lastestPhotosUrl = "http://artist.example/star/api/findLastestPhotos.action";
    public static String mySlicePhotoUrl = "http://act.example/act/mySlicePhoto.html";
    /**
     * These two hold domain suffixes that start with a dot rather than full URLs, so a host label
     * can be joined in front of them; a label abc gives abc.bs2ul.example. Only applyProductUris
     * writes bs2ulDomainSuffix, and it writes the declared value. No method writes the download
     * suffix.
     */
    public static String bs2ulDomainSuffix = ".bs2ul.example";
    public static String bs2dlDomainSuffix = ".bs2dl.example";
    public static String urlSafetyCheckUrl = "http://domainsafety.example/url/checkUrl.do";
    public static String channelArtistUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/channel/artist";
    public static String discoverInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/discover/info";
    public static String discoverV2InfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/discover/v2/info";
    public static String discoverRedStarUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/discover/v2/redStar";
    public static String discoveryJsonUrl = "http://tieba.example/tieba/mobile/html/discovery/discovery.json";
    public static String findZcTabUrl = "http://idol.example/findZcTab.action";
    public static String tabPushInfoListUrl = "http://dream.example/dream/mobile/loadTabPushInfoList.action?ticket=";
    public static String idolBaseUrl = "http://idol.example";
    public static String scheduleOffchUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/offch";
    public static String scheduleListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/list";
    public static String mobPreviewUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/preview/v2/";
    /**
     * Only applyTestUris changes this field, moving it to wtest.example. applyProductUris does not
     * restore it, and neither does any other method.
     */
    public static String shareHtmlUrl = "http://w.example/s/share/share.html?";
    public static String shareXUrl = "https://www.portal.example/share/x/";
    public static String previewInfoListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/preview/infoList";
    public static String topicDataUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/v2/topic/data";
    public static String topicPageUrl = "http://w.example/s/topic/";
    public static String topicInfoListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/topic/infoList";
    public static String navInfoListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/nav/infoList";
    public static String tabNavUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/tab/nav/";
    public static String indexInfoListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/index/infoList";
    /**
     * Ends mid-name at share_, so a suffix is appended to form the page name; appending 12.html
     * gives .../preview/share_12.html. Only applyTestUris rewrites it.
     */
    public static String previewShareUrl = "http://w.example/s/preview/share_";
    public static String sensitiveWordsUrl = "http://res-static.example/config/m/android/sensitiveWords.json";
    public static String payGateUrl = "https://paygate.example";
    public static String illegalUrl = "https://illegal.example";
    public static String realnameMixUrl = "https://aq.example/p/realnameMix/m/index.do";
    public static String realnameResultUrl = "https://aq.example/p/realnameResult/m/index.do";
    public static String forceVersionUrl = "http://update.example/api/1/forceversion/getAll";
    public static String sdSettingUrl = "http://d.example/sd/setting/get";
    public static String navV4Url = "http://d.example/nav/v4/infoList";
    public static String indexV5Url = "http://d.example/index/v5/infoList";
    public static String sdIndexUrl = "http://d.example/sd/index/infoList";
    public static String sdCategoryUrl = "http://d.example/sd/category/get";
    public static String sdCombosUrl = "http://d.example/s/sd/combos.json";
    public static String liveNoticeUrl = "http://d.example/user/v5/liveNotice";
    public static String sdFocusUrl = "http://d.example/sd/focus/get";
    public static String houYuanListUrl = "http://tieba.example/tieba/theme/html/houYuanList.html";
    public static String sdRankUrl = "http://d.example/s/sd/rank";
    public static String weekCardUrl = "http://mobile.example/earn/weekcard/mobile/index.html";
    public static String earnSwitchUrl = "http://earn.example/earn/file/mobile/switch.txt";
    public static String orderApplyUrl = "http://order.example/order/mobile/html/auth/apply.html";
    public static String channelTipsUrl = "http://res.example/config/m/android/channelTips.json";
    public static String videoCutConfigUrl = "http://res.example/config/m/android/videoCutConfig.json";
    public static String adConfigUrl = "https://ad.example/getAdConfig";
    public static String statsProtocolUrl = "https://ylog.example/j.gif?act=websdkprotocol";
    public static String liaMaiBootUrl = "http://order.example/order/mobile/html/lianMai/boot.html#!/index";
    public static String pushUrl = "http://mobile.example/zone/getPushUrl.action";
    public static String share2ConfigUrl = "https://res.example/config/m/android/share2.json";
    /**
     * The declared default already uses config-test.example. The initializer does not touch
     * ShareConfig.shareListUrl; only the apply methods copy this value across.
     */
    public static String shareListUrl = "http://config-test.example/1.0/share/getShareList?";
    public static String shareLanguageUrl = "http://data.example/shareLanguage/personal?";
    public static String zoneIndexUrl = "http://mobile.example/zone/h5/index.html";
    public static String heapPreferenceUrl = "https://res.example/config/m/android/heapPreference.json";
    public static String reviewRuleUrl = "http://artist.example/star/notice/reviewRule.html";
    public static String soundEffectUrl = "http://res-static.example/config/m/android/soundEffect.json";
    public static String rpInfoUrl = "http://mobile.example/zone/h5/rpinfo.html";
    public static String appealConfigUrl = "http://co.example/html/appeal/config.txt";
    public static String rechargeHelpUrl = "http://act.example/act/rechargeHelp/index.html";
    public static String switchMobliveUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/switch/info?typeKey=moblive";
    public static String stickerListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/sticker/list/1,2";
    public static String bgMusicRecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/bgMusic/recommend";
    public static String bgMusicSearchUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/bgMusic/search";
    public static String mnewIndexUrl = "https://aq.example/p/mb/mob/mnew/indexv2.do";
    public static String officialDescUrl = "https://webtest.example/group_embed/officalDesc/index.html";
    public static String pluginAllUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/plugin/all";
    public static String sameCityUrl = "http://tv.example/switch/square/sameCity";
    public static String redPointUrl = "http://wap.example/mobileweb/box/redPoint";
    public static String yijianProfileUrl = "https://webpage.example/s/yijian/embed/1.8/index.html#/profile";
    public static String musicPlayShareUrl = "https://media.example/share/play?id=";
    public static String musicShareUrl = "https://media.example/share/music?id=";
    public static String walletTestUrl = "https://media.example/v2-test/wallet/";
    public static String walletUrl = "https://media.example/v2/wallet/";
    public static String imvBaseUrl = "https://imv.example/";
    public static String imvShowcaseUrl = "https://imv.example/article/showcase";
    /**
     * Each of the four effect paths joins the app's files directory with a relative path when the
     * class is initialized, so BasicConfig must already hold an app context by then. If
     * getAppContext() returned null here, class initialization would fail with a
     * NullPointerException. For a files directory /data/files, this field becomes
     * /data/files/yoyieffects/beautyFilter/effect0.ofeffect. No apply method changes these paths.
     */
    public static String beautyFilterPath = BasicConfig.getInstance().getAppContext().getFilesDir().getPath()+"/yoyieffects/beautyFilter/effect0.ofeffect";
    public static String progressBarFilterPath = BasicConfig.getInstance().getAppContext().getFilesDir().getPath()+"/yoyieffects/progressBarFilter/effect0.ofeffect";
    public static String edgeDetectionFilterPath = BasicConfig.getInstance().getAppContext().getFilesDir().getPath()+"/yoyieffects/edgeDetectionFilter/effect0.ofeffect";
    public static String cameraSharpPath = BasicConfig.getInstance().getAppContext().getFilesDir().getPath()+"/yoyieffects/cameraSharp/effect0.ofeffect";

    /**
     * Chooses an apply method by reference comparison with the constants Dev, Product and Test.
     * Any other value, null included, falls through every branch and leaves all fields as they
     * were. Repeated calls are allowed, but each call writes only the fields its method names, so
     * a switch from a test set back to Product leaves some fields on test hosts.
     */
    public static void init(EnvUriSetting env){
        // Logged at error level under the tag UriProvider, so the chosen environment appears even
        // when lower levels are filtered out. String concatenation prints null for a null env
        // rather than throwing.
        Log.e("UriProvider", "init Env=" + env);

        if(env == EnvUriSetting.Dev){
            applyDevUris();
        }else if(env == EnvUriSetting.Product){
            applyProductUris();
        }else if(env == EnvUriSetting.Test){
            // applyTestUris calls applyDevUris itself, so this branch needs no separate Dev call.
            applyTestUris();
        }
    }

    /**
     * Overwrites a fixed subset of fields with development or test hosts and returns nothing. Most
     * data-domain URLs here are built from EnvUriSetting.Test. messageQueryUrl, discoverRedStarUrl
     * and the schedule and preview entries are built from EnvUriSetting.Dev, so both data domains
     * are in use at once. Fields it does not name, such as payGateUrl or sdSettingUrl, keep their
     * current values.
     */
    public static void applyDevUris() {
        shotInletUrl = "http://tv-test.example/soda/shotInlet";
        svRecommendBaseUrl = "http://sv-recommend-test.example/";
        topicExposureUrl = "http://topic-test.example/1.0/topicWork/mobile/exposure";
        sodaTopicBaseUrl = "http://topic-test.example/";
        ovoBaseUrl = "http://expression-test.example/";
        shenquTvBaseUrl = "http://tv-test.example/";
        svSearchBaseUrl = "http://sv-search-api-test.example/";
        // The test value ends in /v1/ with a trailing slash, while the declared and production
        // values end in /v1. Code that appends a path to clientReportUrl has to allow for either
        // form.
        clientReportUrl = "http://preclientreport.example/v1/";
        shareUserUrl = "http://test.share.example/share/u/{1}/g/{2}";
        ugcTopicUrl = "http://test.share.example/ugc/topic/{1}";
        updatePlfUrl = "http://203.0.113.1:8098";
        liveUserUrl = "http://test.mobile.example/live/u";
        // Built from EnvUriSetting.Test at call time rather than at class load. applyProductUris
        // rebuilds it from the Product domain.
        recommendLiveListUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/recommend/entLiveList";

        nobleIndexUrl = "http://test.mobile.example/ents/noble/nobleIndex.action";
        channelNobleUrl = "http://test.mobile.example/ents/noble/channelNobel.action";
        renobleIndexUrl = "http://test.mobile.example/ents/noble/renobleIndex.action";
        appIdConfigUrl = "https://restest.example/config/m/android/appid.json";
        guessActivityConfigUrl = "http://restest.example/config/m/android/act/guess_201412.json";
        switchOtherInfoUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/switch/info?typeKey=other";
        switchInfoUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/switch/info";
        bundleInfoUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/bundle/info";
        splashInfoUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/splash/info";
        searchHotUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/search/hot";
        searchTabUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/search/tab";
        searchRecommendUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/search/recommend";
        appBoxUrl = "http://acttest.example/app/appBoxV3.html";
        enterTxtUrl = "http://203.0.113.2:8082/dream/mobile/getEnterTxt.action";
        signInRecordsUrl = "http://wstest.example/signIn/records.html";
        signInRecordsAnchorUrl = "http://wstest.example/signIn/records4anchor.html";
        signInRankingsUrl = "http://wstest.example/signIn/rankings.html";
        signInRankingsAnchorUrl = "http://wstest.example/signIn/rankings4anchor.html";
        flowpackStatusUrl = "http://plugintest.example/flowpackV2/getIndividualStatus";
        flowpackUnicomIndexUrl = "http://plugintest.example/flowpackV2/unicom/index";
        // xTokenLoginUrl and thirdLoginBindUrl receive the same strings as their declared values
        // and as in applyProductUris, so the login endpoints never change with the environment.
        xTokenLoginUrl = "https://thirdlogin.example/open/xtokenlogin.do?callbackurl=&ticket_flag=1";
        feedbackConfigUrl = "http://restest.example/feedback/m/android/feedback.json";
        thirdLoginBindUrl = "https://thirdlogin.example/open/thirdloginBind.do?oauth_url=&display=mobile";
        mobileAnchorTabDataUrl = "http://test.star.example/star/mobile/interf/mobileAnchorTabJsonData";
        guildStaticDataReportUrl = "http://test.mobile.example/ents/guildStaticDataReport.action?";
        gameConfigUrl = "https://restest.example/game/m/android/game.json";
        baikeShowUrl = "http://test.artist.example/star/api/getBaikeShowByUid.action";
        artistWikiUrl = "http://test.artist.example/wiki/";
        messageTypeConfigUrl = "http://restest.example/message/m/android/messageTypeV5.json";
        // Built from the Dev data domain; when applyTestUris runs, it replaces this value with one
        // built from the Test domain.
        messageQueryUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/message/v2/query";
        // The path /user/guessYouLike replaces the declared /index/youLike. applyProductUris uses
        // the same new path, so only reads made before any init see /index/youLike.
        youLikeUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/user/guessYouLike";
        findAlbumsUrl = "http://test.artist.example/star/api/findAlbums.action";
        findAlbumPhotosUrl = "http://test.artist.example/star/api/findAlbumPhotos.action";
        deletePhotosUrl = "http://test.artist.example/star/api/deletePhotos.action";
        addAlbumUrl = "http://test.artist.example/star/api/addAlbum.action";
        updateAlbumInfoUrl = "http://test.artist.example/star/api/updateAlbumInfo.action";
        deleteAlbumUrl = "http://test.artist.example/star/api/deleteAlbum.action";
        findAlbumAuthsUrl = "http://test.artist.example/star/api/findAlbumAuths.action";
        addPhotoUrl = "http://test.artist.example/star/api/addPhoto.action";
        findPhotoInfoUrl = "http://test.artist.example/star/api/findPhotoInfo.action";
        // The three upload endpoints move together. applyTestUris overwrites all three again after
        // calling this method, so Dev and Test reach different upload hosts.
        uploadVideoUrl = "http://203.0.113.3:8090/3g/uploadVideo";
        uploadAuthorityUrl = "http://203.0.113.3:8090/3g/uploadAuthority";
        uploadVideoMsgUrl = "http://203.0.113.3:8090/3g/uploadVideoMsg";
        // vodIdUrl holds the same string in the declaration and in every apply method, so it never
        // changes.
        vodIdUrl = "http://vod.example/cvodid";
        cherishChannelIndexUrl = "http://test.mobile.example/ents/cherish/InChannelIndex.action";
        cherishMyTabIndexUrl = "http://test.mobile.example/ents/cherish/myTabIndex.action";
        splashV2InfoUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/splash/v2/info";
        splashV3InfoUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/splash/v3/info";
        photoInfoWithCommentUrl = "http://test.artist.example/star/api/findPhotoInfoWithComment.action";
        updatePhotoInfoUrl = "http://test.artist.example/star/api/updatePhotoInfo.action";
        hotPhotosUrl = "http://test.artist.example/star/api/findHotPhotos.action";
        recentPhotosUrl = "http://test.artist.example/star/api/findRecentPhotos.action";
        addPhotoPraiseUrl = "http://test.artist.example/star/api/addPhotoPraise.action";
        shareContentUrl = "http://test.artist.example/star/api/findShareContent.action";
        addPhotoCommentUrl = "http://test.artist.example/star/api/addPhotoComment.action";
        addCommentPraiseUrl = "http://test.artist.example/star/api/addCommentPraise.action";
        myCommentPraisesUrl = "http://test.artist.example/star/api/findMyCommentPraises.action";
        reportShareResultUrl = "http://test.artist.example/star/api/reportShareResult.action";
        decodeSwitchUrl = "http://restest.example/config/m/android/decodeSwitchV2.json";
        logReportUrl = "http://test.logreport.example:8088/report";
        albumQrCodeUrl = "http://test.artist.example/star/api/getAlbumQRCode.action";
        addComposePhotoUrl = "http://test.artist.example/star/api/addComposePhoto.action";
        hotPhotoCoversUrl = "http://test.artist.example/star/api/findHotPhotoCovers.action";
        lastestPhotosUrl = "http://test.artist.example/star/api/findLastestPhotos.action";
        // Built from the Dev domain. applyTestUris later rebuilds it, along with
        // discoverV2InfoUrl, from the Test domain.
        discoverRedStarUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/discover/v2/redStar";
        discoveryJsonUrl = "http://tieba.example/tieba/mobile/html/discovery/discovery.json";
        channelTipsUrl = "http://resdev.example/config/m/android/channelTips.json";
        videoCutConfigUrl = "http://restest.example/config/m/android/videoCutConfig.json";
        adConfigUrl = "https://adtest.example/getAdConfig";
        share2ConfigUrl = "http://restest.example/config/m/android/share2.json";
        shareLanguageUrl = "http://datatest.example/shareLanguage/personal?";
        heapPreferenceUrl = "https://restest.example/config/m/android/heapPreference.json";
        zoneIndexUrl = "http://test.mobile.example/zone/h5/index.html";
        // The schedule and preview entries use the Dev domain here. applyTestUris rebuilds all
        // three from the Test domain, and applyProductUris rebuilds them from the Product domain.
        scheduleOffchUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/schedule/offch";
        scheduleListUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/schedule/list";
        mobPreviewUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/mob/preview/v2/";
        soundEffectUrl = "http://resdev.example/config/m/android/soundEffect.json";
        officialDescUrl = "https://webtest.example/group_embed/officalDesc/index.html";
        pluginAllUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/plugin/all";
        // Points to a dev.mobile host. applyTestUris replaces it with test.mobile.example, so Dev
        // and Test differ in this field.
        pushUrl = "http://dev.mobile.example/zone/getPushUrl.action";
        // This value equals the declared production one. Only applyTestUris moves sameCityUrl to
        // tv-test.example, and applyProductUris never writes it.
        sameCityUrl = "http://tv.example/switch/square/sameCity";
        // Here the field gets the data.example host, although its declared default uses
        // datatest.example. applyTestUris then sets datatest.example, so only Test ends on
        // datatest.
        personalCenterListUrl = "http://data.example/personalcenter/list";
        yijianProfileUrl = "http://legox.example/assets/yijian/1.8/preview/index.html#/profile";

        musicListUrl = "http://config-test.example/musicLib/listMusic?stype=1&mtypeId=id&page=num&pageSize=size";
        videoRecommenderUrl = "https://recommender.example/v2/videorecommender";
        musicPlayShareUrl = "https://media-test.example/share/play?id=";
        musicShareUrl = "https://media-test.example/share/music?id=";
        squareUrl = "http://tv-test.example/square/";

        expressionUrl = "http://expression-test.example/expression/common?channel=YOUR_TEST_CHANNEL_ID&os=2&version=%s";
        shareListUrl = "http://config-test.example/1.0/share/getShareList?";
        // Copies the reference that was just assigned, so it must come after the shareListUrl
        // line. ShareConfig keeps its own static, and a later change to shareListUrl reaches
        // ShareConfig only if this copy runs again.
        ShareConfig.shareListUrl = shareListUrl;

        isMusicCollectedUrl = "http://topic-test.example/1.0/music/isCollected";
        collectMusicUrl = "http://topic-test.example/1.0/music/collectMusic";
        batchCollectMusicUrl = "http://topic-test.example/1.0/music/batchCollectMusic";
        cancelCollectMusicUrl = "http://topic-test.example/1.0/music/cancelCollectMusic";
        collectMusicListUrl = "http://topic-test.example/1.0/music/getCollectMusicList";

        musicSearchUrl = "http://config-test.example/musicLib/searchMusic?stype=1&nameKey=musicname&page=num&pageSize=size";
        fontUrl = "https://media.example/v2-test/font/";

        // The declared default already has this value. The assignment matters after a Product
        // switch, which moves the field to config.example.
        isodaConfigBaseUrl = "http://config-test.example/";

        // Only this method writes imvBaseUrl. applyProductUris resets imvShowcaseUrl but not
        // imvBaseUrl, so after Dev and then Product the base stays on test-imv.example while the
        // showcase returns to imv.example.
        imvBaseUrl = "https://test-imv.example/";
        imvShowcaseUrl = "https://test-imv.example/article/showcase";
    }

    /**
     * Writes production hosts back into the fields that the other two methods change, and also
     * corrects fields whose declared defaults are not production values, such as feedbackConfigUrl
     * and personalCenterListUrl. It does not cover every field. Of those that applyTestUris
     * writes, findZcTabUrl, tabPushInfoListUrl, shareHtmlUrl, previewShareUrl, the topic and nav
     * list URLs, the sd URLs, liveNoticeUrl, collectDataSourceUrl, sameCityUrl, switchMobliveUrl,
     * stickerListUrl and the bgMusic URLs stay as they were.
     */
    public static void applyProductUris() {
        shotInletUrl = "http://tv.example/soda/shotInlet";
        svRecommendBaseUrl = "http://sv-recommend.example/";
        topicExposureUrl = "http://topic.example/1.0/topicWork/mobile/exposure";
        sodaTopicBaseUrl = "http://topic.example/";
        ovoBaseUrl = "http://expression.example/";
        shenquTvBaseUrl = "http://tv.example/";
        svSearchBaseUrl = "http://sv-search-api.example/";

        // Restores the form without a trailing slash, undoing the /v1/ written by applyDevUris.
        clientReportUrl = "http://clientreport.example/v1";
        updatePlfUrl = "http://update.example";
        liveUserUrl = "http://mobile.example/live/u";
        recommendLiveListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/recommend/entLiveList";
        nobleIndexUrl = "http://mobile.example/ents/noble/nobleIndex.action";
        channelNobleUrl = "http://mobile.example/ents/noble/channelNobel.action";
        renobleIndexUrl = "http://mobile.example/ents/noble/renobleIndex.action";
        appIdConfigUrl = "https://res-static.example/config/m/android/appid.json";
        guessActivityConfigUrl = "http://res-static.example/config/m/android/act/guess_201412.json";
        switchOtherInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/switch/info?typeKey=other";
        switchInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/switch/info";
        bundleInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/bundle/info";
        splashInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/splash/info";
        searchHotUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/search/hot";
        searchTabUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/search/tab";
        searchRecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/search/recommend";
        appBoxUrl = "http://ws.example/app/appBoxV3.html";
        enterTxtUrl = "http://dream.example/dream/mobile/getEnterTxt.action";
        signInRecordsUrl = "http://ws.example/signIn/records.html";
        signInRecordsAnchorUrl = "http://ws.example/signIn/records4anchor.html";
        signInRankingsUrl = "http://ws.example/signIn/rankings.html";
        signInRankingsAnchorUrl = "http://ws.example/signIn/rankings4anchor.html";
        flowpackStatusUrl = "http://plugin.example/flowpackV2/getIndividualStatus";
        flowpackUnicomIndexUrl = "http://plugin.example/flowpackV2/unicom/index";
        xTokenLoginUrl = "https://thirdlogin.example/open/xtokenlogin.do?callbackurl=&ticket_flag=1";
        feedbackConfigUrl = "http://res-static.example/feedback/m/android/feedback.json";
        thirdLoginBindUrl = "https://thirdlogin.example/open/thirdloginBind.do?oauth_url=&display=mobile";
        mobileAnchorTabDataUrl = "http://star.example/star/mobile/interf/mobileAnchorTabJsonData";
        guildStaticDataReportUrl = "http://mobile.example/ents/guildStaticDataReport.action?";
        gameConfigUrl = "https://res.example/game/m/android/game.json";
        baikeShowUrl = "http://artist.example/star/api/getBaikeShowByUid.action";
        artistWikiUrl = "http://artist.example/wiki/";
        messageTypeConfigUrl = "http://res-static.example/message/m/android/messageTypeV5.json";
        messageQueryUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/message/v2/query";
        // Same path as in applyDevUris, built from the Product domain, so it also differs from the
        // declared /index/youLike.
        youLikeUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/user/guessYouLike";
        findAlbumsUrl = "http://artist.example/star/api/findAlbums.action";
        findAlbumPhotosUrl = "http://artist.example/star/api/findAlbumPhotos.action";
        deletePhotosUrl = "http://artist.example/star/api/deletePhotos.action";
        addAlbumUrl = "http://artist.example/star/api/addAlbum.action";
        updateAlbumInfoUrl = "http://artist.example/star/api/updateAlbumInfo.action";
        deleteAlbumUrl = "http://artist.example/star/api/deleteAlbum.action";
        findAlbumAuthsUrl = "http://artist.example/star/api/findAlbumAuths.action";
        addPhotoUrl = "http://artist.example/star/api/addPhoto.action";
        findPhotoInfoUrl = "http://artist.example/star/api/findPhotoInfo.action";
        uploadVideoUrl = "http://upload.example/3g/uploadVideo";
        uploadAuthorityUrl = "http://upload.example/3g/uploadAuthority";
        uploadVideoMsgUrl = "http://upload.example/3g/uploadVideoMsg";
        vodIdUrl = "http://vod.example/cvodid";
        cherishChannelIndexUrl = "http://mobile.example/ents/cherish/InChannelIndex.action";
        cherishMyTabIndexUrl = "http://mobile.example/ents/cherish/myTabIndex.action";
        splashV2InfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/splash/v2/info";
        splashV3InfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/splash/v3/info";
        photoInfoWithCommentUrl = "http://artist.example/star/api/findPhotoInfoWithComment.action";
        updatePhotoInfoUrl = "http://artist.example/star/api/updatePhotoInfo.action";
        hotPhotosUrl = "http://artist.example/star/api/findHotPhotos.action";
        recentPhotosUrl = "http://artist.example/star/api/findRecentPhotos.action";
        addPhotoPraiseUrl = "http://artist.example/star/api/addPhotoPraise.action";
        shareContentUrl = "http://artist.example/star/api/findShareContent.action";
        addPhotoCommentUrl = "http://artist.example/star/api/addPhotoComment.action";
        addCommentPraiseUrl = "http://artist.example/star/api/addCommentPraise.action";
        myCommentPraisesUrl = "http://artist.example/star/api/findMyCommentPraises.action";
        reportShareResultUrl = "http://artist.example/star/api/reportShareResult.action";
        decodeSwitchUrl = "http://res-static.example/config/m/android/decodeSwitchV2.json";
        // Drops the explicit port that both the declared default and the Dev value carry.
        logReportUrl = "http://logreport.example/report";
        albumQrCodeUrl = "http://artist.example/star/api/getAlbumQRCode.action";
        hotPhotoCoversUrl = "http://artist.example/star/api/findHotPhotoCovers.action";
        lastestPhotosUrl = "http://artist.example/star/api/findLastestPhotos.action";
        addComposePhotoUrl = "http://artist.example/star/api/addComposePhoto.action";
        mySlicePhotoUrl = "http://act.example/act/mySlicePhoto.html";
        // bs2ulDomainSuffix, mySlicePhotoUrl and urlSafetyCheckUrl are reassigned their declared
        // values, and the other two methods never change them. These lines change a field only if
        // some other code has assigned it.
        bs2ulDomainSuffix = ".bs2ul.example";
        urlSafetyCheckUrl = "http://domainsafety.example/url/checkUrl.do";
        channelArtistUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/channel/artist";
        discoverInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/discover/info";
        discoverV2InfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/discover/v2/info";
        discoverRedStarUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/discover/v2/redStar";
        discoveryJsonUrl = "http://tieba.example/tieba/mobile/html/discovery/discovery.json";
        sensitiveWordsUrl = "http://res-static.example/config/m/android/sensitiveWords.json";
        payGateUrl = "https://paygate.example";
        illegalUrl = "https://illegal.example";
        channelTipsUrl = "http://res.example/config/m/android/channelTips.json";
        videoCutConfigUrl = "http://res.example/config/m/android/videoCutConfig.json";
        adConfigUrl = "https://ad.example/getAdConfig";
        share2ConfigUrl = "https://res.example/config/m/android/share2.json";
        shareLanguageUrl = "http://data.example/shareLanguage/personal?";
        heapPreferenceUrl = "https://res.example/config/m/android/heapPreference.json";
        zoneIndexUrl =  "http://mobile.example/zone/h5/index.html";
        soundEffectUrl = "http://res-static.example/config/m/android/soundEffect.json";

        scheduleOffchUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/offch";
        scheduleListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/list";
        mobPreviewUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/preview/v2/";
        rpInfoUrl = "http://mobile.example/zone/h5/rpinfo.html";

        // This is the only place that sets the web.example host. The declared default, Dev and
        // Test all use webtest.example, so before init this field is on the test page.
        officialDescUrl = "https://web.example/group_embed/officalDesc/index.html";
        pushUrl = "http://mobile.example/zone/getPushUrl.action";
        mobileTabsUrl = "http://data.example/mob/tabs";
        mobileRedirectUrl = "http://data.example/mobile/redirect";
        localPushUrl = "http://data.example/local/push";
        personalCenterListUrl = "http://data.example/personalcenter/list";
        redPointUrl = "http://wap.example/mobileweb/box/redPoint";
        yijianProfileUrl = "https://webpage.example/s/yijian/embed/1.8/index.html#/profile";

        musicListUrl = "http://config.example/musicLib/listMusic?stype=1&mtypeId=id&page=num&pageSize=size";
        videoRecommenderUrl = "https://recommender.example/v2/videorecommender";
        expressionUrl = "http://expression.example/expression/common?channel=YOUR_CHANNEL_ID&os=2&version=%s";
        musicPlayShareUrl = "https://media.example/share/play?id=";
        musicShareUrl = "https://media.example/share/music?id=";
        squareUrl = "http://tv.example/square/";
        // Unlike the declared default, which is on config-test.example, this moves the share list
        // to the production config host before it is copied below.
        shareListUrl = "http://config.example/1.0/share/getShareList?";

        // Has to follow the shareListUrl assignment above, because it copies the current reference
        // into ShareConfig's own static.
        ShareConfig.shareListUrl = shareListUrl;

        isMusicCollectedUrl = "http://topic.example/1.0/music/isCollected";
        collectMusicUrl = "http://topic.example/1.0/music/collectMusic";
        batchCollectMusicUrl = "http://topic.example/1.0/music/batchCollectMusic";
        cancelCollectMusicUrl = "http://topic.example/1.0/music/cancelCollectMusic";
        collectMusicListUrl = "http://topic.example/1.0/music/getCollectMusicList";

        musicSearchUrl = "http://config.example/musicLib/searchMusic?stype=1&nameKey=musicname&page=num&pageSize=size";
        fontUrl = "https://media.example/v2/font/";

        // The only assignment anywhere that takes this field off config-test.example.
        isodaConfigBaseUrl = "http://config.example/";
        // Only the showcase URL is reset here. imvBaseUrl keeps whatever applyDevUris last wrote.
        imvShowcaseUrl = "https://imv.example/article/showcase";
    }

    /**
     * Starts from the Dev set by calling applyDevUris, then applies overrides. Because the
     * overrides come after, any field written in both places ends with the value from this method.
     * For example, uploadVideoUrl is first set by applyDevUris and then replaced here with another
     * upload host, while shotInletUrl and imvBaseUrl are not written here and keep what
     * applyDevUris gave them.
     */
    public static void applyTestUris() {
        // Must stay the first statement; moving it later would let the Dev values overwrite the
        // Test overrides below.
        applyDevUris();

        // These six assignments repeat the values that applyDevUris has just written, so at
        // present they do not change the result. They would keep these values under Test if
        // applyDevUris were changed to write others.
        svRecommendBaseUrl = "http://sv-recommend-test.example/";
        topicExposureUrl = "http://topic-test.example/1.0/topicWork/mobile/exposure";
        sodaTopicBaseUrl = "http://topic-test.example/";
        ovoBaseUrl = "http://expression-test.example/";
        shenquTvBaseUrl = "http://tv-test.example/";
        svSearchBaseUrl = "http://sv-search-api-test.example/";

        // Replaces the upload trio that applyDevUris wrote, so Test uploads go to a different host
        // and port than Dev uploads.
        uploadVideoUrl = "http://203.0.113.4:8097/3g/uploadVideo";
        uploadAuthorityUrl = "http://203.0.113.4:8097/3g/uploadAuthority";
        uploadVideoMsgUrl = "http://203.0.113.4:8097/3g/uploadVideoMsg";
        vodIdUrl = "http://vod.example/cvodid";
        // applyDevUris never writes channelArtistUrl, so only Test moves it to the Test data
        // domain; applyProductUris rebuilds it from Product.
        channelArtistUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/channel/artist";
        findZcTabUrl = "http://203.0.113.2:8087/idol/findZcTab.action";
        tabPushInfoListUrl = "http://203.0.113.2:8082/dream/mobile/loadTabPushInfoList.action?ticket=";
        shareHtmlUrl = "http://wtest.example/s/share/share.html?";
        shareXUrl = "https://www.portal.example/share/x/";
        previewInfoListUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/preview/infoList";
        topicDataUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/v2/topic/data";
        topicPageUrl = "http://wtest.example/s/topic/";
        topicInfoListUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/topic/infoList";
        navInfoListUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/nav/infoList";
        tabNavUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/tab/nav/";
        previewShareUrl = "http://wtest.example/s/preview/share_";
        // discoverRedStarUrl and messageQueryUrl were built from the Dev domain by applyDevUris;
        // here both are rebuilt from the Test domain.
        discoverRedStarUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/discover/v2/redStar";
        discoverV2InfoUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/discover/v2/info";
        payGateUrl = "https://paygate-test.example";
        messageQueryUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/message/v2/query";
        // The sd entries and liveNoticeUrl are written only by this method, moving them from
        // d.example to dtest.example. No method moves them back.
        sdSettingUrl = "http://dtest.example/sd/setting/get";
        navV4Url = "http://dtest.example/nav/v4/infoList";
        indexV5Url = "http://dtest.example/index/v5/infoList";
        sdIndexUrl = "http://dtest.example/sd/index/infoList";
        sdCategoryUrl = "http://dtest.example/sd/category/get";
        sdCombosUrl = "http://dtest.example/s/sd/combos.json";
        liveNoticeUrl = "http://dtest.example/user/v5/liveNotice";
        sdFocusUrl = "http://dtest.example/sd/focus/get";
        sdRankUrl = "http://dtest.example/s/sd/rank";
        collectDataSourceUrl = "http://203.0.113.5:8080/datasource_web/collect.action";
        channelTipsUrl = "http://restest.example/config/m/android/channelTips.json";
        videoCutConfigUrl = "http://restest.example/config/m/android/videoCutConfig.json";
        // Final Test values differ from Dev in scheme: adConfigUrl ends as http here where Dev
        // writes https, and share2ConfigUrl ends as https where Dev writes http.
        adConfigUrl = "http://adtest.example/getAdConfig";
        share2ConfigUrl = "https://restest.example/config/m/android/share2.json";
        shareLanguageUrl = "http://datatest.example/shareLanguage/personal?";
        heapPreferenceUrl = "https://restest.example/config/m/android/heapPreference.json";
        zoneIndexUrl =  "http://test.mobile.example/zone/h5/index.html";
        soundEffectUrl = "http://restest.example/config/m/android/soundEffect.json";
        // Rebuilds the schedule and preview entries from the Test domain, replacing the Dev-domain
        // strings written by applyDevUris.
        scheduleOffchUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/offch";
        scheduleListUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/list";
        mobPreviewUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/preview/v2/";
        rpInfoUrl = "http://test.mobile.example/zone/h5/rpinfo.html";
        switchMobliveUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/switch/info?typeKey=moblive";
        stickerListUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/sticker/list/1,2";
        bgMusicRecommendUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/bgMusic/recommend";
        bgMusicSearchUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/bgMusic/search";
        officialDescUrl = "https://webtest.example/group_embed/officalDesc/index.html";
        pluginAllUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/plugin/all";
        // Replaces the dev.mobile host from applyDevUris with test.mobile.example.
        pushUrl = "http://test.mobile.example/zone/getPushUrl.action";
        // Test is the only environment that moves sameCityUrl off the production tv.example host.
        sameCityUrl = "http://tv-test.example/switch/square/sameCity";
        mobileTabsUrl  = "http://datatest.example/mob/tabs";
        mobileRedirectUrl = "http://datatest.example/mobile/redirect";
        localPushUrl = "http://datatest.example/local/push";
        // Overrides the data.example value that applyDevUris wrote, so under Test the field
        // returns to datatest.example.
        personalCenterListUrl = "http://datatest.example/personalcenter/list";
        redPointUrl = "http://wtest.example/mobileweb/box/redPoint";
        yijianProfileUrl = "http://legox.example/assets/yijian/1.8/preview/index.html#/profile";

        musicListUrl = "http://config-test.example/musicLib/listMusic?stype=1&mtypeId=id&page=num&pageSize=size";
        videoRecommenderUrl = "https://recommender.example/v2/videorecommender";
        musicPlayShareUrl = "https://media-test.example/share/play?id=";
        musicShareUrl = "https://media-test.example/share/music?id=";
        squareUrl = "http://tv-test.example/square/";

        expressionUrl = "http://expression-test.example/expression/common?channel=YOUR_TEST_CHANNEL_ID&os=2&version=%s";
        shareListUrl = "http://config-test.example/1.0/share/getShareList?";
        // Repeats the copy made inside applyDevUris. The value is unchanged, but the copy keeps
        // ShareConfig in line with whatever this method last assigned to shareListUrl.
        ShareConfig.shareListUrl = shareListUrl;

        isMusicCollectedUrl = "http://topic-test.example/1.0/music/isCollected";
        collectMusicUrl = "http://topic-test.example/1.0/music/collectMusic";
        batchCollectMusicUrl = "http://topic-test.example/1.0/music/batchCollectMusic";
        cancelCollectMusicUrl = "http://topic-test.example/1.0/music/cancelCollectMusic";
        collectMusicListUrl = "http://topic-test.example/1.0/music/getCollectMusicList";

        musicSearchUrl = "http://config-test.example/musicLib/searchMusic?stype=1&nameKey=musicname&page=num&pageSize=size";
        fontUrl = "https://media.example/v2-test/font/";

        // Same value as the declared default and the Dev assignment; it differs only from the one
        // written by applyProductUris.
        isodaConfigBaseUrl = "http://config-test.example/";

        // imvBaseUrl is not written here, so under Test it keeps the test-imv.example value set by
        // applyDevUris, matching this showcase host.
        imvShowcaseUrl = "https://test-imv.example/article/showcase";
    }
}
