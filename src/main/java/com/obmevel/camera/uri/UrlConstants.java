/*
 * Holds mutable static endpoint addresses and a config version number, initialised when the class
 * loads and overwritten per environment. setEnvironment compares its argument by reference with
 * EnvUriSetting.Dev, Product and Test and calls the matching setter. Each setter assigns only its
 * own subset of fields, so a field a setter skips keeps whatever value the initialiser or an
 * earlier call left. Addresses built from EnvUriSetting data domains are concatenated at the
 * moment of assignment.
 */
package com.obmevel.camera.uri;

import com.obmevel.baseapi.uriprovider.EnvUriSetting;

/**
 * Every field is public, static and non-final, so any caller can read or reassign it, and a reader
 * gets whatever value was assigned last.
 */
public class UrlConstants {


    //敏感词url
    public static String sensitiveWordsUrl = "http://res.3g.static-media.example/config/m/android/sensitiveWords.json";
    //上传图片url
    public static String uploadPhotoUrl = "http://order.media-app.example/order/uploadPhotoWithBucket.action";

    //SDK更新检测接口
    public static String lastSdkUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/link/lastsdk";

    /**
     * Ends with a slash so callers can append a final path segment; none of the three setters
     * assigns it, so it is the same in every environment.
     */
    public static String shareUrl = "http://www.media-app.example/share/i/";

    //用户监督上报统计
    public static String supervisionStatUrl = "http://statistics.media-app.example/statistics/MobileSupervisionSuccessRateStatisticsAction.json";


    /**
     * 摇一摇
     */
    /** 配置接口 */
    public static String shake2Url = "http://res0.3g.static-media.example/config/m/android/shake2.json";
    /** 弹幕配置 */
    public static String danmuUrl = "http://res.3g.media-app.example/config/m/android/danmu.json";
    /** 摇一摇搜索接口 */
    public static String shake2SearchUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/shake2/search";
    /** 摇一摇趋势接口 */
    public static String shake2TrendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/shake2/trend";
    /** 摇一摇推荐接口 */
    public static String shake2RecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/shake2/recommend";

    /**
     * 分享
     */
    /**分享配置*/
    public static String shareJsonUrl = "http://res.3g.static-media.example/config/m/android/share.json";

    //分享信息
    public static String shareInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/share/info";
    /**
     * Neither this field nor cherishUrl below is assigned by any setter, so both keep their
     * initial values in every environment.
     */
    public static String weekCardUrl = "http://m.media-app.example/earn/weekcard/mobile/index.html";
    public static String cherishUrl = "http://m.media-app.example/ents/cherish/InChannelIndex.action";
    /**签到记录*/
    public static String signInRecordsUrl = "http://ws.3g.media-app.example/signIn/records.html";
    /**主播签到记录*/
    public static String signInRecords4AnchorUrl = "http://ws.3g.media-app.example/signIn/records4anchor.html";
    /**签到排行榜*/
    public static String signInRankingsUrl = "http://ws.3g.media-app.example/signIn/rankings.html";
    /**主播签到排行榜*/
    public static String signInRankings4AnchorUrl = "http://ws.3g.media-app.example/signIn/rankings4anchor.html";


    /**
     * 媒体层配置
     * */
    public static String mediaConfigUrl = "http://res.3g.static-media.example/config/m/android/mediaconfig.json";

    /* 广播组过滤配置*/
    public static String broadcastGroupFilterUrl = "http://res.3g.media-app.example/config/m/android/broadCastGroupFilter.json";

    /**
     * All three setters assign channelWordsUrl: Dev and Test give it the same test host, and
     * Product restores this initial value.
     */
    public static String channelWordsUrl = "http://data.3g.media-app.example/channel/words";

    /*分辨率配置*/
    public static String resolutionConfigUrl = "http://res.3g.static-media.example/config/m/android/resolutionConfig.json";

    /*流量预警*/
    public static String netPromptModeUrl = "http://res.3g.media-app.example/config/m/android/netPromptMode.json";

    /**
     * 主播标签
     */
    public static String anchorTagsUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/anchor/tags";

    /**
     * 主播印象
     */
    public static String anchorImpressUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/anchorImpress/info?aid=";

    /**
     * 离线推荐
     */
    public static String offlineRecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/live/offlinerecommend/";
    /**
     * Only setTestUrls assigns mic2micUrl, so once Test has been selected, a later switch to Dev
     * or Product leaves the Test value in place.
     */
    public static String mic2micUrl = "http://res.3g.media-app.example/config/m/android/mic2mic.json";

    //连麦boot地址
    public static String lianMaiBootUrl = "http://order.media-app.example/order/mobile/html/lianMai/boot.html#!/index";

