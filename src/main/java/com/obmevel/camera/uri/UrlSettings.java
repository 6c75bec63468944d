/*
 * Keeps a second set of mutable static endpoint addresses, initialised for the Product environment
 * at class load and switched by setEnvironment. setEnvironment logs its argument, dispatches by
 * reference to setDevUrls, setProductUrls or setTestUrls, and then rebuilds pluginsUrl, the one
 * field derived from another field. Each of the three setters assigns the same eighteen fields
 * from its environment's data or idx domain or from literal hosts; schoolOfficialListUrl and
 * authApplyCapableUrl are never reassigned.
 */
package com.obmevel.camera.uri;

import android.util.Log;

import com.obmevel.baseapi.uriprovider.EnvUriSetting;

public class UrlSettings {

    /*
     基础请求dataBaseUrl

     */
    public static String dataBaseUrl = "http://" + EnvUriSetting.Product.getDataDomain();
    /**
     * Static fields initialise in textual order, so dataBaseUrl must stay above this line;
     * afterwards only setEnvironment recomputes pluginsUrl, and a direct call to one of the three
     * setters leaves it on the previous base.
     */
    public static String pluginsUrl = dataBaseUrl + "/link/plugins";

    //navs相关接口
    public static String navsUrl = "http://" + EnvUriSetting.Product.getIdxDomain() + "/" + EnvUriSetting.getUriAppType() + "/navs";
    /**
     * Keeps the fixed query typeKey=idx in every environment; only the data domain in front of it
     * changes.
     */
    public static String switchInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/switch/info?typeKey=idx";
    public static String idxBaseUrl = "http://" + EnvUriSetting.Product.getIdxDomain();
    /**
     * Built exactly like dataBaseUrl, and each setter assigns both from the same domain, leaving
     * the two strings equal.
     */
    public static String dataRootUrl = "http://" + EnvUriSetting.Product.getDataDomain();
    /**
     * A literal host per environment, not derived from EnvUriSetting; each setter picks its own.
     */
    public static String staticHostUrl = "http://d.3g.media-app.example";
    //预览相关接口
    public static String previewInfoListUrl = "http://" + EnvUriSetting.Product.getIdxDomain() + "/previewV2/infoList";
    public static String previewV2Url = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/preview/v2/";
    public static String topicInfoListUrl = "http://" + EnvUriSetting.Product.getIdxDomain() + "/topic/infoList";
    public static String topicDataUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/v2/topic/data";
    /**
     * Ends in share_ so callers append a suffix straight after it; the three setters use three
     * different literal hosts.
     */
    public static String topicShareUrl = "http://w.3g.media-app.example/s/topicv2/share_";
    public static String resourceBizUrl = "http://" + EnvUriSetting.Product.getIdxDomain() + "/resource/biz";

    /**
     * areaJsonUrl and idxJsonUrl are fixed resource addresses; the setters swap only their host
     * and keep the file paths.
     */
    public static String areaJsonUrl = "http://res.3g.media-app.example/config/m/android/area.json";
    public static String idxJsonUrl = "http://res.3g.media-app.example/config/m/android/idx.json";

    /**
     * The trailing question mark lets callers append a query string directly.
     */
    public static String liveAnchorUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/channel/v2/liveAnchor?";
    public static String copingExtendedIconUrl = "http://" + EnvUriSetting.Product.getIdxDomain() + "/coping/extendedIcon";

    //学校官方接口
    public static String schoolOfficialListUrl = "http://aq.media-app.example/p/school/officialList.do";

    /* 获取身份认证开关能力接口*/
    public static String authApplyCapableUrl = "http://order.media-app.example/order/mobile/getAuthApplyCapable.action";

    /**
     * Trailing slash left so a path segment can be appended.
     */
    public static String assembleUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/play/assemble/";

    /*主播信息页面*/
    public static String anchorInfoUrl = "https://web.media-app.example/livePlay/anchor-info.html";

    /**
     * 获取环境配置，一次赋值全文件均有效
     *
     * @param settings 环境参数的提取类
     */
    public static void setEnvironment(EnvUriSetting settings) {

        // Logged at error level through android.util.Log before any dispatch, using the argument's
        // string form.
        Log.e("UrlSettings", "init enr=" + settings);
        // If no constant matches, no setter runs, yet pluginsUrl below is still rebuilt from the
        // unchanged dataBaseUrl, which gives the same string as before.
        if (settings == EnvUriSetting.Dev) {
            setDevUrls();
        } else if (settings == EnvUriSetting.Product) {
            setProductUrls();
        } else if (settings == EnvUriSetting.Test) {
            setTestUrls();
        }
        //插件地址依赖dataBaseUrl，切换环境后重新拼接
        pluginsUrl = dataBaseUrl + "/link/plugins";
    }

