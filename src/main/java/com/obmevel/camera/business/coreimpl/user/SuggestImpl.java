/*
 * Provides feedback classifies and builds the feedback payload. parseClassifies turns a JSON array
 * from the server into SuggestClassify objects, which the classify listener stores in
 * classifyList. getContext2 supplies the application context that the listeners and the payload
 * use. FeedbackNyyValue wraps the user's text and contact info with device, network and channel
 * details and renders them as a JSON object string.
 */
package com.obmevel.camera.business.coreimpl.user;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.camera.setting.SuggestClassify;
import com.obmevel.camera.setting.SuggestClassifyProvider;
import com.obmevel.camera.setting.SuggestClassifyProviderExt;
import com.obmevel.camera.setting.SuggestInfo;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.AppMetaDataUtil;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependent = SuggestClassifyProvider.class)
public class SuggestImpl extends AbstractBaseCore implements SuggestClassifyProviderExt{
    /**
     * Package-private and changed in place by ClassifyListListener on each successful classify
     * response.
     */
    ArrayList<SuggestClassify> classifyList = new ArrayList<SuggestClassify>();
    private SuggestClassify currentClassify;

    @Override
    public SuggestClassify getSuggestClassify() {
        return currentClassify;
    }

    //////////////////////////////parseClassify/////////////////////////////////

    final Context getContext2() {
        // Returns the application context from BasicConfig; the feedback listeners and the Data
        // fields all rely on it.
        return BasicConfig.getInstance().getAppContext();
    }
    /**
     * Returns a new list on each call, empty for null or empty input, and skips entries that are
     * not objects or have no subQuestions array. Any exception ends parsing and returns the
     * classifies collected so far, for example a non-array input, a null sub-entry, or an sms
     * value that is not an int.
     */
    ArrayList<SuggestClassify> parseClassifies(String result) {
        ArrayList<SuggestClassify> classList = new ArrayList<SuggestClassify>();
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONArray classifies = new JSONArray(result);
                for (int len = 0; len < classifies.length(); len++) {
                    JSONObject classify = classifies.optJSONObject(len);
                    if (classify != null) {
                        String question = classify.optString("question");
                        String message = classify.optString("message");
                        String placeholder = classify.optString("placeholder");
                        JSONArray subtab = classify.optJSONArray("subQuestions");
                        if (subtab != null) {
                            ArrayList<SuggestInfo> suggestInfos = new ArrayList<SuggestInfo>();
                            for (int i = 0; i < subtab.length(); i++) {
                                SuggestInfo suggestInfo = new SuggestInfo();
                                JSONObject subInfo = subtab.optJSONObject(i);
                                suggestInfo.title = subInfo.optString("question");
                                suggestInfo.description = subInfo.optString("description");
                                // sms is set only when the key is present; otherwise SuggestInfo
                                // keeps its own default.
                                if (subInfo.has("sms")) {
                                    suggestInfo.sms = subInfo.getInt("sms");
                                }
                                suggestInfos.add(suggestInfo);
                            }
                            // An entry whose subQuestions array is empty still yields a classify,
                            // with no sub-items.
                            classList.add(new SuggestClassify(question, message, suggestInfos, placeholder));
                        }
                    }
                }
            } catch (Throwable e) {
                MLog.error("Konka", "[Suggest].[getFeedbackClassify] ERROR",e);
            }
        }
        return classList;
    }
    //////////////////////////////end-parseClassify///////////////////////////////

    @DontProguardClass
    public class FeedbackNyyValue {
        String appId = "yoyi-android";
        String sign = "";
        String data = "";

        /**
         * Serializes a Data snapshot to JSON once, at construction; toString embeds that text
         * unchanged. An empty appId keeps the default.
         */
        public FeedbackNyyValue(String content, String appId, String contactInfo) {
            if(!FP.empty(appId)) {
                this.appId = appId;
            }
            data = JsonParser.toJson(new Data(content, contactInfo));
        }

        @Override
        public String toString() {
            // Builds the JSON by hand: appId and sign are placed between quotes as they are, while
            // data goes in raw because it is already JSON. With the defaults this gives
            // {"appId":"yoyi-android","sign":"","data":{...}}.
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("\"appId\":");
            builder.append("\"").append(appId).append("\"");
            builder.append(",");
            builder.append("\"sign\":");
            builder.append("\"").append(sign).append("\"");
            builder.append(",");
            builder.append("\"data\":");
            builder.append(data);
            builder.append("}");



            // Logs the payload only when the log level allows debug output.
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug("SuggestImpl", "FeedbackNyyValue:" + builder.toString());
            }

            return builder.toString();
        }

        /**
         * Fields are filled when each Data is created, from the build, login state, network and
         * app metadata at that moment. As an inner class of an inner class, it needs a
         * FeedbackNyyValue and so a SuggestImpl.
         */
        @DontProguardClass
        public class Data {
            String reportType = "UFB";
            String productVer = VersionUtil.getLocalVer(getContext2()).feedbackVersionName(getContext2());
            String uid = String.valueOf(LoginUtils.getSdkLongValue());
            String vendor = Build.MANUFACTURER;
            String phoneType = Build.MODEL;
            String osVer = Build.VERSION.RELEASE;
            /**
             * guid stays empty and yyId stays "0"; nothing in this class changes them.
             */
            String guid = "";
            String networkState = getNetworkName(getContext2());
            String marketChannel = AppMetaDataUtil.getChannelID(getContext2());
            String serviceProvider = NetworkUtils.getOperator(getContext2());
            String yyId = "0";
            String feedback = "";
            String contactInfo = "";

            /**
             * Null content or contact info leaves the empty-string defaults in place.
             */
            public Data(String content, String contactInfo) {
                if (content != null) {
                    this.feedback = content;
                }

                if (contactInfo != null) {
                    this.contactInfo = contactInfo;
                }
            }
        }
    }

    /**
     * Maps the NetworkUtils type code to a label; any code other than 2G, 3G or Wi-Fi gives
     * "unknown".
     */
    private String getNetworkName(Context pContext){

        int netWorkType = NetworkUtils.getNetworkType(pContext);
        String networkName = "unknown";
        // NetworkUtils codes: 1 wifi, 2 2g, 3 3g
        if (netWorkType == NetworkUtils.NET_2G){
            networkName = "2g";
        }else if (netWorkType == NetworkUtils.NET_3G){
            networkName = "3g";
        }else if (netWorkType == NetworkUtils.NET_WIFI){
            networkName = "wifi";
        }

        return networkName;

    }
}
