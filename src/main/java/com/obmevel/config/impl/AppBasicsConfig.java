/*
 * Callback that turns the received config map into public fields, mostly switches parsed from
 * small JSON strings. onDataReceived first applies a throttle whose state lives in volatile
 * fields, then hands each key to a dedicated parser. The parsers catch and log their own JSON
 * errors, so one malformed value does not stop the later ones. Fields whose key is absent mostly
 * keep their current values, but some are reset to null, empty or default values, as noted at each
 * step.
 */
package com.obmevel.config.impl;

import android.text.TextUtils;

import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.config.Config;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppBasicsConfig implements Config.ConfigCallback {
    public String webProcessWebList = null;
    public boolean dollCouponShare;
    public boolean dollCouponDialog;
    public boolean unicomWspxSwitch;
    public int wwanLongtimeMinute;
    public String openButtonTitle;
    public boolean alertFree;
    public String tipsUseWwanFirst;
    public String tipsUseWwanLongtime;
    public String freeDataGridTitle;
    public String freeDataGridIconUrl;
    /**
     * Set at the start of every callback, even one the throttle below then skips.
     */
    public volatile boolean loaded;
    public boolean totalSwitch = false;

    public boolean autoRecycle = true;
    public boolean anrCollect = true;
    public boolean anrAllStack = true;
    public boolean ilOrigin = false;
    public boolean recycleImageOn = true;
    public boolean bigImageRecycle = true;
    public int bigImageRecycleSize = 5;
    public boolean homepagePreload = true;
    public int homepagePreloadIndex = -1;
    public boolean uncatchM = true;
    public int srvRspSwitch = 0;
    public int logLevel = 0;
    public boolean threadsSwitch = false;
    public boolean webActivityProcess = false;
    public String performanceEventTrack;

    public int tinyVideoSwitch = 0;
    public int homeRewardVisible = -1;
    public int tinyVideoWhiteListSwitch = 0;
    public int smallVideoGuessRankSwitch = 0;
    public String smallVideoGuessRankUrl;
    public String mediaRecorderSettings;
    //企业小视频开关
    public int tinyVideoCorporateSwitch = 0;
    //标签位置
    public String tabLocation;
    public List<String> playWithMcList = new ArrayList<>();
    //跳过绑定手机的次数
    public int bindingPhoneSkipCount = -1;

    public String dnsConfig;
    public String okHttpConfig;
    public String httpsConfig;
    public boolean homeRewardSwitch = false;
    /**
     * Throttle state: canUpdate is cleared for five minutes after a performance config arrives,
     * and lastSdkLong remembers the LoginUtils value seen at the last accepted update (-1 before
     * the first).
     */
    private volatile boolean canUpdate = true;
    private volatile long lastSdkLong = -1;

    @Override
    public void onDataReceived(Map<String, String> configs, Map<String, String> extend) {
        loaded = true;
        // An update is skipped only when the window is closed and the LoginUtils value is
        // unchanged; a different value is processed at once, even inside the window.
        if (!canUpdate && lastSdkLong == LoginUtils.getSdkLongValue()) {
            return;
        }
        lastSdkLong = LoginUtils.getSdkLongValue();
        //收到性能配置后5分钟内不再重复更新
        if (configs.get("performance") != null) {
            canUpdate = false;
            // The reset runs as a task posted to the main thread; canUpdate is volatile so the
            // thread delivering the next callback sees it.
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    canUpdate = true;
                }
            }, 300000L);
        }
        setPerformanceEventTrack(
                configs.get("PerformanceEventTrack"));
        parsePerfConfig(configs.get("performance"),
                configs.get("srvRspStatistics"));
        // Arguments do not follow key names: MagicCenterTabBarItem fills the tinyVideoSwitch
        // parameter and the tinyVideoSwitch key fills the white-list parameter. So a {"switch":1}
        // under the tinyVideoSwitch key sets tinyVideoWhiteListSwitch to 1.
        parseTinyVideoConfig(configs.get("MagicCenterTabBarItem"),
                configs.get("tinyVideoSwitch"),
                configs.get("mediaRecorderSettings"),
                configs.get(
                        "smallVideoGuessRankEntryConfig"),
                configs.get("tinyVideoCorporateSwitch"));
        parseUnicomWspxConfig(configs.get("unicom_wspx"));
        parseFreeDataAreaConfig(configs.get("FreeTrafficAreaConfig"));
        // These four are assigned unconditionally, so a missing key resets them to null. By
        // contrast, webprocessweblist below keeps its value when absent.
        tabLocation = configs.get("TabLocation");
        dnsConfig = configs.get("DNSv2");
        okHttpConfig = configs.get("OKHttp");
        httpsConfig = configs.get("https");
        if (configs.containsKey("webprocessweblist")) {
            webProcessWebList = configs.get(
                    "webprocessweblist");
        }
        // Both coupon switches fall back to false on a missing, empty or malformed value, so they
        // are reset on every accepted update.
        dollCouponShare = parseSwitch(
                configs.get("dollCoupnShare"), false);
        dollCouponDialog = parseSwitch(
                configs.get("dollCouponDialog"), false);
        parsePlayWithMcConfig(
                configs.get("playWithMc"));
        parseBindingPhoneSkipCount(
                configs.get("bindingPhoneSkipCount"));

        MLog.info("AppBasicsConfig",
                "TabLocation: %s \n DNSv2: %s \n https: %s",
                tabLocation == null ? "" : tabLocation, dnsConfig == null ? "" : dnsConfig,
                httpsConfig == null ? "" : httpsConfig);
        //福利标签配置
        parseHomeReward(configs.get("homeRewardActivity"));
        parseHappyCampTip(configs.get("HappyCampTip"));
        // toString() returns only the class name, so this line logs that constant, not the field
        // values.
        MLog.info("AppBasicsConfig", toString());
    }

    private void setPerformanceEventTrack(String performanceEventTrack) {
        this.performanceEventTrack = performanceEventTrack;
    }

    /**
     * Only a non-empty value whose JSON has an integer visible changes homeRewardVisible;
     * otherwise it keeps its current value, -1 until first set.
     */
    private void parseHappyCampTip(String config) {
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject sw = new JSONObject(config);
                homeRewardVisible = sw.getInt("visible");
            } catch (JSONException e) {
                MLog.error("AppBasicsConfig", e);
            }
        }
    }

    /**
     * The performance JSON requires totalswitch; the other keys are optional and each overwrites
     * its field only when present. Flags become true only for the value 1, so {"autorecycle":2}
     * turns autoRecycle off.
     */
    private void parsePerfConfig(String result, String srvRspStatistics) {
        MLog.info("AppBasicsConfig", "parsePerfConfig %s",
                srvRspStatistics == null ? "" : srvRspStatistics);
        if (!StringUtils.isNullOrEmpty(result)) {
            try {
                JSONObject perfJSON = new JSONObject(result);
                // getInt throws when totalswitch is missing or non-numeric, which jumps to the
                // catch and leaves every flag below unchanged.
                totalSwitch = perfJSON.getInt("totalswitch") == 1;
                if (perfJSON.has("autorecycle")) {
                    autoRecycle = perfJSON.getInt("autorecycle") == 1;
                }
                if (perfJSON.has("anrcollect")) {
                    anrCollect = perfJSON.getInt("anrcollect") == 1;
                }
                if (perfJSON.has("anrallstack")) {
                    anrAllStack = perfJSON.getInt("anrallstack") == 1;
                }
                if (perfJSON.has("loglevel")) {
                    logLevel = perfJSON.getInt("loglevel");
                }
                if (perfJSON.has("ilorgin")) {
                    ilOrigin = perfJSON.getInt("ilorgin") == 1;
                }
                if (perfJSON.has("recycleimageOn")) {
                    recycleImageOn = perfJSON.getInt("recycleimageOn") == 1;
                }
                if (perfJSON.has("bigimagerecycle")) {
                    bigImageRecycle = perfJSON.getInt("bigimagerecycle") == 1;
                }
                if (perfJSON.has("bigimagerecyclesize")) {
                    bigImageRecycleSize = perfJSON.getInt("bigimagerecyclesize");
                }
                if (perfJSON.has("homepagepreload")) {
                    homepagePreload = perfJSON.getInt("homepagepreload") == 1;
                }
                if (perfJSON.has("homepagepreloadindex")) {
                    homepagePreloadIndex = perfJSON.getInt("homepagepreloadindex");
                }
                if (perfJSON.has("uncatchm")) {
                    uncatchM = perfJSON.getInt("uncatchm") == 1;
                }
                if (perfJSON.has("threads")) {
                    threadsSwitch = perfJSON.getInt("threads") == 1;
                }
                if (perfJSON.has("webactivityprocess")) {
                    webActivityProcess = perfJSON.getInt("webactivityprocess") == 1;
                }
            } catch (JSONException e) {
                MLog.error("AppBasicsConfig", e);
            }
        }
        // Checked only for null: an empty string reaches the parser, fails and is logged, leaving
        // srvRspSwitch unchanged.
        if (srvRspStatistics != null) {
            try {
                JSONObject srvRspJSON = new JSONObject(srvRspStatistics);
                srvRspSwitch = srvRspJSON.getInt("switch");
            } catch (Throwable t) {
                MLog.error("AppBasicsConfig", t);
            }
        }
    }

    //福利标签是否被打开
    private void parseHomeReward(String config) {
        // optInt defaults to 0, so a JSON object without switch turns homeRewardSwitch off, while
        // a null or unparseable value keeps the previous setting.
        if (config != null) {
            try {
                JSONObject sw = new JSONObject(config);
                homeRewardSwitch = sw.optInt("switch", 0) == 1;
            } catch (JSONException e) {
                MLog.error("AppBasicsConfig", e);
            }
        }
    }

    @Deprecated
    private boolean parseSwitch(String config, boolean defVal) {
        if (TextUtils.isEmpty(config)) {
            return defVal;
        } else {
            try {
                JSONObject sw = new JSONObject(config);
                return sw.getInt("switch") == 1;
            } catch (JSONException e) {
                MLog.error("AppBasicsConfig", e);
                return defVal;
            }
        }
    }

    private void parseTinyVideoConfig(String tinyVideoSwitch, String tinyVideoWhiteList,
            String mediaRecorderSettings, String smallVideoGuessRankEntryConfig,
            String tinyVideoCorporateSwitch) {
        MLog.info("TinyVideoConfig", "tinyVideoSwitch: %s, tinyVideoWhiteList: %s, "
                        + "mediaRecorderSettings: %s,smallVideoGuessRankEntryConfig: %s, "
                        + "tinyVideoCorporateSwitch: %s",
                tinyVideoSwitch, tinyVideoWhiteList, mediaRecorderSettings,
                smallVideoGuessRankEntryConfig, tinyVideoCorporateSwitch);

        // Each key has its own try block, so one malformed value does not stop the others; a
        // failed parse keeps that field's previous value.
        if (tinyVideoSwitch != null && !tinyVideoSwitch.isEmpty()) {
            try {
                JSONObject sw = new JSONObject(tinyVideoSwitch);
                this.tinyVideoSwitch = sw.getInt("switch");
            } catch (Throwable tt) {
                MLog.error("TinyVideoConfig", tt);
            }
        }
        if (tinyVideoWhiteList != null && !tinyVideoWhiteList.isEmpty()) {
            try {
                JSONObject sw = new JSONObject(tinyVideoWhiteList);
                this.tinyVideoWhiteListSwitch = sw.getInt("switch");
            } catch (Throwable tt) {
                MLog.error("TinyVideoConfig", tt);
            }
        }
        // Copied as is, so a missing key resets it to null.
        this.mediaRecorderSettings = mediaRecorderSettings;

        //小视频猜排名配置
        if (smallVideoGuessRankEntryConfig != null && !smallVideoGuessRankEntryConfig.isEmpty()) {
            try {
                JSONObject json = new JSONObject(smallVideoGuessRankEntryConfig);
                // The switch is stored before url is read, so JSON lacking url updates the switch,
                // throws, and keeps the previous url.
                this.smallVideoGuessRankSwitch = json.getInt("switch");
                this.smallVideoGuessRankUrl = json.getString("url");
            } catch (Throwable tt) {
                MLog.error("TinyVideoConfig", tt);
            }
        }

        //企业小视频开关
        if (!FP.empty(tinyVideoCorporateSwitch)) {
            try {
                JSONObject sw = new JSONObject(tinyVideoCorporateSwitch);
                this.tinyVideoCorporateSwitch = sw.getInt("switch");
            } catch (Throwable tt) {
                MLog.error("TinyVideoConfig", tt);
            }
        }
    }

    public void parseUnicomWspxConfig(String unicomWspx) {
        MLog.info("AppBasicsConfig", "parseUnicomWspxConfig: %s", unicomWspx);
        if (!FP.empty(unicomWspx)) {
            try {
                JSONObject json = new JSONObject(unicomWspx);
                // optInt and optString return 0 and "" for missing keys, so any parseable object
                // overwrites the switch and the minutes. use_tips_key names the nested object
                // holding the tip texts, and alertFree is true only when that name is
                // "alert_free".
                this.unicomWspxSwitch = json.optInt("switch") == 1;
                this.wwanLongtimeMinute = json.optInt("wwan_longtime_minute");
                String useTipsKey = json.optString("use_tips_key");
                JSONObject tips = json.optJSONObject(useTipsKey);
                this.alertFree = "alert_free".equals(useTipsKey);
                // The three texts keep their previous values when the named object is absent.
                if (tips != null) {
                    openButtonTitle = tips.optString("open_button_title");
                    tipsUseWwanFirst = tips.optString("tips_use_wwan_first");
                    tipsUseWwanLongtime = tips.optString("tips_use_wwan_longtime");
                }
            } catch (Throwable t) {
                MLog.error("AppBasicsConfig", "parseUnicomWspxConfig error", t);
            }
        }
    }

    public void parseFreeDataAreaConfig(String freeDataAreaCon) {
        MLog.info("AppBasicsConfig", "parseFreeDataAreaConfig: %s", freeDataAreaCon);
        if (!FP.empty(freeDataAreaCon)) {
            try {
                JSONObject json = new JSONObject(freeDataAreaCon);
                // Missing keys yield empty strings, not null.
                this.freeDataGridTitle = json.optString("gridTitle");
                this.freeDataGridIconUrl = json.optString("gridIconUrl");
            } catch (Throwable t) {
                MLog.error("AppBasicsConfig", "parseFreeDataAreaConfig error", t);
            }
        }
    }

    private void parsePlayWithMcConfig(String playWithMC) {
        MLog.info("AppBasicsConfig", "parse PlayWithMC Config: %s", playWithMC);
        if (!TextUtils.isEmpty(playWithMC)) {
            try {
                JSONArray jsonArray = new JSONArray(playWithMC);
                // Cleared only after the array parses, so an empty or malformed value keeps the
                // old list. A successful parse replaces the list entirely, and a duplicate ID
                // appears twice.
                playWithMcList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String sid = jsonArray.getString(i);
                    playWithMcList.add(sid);
                }
            } catch (JSONException e) {
                MLog.error("AppBasicsConfig", "parse PlayWithMC Config error: ", e);
            }
        }
    }

    private void parseBindingPhoneSkipCount(String config) {
        // A null or empty value resets the count to -1, while a value that fails to parse or lacks
        // skipcount keeps the previous count.
        if (config != null && !config.isEmpty()) {
            try {
                JSONObject json = new JSONObject(config);
                bindingPhoneSkipCount = json.getInt("skipcount");
            } catch (Throwable tt) {
                MLog.error("BindPhoneConfig", tt);
            }
        } else {
            bindingPhoneSkipCount = -1;
        }
        MLog.info("AppBasicsConfig", "bindingPhoneSkipCount : %d", bindingPhoneSkipCount);
    }

    @Override
    public String toString() {
        return "AppBasicsConfig";
    }
}