    /**
     * 调试环境
     */
    public static void setDevUrls() {
        //基础请求接口Dev
        dataBaseUrl = "http://" + EnvUriSetting.Dev.getDataDomain();
        // getUriAppType takes no environment, so the navs path segment is the same in every
        // environment; only the idx domain before it changes.
        navsUrl = "http://" + EnvUriSetting.Dev.getIdxDomain() + "/" + EnvUriSetting.getUriAppType() + "/navs";
        switchInfoUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/switch/info?typeKey=idx";
        idxBaseUrl = "http://" + EnvUriSetting.Dev.getIdxDomain();
        dataRootUrl = "http://" + EnvUriSetting.Dev.getDataDomain();
        staticHostUrl = "http://ddev.3g.media-app.example";
        //预览接口Dev
        previewInfoListUrl = "http://" + EnvUriSetting.Dev.getIdxDomain() + "/previewV2/infoList";
        previewV2Url = "http://" + EnvUriSetting.Dev.getDataDomain() + "/mob/preview/v2/";
        topicInfoListUrl = "http://" + EnvUriSetting.Dev.getIdxDomain() + "/topic/infoList";
        topicDataUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/mob/v2/topic/data";
        topicShareUrl = "http://wdev.3g.media-app.example/s/topicv2/share_";
        resourceBizUrl = "http://" + EnvUriSetting.Dev.getIdxDomain() + "/resource/biz";

        areaJsonUrl = "http://resdev.3g.media-app.example/config/m/android/area.json";
        idxJsonUrl = "http://resdev.3g.media-app.example/config/m/android/idx.json";
        liveAnchorUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/channel/v2/liveAnchor?";
        copingExtendedIconUrl = "http://" + EnvUriSetting.Dev.getIdxDomain() + "/coping/extendedIcon";

        assembleUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/play/assemble/";

        // Uses https in all three environments, unlike the other addresses in this class.
        anchorInfoUrl = "https://webdev.media-app.example/livePlay/anchor-info.html";
    }

    /**
     * 生产环境
     */
    public static void setProductUrls() {

        //基础请求接口ded
        dataBaseUrl = "http://" + EnvUriSetting.Product.getDataDomain();
        // Uses the same expressions as the field initialisers, so setProductUrls returns all
        // eighteen switched fields to their class-load values.
        navsUrl = "http://" + EnvUriSetting.Product.getIdxDomain() + "/" + EnvUriSetting.getUriAppType() + "/navs";
        switchInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/switch/info?typeKey=idx";
        idxBaseUrl = "http://" + EnvUriSetting.Product.getIdxDomain();
        dataRootUrl = "http://" + EnvUriSetting.Product.getDataDomain();
        staticHostUrl = "http://d.3g.media-app.example";
        previewInfoListUrl = "http://" + EnvUriSetting.Product.getIdxDomain() + "/previewV2/infoList";
        previewV2Url = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/preview/v2/";
        topicInfoListUrl = "http://" + EnvUriSetting.Product.getIdxDomain() + "/topic/infoList";
        topicDataUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/v2/topic/data";
        topicShareUrl = "http://w.3g.media-app.example/s/topicv2/share_";

        resourceBizUrl = "http://" + EnvUriSetting.Product.getIdxDomain() + "/resource/biz";

        areaJsonUrl = "http://res.3g.media-app.example/config/m/android/area.json";
        idxJsonUrl = "http://res.3g.media-app.example/config/m/android/idx.json";
        liveAnchorUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/channel/v2/liveAnchor?";
        copingExtendedIconUrl = "http://" + EnvUriSetting.Product.getIdxDomain() + "/coping/extendedIcon";

        assembleUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/play/assemble/";

        anchorInfoUrl = "https://web.media-app.example/livePlay/anchor-info.html";
    }

    /**
     * 测试环境
     */
    public static void setTestUrls() {
        //基础请求接口test
        navsUrl = "http://" + EnvUriSetting.Test.getIdxDomain() + "/" + EnvUriSetting.getUriAppType() + "/navs";
        // Test assigns navsUrl and switchInfoUrl before dataBaseUrl; the order has no effect
        // because no assignment in these setters reads another field of this class.
        switchInfoUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/switch/info?typeKey=idx";
        dataBaseUrl = "http://" + EnvUriSetting.Test.getDataDomain();
        idxBaseUrl = "http://" + EnvUriSetting.Test.getIdxDomain();
        dataRootUrl = "http://" + EnvUriSetting.Test.getDataDomain();
        staticHostUrl = "http://dtest.3g.media-app.example";
        //预览接口Test
        previewInfoListUrl = "http://" + EnvUriSetting.Test.getIdxDomain() + "/previewV2/infoList";
        previewV2Url = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/preview/v2/";
        topicInfoListUrl = "http://" + EnvUriSetting.Test.getIdxDomain() + "/topic/infoList";
        topicDataUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/v2/topic/data";
        // The share_ suffix is kept, so callers append to topicShareUrl the same way in every
        // environment.
        topicShareUrl = "http://wtest.3g.media-app.example/s/topicv2/share_";
        resourceBizUrl = "http://" + EnvUriSetting.Test.getIdxDomain() + "/resource/biz";
        areaJsonUrl = "http://restest.3g.media-app.example/config/m/android/area.json";
        idxJsonUrl = "http://restest.3g.media-app.example/config/m/android/idx.json";
        liveAnchorUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/channel/v2/liveAnchor?";
        copingExtendedIconUrl = "http://" + EnvUriSetting.Test.getIdxDomain() + "/coping/extendedIcon";

        assembleUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/play/assemble/";

        anchorInfoUrl = "https://webtest.media-app.example/livePlay/anchor-info.html";
    }
}