    /**
     * 排期接口
     */
    public static String scheduleNextUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/next";
    /**
     * Like scheduleNextUrl above, built from the Test data domain at class load; each setter
     * rebuilds all three schedule addresses from its own environment's data domain.
     */
    public static String scheduleListUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/list";
    public static String scheduleOffchUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/offch";

    /**
     * setProductUrls and setTestUrls assign rpInfoUrl and setDevUrls does not; Product writes the
     * same value as this initialiser.
     */
    public static String rpInfoUrl = "http://m.media-app.example/zone/h5/rpinfo.html";

    /**
     * h5游戏入口
     */
    public static String benchGameUrl = "http://act.media-app.example/act/benchGame.html";

    public static String paosaoUrl = "http://web.media-app.example/paosao/";

    /**
     * A plain number kept alongside the URLs: Dev and Product set it to 133 and Test to 60108, so
     * calling setTestUrls and then setProductUrls ends at 133.
     */
    public static int configVersion = 133;

    /**
     * 开播设置页面入口
     */
    public static String liveRoomSettingUrl = "http://order.media-app.example/order/mobile/html/liveroom/setting.html";

    /**
     * Like freeTrafficUrl below, this https address is assigned by no setter.
     */
    public static String cancelLiveRoomUrl = "https://order.media-app.example/order/mobile/html/liveroom/cancelLiveRoom.html";

    public static String freeTrafficUrl = "https://web.media-app.example/group_topic/freetraffic/index.html";

    /**
     * 获取环境配置
     *
     * @param settings 环境参数的提取类
     */
    public static void setEnvironment(EnvUriSetting settings) {
        // Compares by reference with the three constants; if none matches, null included, no
        // setter runs and every field keeps its current value.
        if (settings == EnvUriSetting.Dev) {
            // setDevUrls leaves shareJsonUrl, mediaConfigUrl, resolutionConfigUrl, mic2micUrl,
            // rpInfoUrl and lastSdkUrl untouched, so these keep their values from class load or
            // from an earlier Product or Test call.
            setDevUrls();
        } else if (settings == EnvUriSetting.Product) {
            // setProductUrls assigns most environment fields but not mic2micUrl; fields that no
            // setter touches, such as shareUrl or uploadPhotoUrl, stay at their initial values.
            setProductUrls();
        } else if (settings == EnvUriSetting.Test) {
            // setTestUrls leaves sensitiveWordsUrl, the four sign-in addresses and lastSdkUrl
            // untouched, so after a Dev call they keep the Dev values.
            setTestUrls();
        }
    }

    /**
     * 调试环境
     */
    public static void setDevUrls() {

        //UrlConstants Dev
        sensitiveWordsUrl = "http://restest.3g.media-app.example/config/m/android/sensitiveWords.json";
        shake2Url = "http://resdev.3g.media-app.example/config/m/android/shake2.json";
        danmuUrl = "http://restest.3g.media-app.example/config/m/android/danmu.json";
        shake2SearchUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/shake2/search";
        shake2RecommendUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/shake2/recommend";
        shake2TrendUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/shake2/trend";


        /**签到*/
        signInRecordsUrl = "http://wstest.3g.media-app.example/signIn/records.html";
        // setDevUrls and setProductUrls assign all four sign-in pages; setTestUrls assigns none of
        // them.
        signInRecords4AnchorUrl = "http://wstest.3g.media-app.example/signIn/records4anchor.html";
        signInRankingsUrl = "http://wstest.3g.media-app.example/signIn/rankings.html";
        signInRankings4AnchorUrl = "http://wstest.3g.media-app.example/signIn/rankings4anchor.html";

        channelWordsUrl = "http://datatest.3g.media-app.example/channel/words";

        shareInfoUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/share/info";

        netPromptModeUrl = "http://resdev.3g.media-app.example/config/m/android/netPromptMode.json";

        anchorTagsUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/anchor/tags";
        anchorImpressUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/anchorImpress/info?aid=";

        offlineRecommendUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/live/offlinerecommend/";

        // Each setter builds the next, list and offch addresses from one data domain, so the three
        // share a host after any setter call.
        scheduleNextUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/schedule/next";
        scheduleListUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/schedule/list";
        scheduleOffchUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/schedule/offch";

        // Dev and Test assign the same test address here; Product restores the initial one.
        broadcastGroupFilterUrl = "http://restest.3g.media-app.example/config/m/android/broadCastGroupFilter.json";

        // Same value as the initialiser and setProductUrls; only setTestUrls changes
        // configVersion.
        configVersion = 133;
        paosaoUrl = "http://webtest.media-app.example/paosao/ ";
    }

    /**
     * 生产环境
     */
    public static void setProductUrls() {

        //UrlConstants pro
        sensitiveWordsUrl = "http://res.3g.static-media.example/config/m/android/sensitiveWords.json";
        shake2Url = "http://res0.3g.static-media.example/config/m/android/shake2.json";
        danmuUrl = "http://res.3g.media-app.example/config/m/android/danmu.json";
        shake2SearchUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/shake2/search";
        shake2RecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/shake2/recommend";
        shake2TrendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/shake2/trend";

        shareJsonUrl = "http://res.3g.static-media.example/config/m/android/share.json";

        shareJsonUrl = "http://res.3g.static-media.example/config/m/android/share.json";


        /**签到*/
        signInRecordsUrl = "http://ws.3g.media-app.example/signIn/records.html";
        signInRecords4AnchorUrl = "http://ws.3g.media-app.example/signIn/records4anchor.html";
        signInRankingsUrl = "http://ws.3g.media-app.example/signIn/rankings.html";
        signInRankings4AnchorUrl = "http://ws.3g.media-app.example/signIn/rankings4anchor.html";

        // Assigned by Product and Test only; Dev keeps whatever mediaConfigUrl held before.
        mediaConfigUrl = "http://res.3g.static-media.example/config/m/android/mediaconfig.json";

        broadcastGroupFilterUrl = "http://res.3g.media-app.example/config/m/android/broadCastGroupFilter.json";

        channelWordsUrl = "http://data.3g.media-app.example/channel/words";

        // Product assigns a host different from this field's initialiser, so setProductUrls
        // changes resolutionConfigUrl even when no other setter has run.
        resolutionConfigUrl = "http://res.3g.media-app.example/config/m/android/resolutionConfig.json";

        shareInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/share/info";

        // As with resolutionConfigUrl, Product's host differs from the initialiser, so this
        // assignment changes netPromptModeUrl from its class-load value.
        netPromptModeUrl = "http://res.3g.static-media.example/config/m/android/netPromptMode.json";

        anchorTagsUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/anchor/tags";
        anchorImpressUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/anchorImpress/info?aid=";

        offlineRecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/live/offlinerecommend/";

        scheduleNextUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/next";
        scheduleListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/list";
        scheduleOffchUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/offch";

        rpInfoUrl = "http://m.media-app.example/zone/h5/rpinfo.html";

        // Only setProductUrls assigns lastSdkUrl; its initialiser builds it from the Test data
        // domain, and Dev and Test calls leave it as it is.
        lastSdkUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/link/lastsdk";

        configVersion = 133;
        paosaoUrl = "http://web.media-app.example/paosao/";
    }

    /**
     * 测试环境
     */
    public static void setTestUrls() {
        //UrlConstants Test
        shake2Url = "http://restest.3g.media-app.example/config/m/android/shake2.json";
        danmuUrl = "http://restest.3g.media-app.example/config/m/android/danmu.json";
        shake2RecommendUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/shake2/recommend";
        shake2TrendUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/shake2/trend";
        shake2SearchUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/shake2/search";


        //分享配置Test
        shareJsonUrl = "http://restest.3g.media-app.example/config/m/android/share.json";

        // mediaConfigUrl and resolutionConfigUrl both move to the test resource host here; Product
        // restores mediaConfigUrl's initial value.
        mediaConfigUrl = "http://restest.3g.media-app.example/config/m/android/mediaconfig.json";

        channelWordsUrl = "http://datatest.3g.media-app.example/channel/words";

        resolutionConfigUrl = "http://restest.3g.media-app.example/config/m/android/resolutionConfig.json";

        broadcastGroupFilterUrl = "http://restest.3g.media-app.example/config/m/android/broadCastGroupFilter.json";

        shareInfoUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/share/info";

        netPromptModeUrl = "http://restest.3g.media-app.example/config/m/android/netPromptMode.json";

        anchorTagsUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/anchor/tags";
        anchorImpressUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/anchorImpress/info?aid=";

        mic2micUrl = "http://restest.3g.media-app.example/config/m/android/mic2mic.json";

        offlineRecommendUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/live/offlinerecommend/";

        scheduleNextUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/next";
        scheduleListUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/list";
        scheduleOffchUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/offch";

        // Test's own host; Product restores the initialiser's value, and Dev leaves this one in
        // place.
        rpInfoUrl = "http://test.m.media-app.example/zone/h5/rpinfo.html";

        // The only setter that moves configVersion away from 133.
        configVersion = 60108;

        paosaoUrl = "http://webtest.media-app.example/paosao/ ";
    }
}
