/*
 * Bridges a web page and the native app: one dispatcher, handle(api, param, callback), routes each
 * API name to a private JsModuleHandler, and unknown names or names in the no-op branches leave
 * the result as "". Most handlers parse param as a JSON object, call login, user, preference,
 * RxBus or WebCacheCallback services, and answer twice: once through the optional callback and
 * once as the returned string. Login user info can arrive late: the callback is parked in
 * loginCallback and answered from a bus event once event binding is active. The constructor
 * registers the instance with CoreManagerBase, and release() undoes that registration.
 */
package com.obmevel.jswebview.web.js.module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obmevel.baseapi.service.login.ILoginService;
import com.obmevel.baseapi.service.user.IUserService;
import com.obmevel.baseapi.service.user.IUserInfo;
import com.obmevel.baseapi.service.user.UserInfoHolder;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.basesdk.util.ChannelUtil;
import com.obmevel.basesdk.util.StringUtils;
import com.obmevel.jswebview.business.model.StringPair;
import com.obmevel.jswebview.business.model.TagHolder;
import com.obmevel.jswebview.util.JsonParser;
import com.obmevel.jswebview.web.WebViewFragment;
import com.obmevel.jswebview.web.model.ResultData;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * web与native的数据交互模块
 *
 */

public class DataModule implements JsModule, EventCompat {

    /**
     * Holds the callback of the latest getLoginUserInfo call that found no cached user; a later
     * such call replaces it, and it is not cleared after use, so every later UserInfoHolder event
     * answers it again.
     */
    private JsModuleCallback loginCallback;
    /**
     * Created on the first onEventBind and reused on later binds; stays null if binding never
     * happens, which makes onEventUnBind a no-op.
     */
    private EventBinder eventBinder;

    public Map<String, String> params = new HashMap<>();

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Host-side hooks for the cache, event-listener and send-to-server handlers; when the
     * no-argument constructor is used this stays null and those handlers return their default
     * replies without doing anything.
     */
    public interface WebCacheCallback {
        void sendToServer(String eventId);
        void addEventListener(String eventId, JsModuleCallback callback);
        void putWebCache(String key, String value);
        String getWebCache(String key);
    }


    /**
     * Relays the raw argument string to native subscribers over RxBus and replies with a fresh
     * default ResultData, whatever the content.
     */
    private JsModuleHandler transmitDataHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "transmitData";
        }

        @Override
        public String handle(String args, JsModuleCallback callback, Context context) {

            // The whole payload goes on the bus wrapped in a TagHolder, and only its length is
            // logged, so large or private data never reaches the log.
            RxBus.getDefault().post(new TagHolder(args));
            MLog.info("transmitData", "data = " + ((args != null) ? args.length() : 0));

            if(callback != null) {
                // The callback receives the JSON wrapped in single quotes, while the return value
                // carries the same JSON unquoted; most handlers below follow this pattern.
                callback.onResult("'" + JsonParser.toJson(new ResultData()) + "'");
            }
            return JsonParser.toJson(new ResultData());
        }
    };

    private WebCacheCallback webCacheCallback;
    /**
     * Keeps the host cache callback and registers this module as a client of CoreManagerBase;
     * release() must be called to remove that registration.
     */
    public DataModule(WebCacheCallback webCacheCallback) {
        this.webCacheCallback = webCacheCallback;
        CoreManagerBase.addClient(this);
        MLog.debug("DataModule", "init dataModule with callback");
    }

    /**
     * Registers with CoreManagerBase without a cache callback, so webCacheCallback stays null.
     */
    public DataModule() {
        CoreManagerBase.addClient(this);
        MLog.debug("DataModule", "init dataModule");
    }


    /**
     * Lets the page subscribe to a numbered client event by handing its callback to the host,
     * which can invoke it later.
     */
    private JsModuleHandler addClientEventListenerHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "addClientEventListener";
        }

        @Override
        public String handle(String args, JsModuleCallback callback, Context context) {
            MLog.info("DataModule", "jdoe addClientEventListener");
            ResultData result = new ResultData();
            try {
                if (!FP.empty(args)) {
                    JSONObject jsonObject = new JSONObject(args);
                    // optInt yields 0 when eventId is missing or not numeric, so {"eventId":7}
                    // registers listener "7" while {} registers nothing.
                    int eventId = jsonObject.optInt("eventId");
                    MLog.info("DataModule", "jdoe addClientEventListener eventId=" + eventId);
                    // Only positive ids are passed on, and only when a host callback exists; the
                    // id is handed over as a decimal string.
                    if(eventId > 0 && webCacheCallback != null) {
                        webCacheCallback.addEventListener(String.valueOf(eventId), callback);
                    }
                }
            } catch (Throwable e) {
                // Invalid JSON lands here and marks the reply with code -1; an empty args string
                // skips parsing and returns the default result.
                MLog.error("DataModule", "stop invoke addClientEventListener,invalid context.error=" + e);
                result.code = -1;
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Turns local video or image URIs into Base64 thumbnail JSON objects and returns them as a
     * JSON array.
     */
    private JsModuleHandler toThumbnailBase64Handler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "toThumbnailBase64";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData result = new ResultData();
            MLog.info("DataModule", "[toThumbnailBase64].param=" + param);
            try {
                JSONObject jsonObject = new JSONObject(param);
                // Type selects the converter: 1 for videos, 2 for images; any other value leaves
                // the result array empty.
                int type = jsonObject.optInt("type");
                JSONArray jsonArray = jsonObject.getJSONArray("uris");
                if (jsonArray == null || jsonArray.length() == 0) {
                    result.code = -1;
                    result.msg = "jsonArray is null";
                    if(callback != null) {
                        callback.onResult("'" + JsonParser.toJson(result) + "'");
                    }
                    return JsonParser.toJson(result);
                }

                JSONArray retUris = new JSONArray();
                // Each entry must be an object with a "uri" field; a conversion that returns null
                // is dropped, so three image URIs with one failure give a two-element array.
                switch (type) {
                    case 1:
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject videoInfo = jsonArray.getJSONObject(i);
                            String path = videoInfo.optString("uri");
                            JSONObject object = WebViewFragment.videoThumbnailToBase64(path);
                            if(object != null) {
                                retUris.put(object);
                            }
                        }
                        break;
                    // This case has no break of its own and runs on into case 3, whose break ends
                    // the switch.
                    case 2:
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject imageInfo = jsonArray.getJSONObject(i);
                            String path = imageInfo.optString("uri");
                            JSONObject object = WebViewFragment.imageThumbnailToBase64(path);
                            if(object != null) {
                                retUris.put(object);
                            }
                        }
                    case 3:
                        break;
                }
                // An empty output array, whether from an unknown type or from every conversion
                // failing, falls through to the generic ResultData reply below.
                if (retUris.length() > 0) {
                    MLog.info("toThumbnailBase64", "[ReturnBase64ImgToWeb].imgSizes=" + retUris.length());
                    if(callback != null) {
                        callback.onResult("'" + retUris.toString() + "'");
                    }
                    return retUris.toString();
                }
            } catch (Throwable th) {
                result.code = -1;
                result.msg = th.getMessage();
                MLog.error("DataModule", "[WebInterface].[DataModule].[toThumbnailBase64] error=" + result.msg);
            }
            // Reached after an exception or an empty output; the reply carries code -1 and the
            // exception message only in the exception case.
            if(callback != null) {
                callback.onResult("'" + JsonParser.toJson(result) + "'");
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * Reads one value from the host cache by the "key" field of the JSON param.
     */
    private JsModuleHandler getWebCacheHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "getWebCache";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            try {
                // Needs both a host callback and a non-empty param; otherwise, or on a parse
                // error, the code below gives the fallback reply.
                if (webCacheCallback != null && !FP.empty(param)) {
                    JSONObject jsonObject = new JSONObject(param);
                    String value = webCacheCallback.getWebCache(jsonObject.optString("key"));
                    MLog.info("DataModule", "[DataModule].getWebCache key=" + jsonObject.optString("key") + ",value=" + value);

                    if(callback != null) {
                        callback.onResult("'" + JsonParser.toJson(value) + "'");
                    }
                    return JsonParser.toJson(value);
                }
            } catch (Throwable th) {
                MLog.error("DataModule", "[getWebCache].error=" + th);
            }
            // The fallback callback text is the single-quoted literal [] while the returned value
            // is JsonParser's form of an empty string.
            if (callback != null) {
                callback.onResult("'" + "[]" + "'");
            }
            return JsonParser.toJson("");
        }
    };


    /**
     * web更新web缓存
     * param {key:String,value:String}
     */
    private JsModuleHandler updateWebCacheHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "updateWebCache";
        }

        // Every top-level key in the JSON object is stored in the host cache with its value as a
        // string, so {"a":"1","b":2} stores a=1 and b=2; null or malformed param gives code -1.
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData result = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(param);
                // optString converts non-string values to text, so numbers and nested objects are
                // cached in their string form.
                Iterator<String> iterator = jsonObject.keys();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        String eventId = iterator.next();
                        if(webCacheCallback != null) {
                            webCacheCallback.putWebCache(eventId, jsonObject.optString(eventId));
                        }
                    }
                }
            } catch (Throwable th) {
                result.code = -1;
                result.msg = th.getMessage();
                MLog.error("DataModule", "[WebInterface].[DataModule].[setWebCache] error=" + th);
            }
            if(callback != null) {
                callback.onResult("'" + JsonParser.toJson(result) + "'");
            }
            return JsonParser.toJson(result);

        }
    };



    /**
     * uploadFileToBS.uploadFileToBS2
     * {"fileId":"xxx","postToken":"yyy","putToken":"zzz","getToken":"xyz","localFileName":"aaa","bucketName":"bucket","fileType":"type","remoteFileName":"ccc"}
     */
    private JsModuleHandler uploadFileToBS2Handler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "uploadFileToBS2";
        }

        // Checks the upload request: an empty object, or a missing postToken, localFileName,
        // bucketName, fileType or remoteFileName, answers code -1 through both channels; fileId,
        // putToken and getToken are read but not required.
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData result = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(param);
                if(jsonObject.length() <= 0) {
                    MLog.warn("DataModule", "[uploadToBS2SingleFile] param is null");
                    result.code = -1;
                    result.msg = "param is null";
                    if(callback != null) {
                        callback.onResult("'" + JsonParser.toJson(result) + "'");
                    }
                    return JsonParser.toJson(result);
                }
                String fileId = jsonObject.optString("fileId");
                String postToken = jsonObject.optString("postToken");
                String putToken = jsonObject.optString("putToken");
                String getToken = jsonObject.optString("getToken");
                String localFileName = jsonObject.optString("localFileName");
                String bucketName = jsonObject.optString("bucketName");
                String fileType = jsonObject.optString("fileType");
                String remoteFileName = jsonObject.optString("remoteFileName");

                // FP.empty treats a field that optString returned as empty the same as a missing
                // field.
                if(FP.empty(postToken) || FP.empty(localFileName) || FP.empty(bucketName) || FP.empty(fileType) || FP.empty(remoteFileName)) {
                    MLog.warn("DataModule", "[uploadToBS2SingleFile] Missing Parameters,jsonParam="+jsonObject.toString());
                    result.code = -1;
                    result.msg = "Missing Parameters";
                    if(callback != null) {
                        callback.onResult("'" + JsonParser.toJson(result) + "'");
                    }
                    return JsonParser.toJson(result);
                }

            }catch (Throwable th){
                // Errors such as malformed JSON are only logged, and the default ResultData is
                // returned.
                MLog.error("jdoe", "[WebInterface].[DataModule].[uploadFileToBS2] error=" + (th == null ? "null" : th.getMessage()));
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * web主动向服务器发送数据
     */
    private JsModuleHandler webDataToServerHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "webDataToServer";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData result = new ResultData();
            // The raw param string goes to the host unchanged; without a host callback the call
            // succeeds with the default result.
            if(webCacheCallback != null) {
                webCacheCallback.sendToServer(param);
            }

            if(callback != null) {
                callback.onResult("'" + JsonParser.toJson(result) + "'");
            }
            return JsonParser.toJson(result);
        }
    };

    /**
     * 得到票据信息
     */
    private JsModuleHandler webTicketHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "webTicket";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            // Stays empty unless the user is logged in, in which case the token comes from the
            // login service.
            String token = "";
            if (LoginUtils.isLoggedIn()) {
                token = ServiceManager.getInstance().getService(ILoginService.class).getToken();
            }

            if(callback != null) {
                callback.onResult("'" + JsonParser.toJson(token) + "'");
            }
            // JSONObject.quote returns the token as a quoted and escaped JSON string literal,
            // while the callback gets JsonParser's form wrapped in single quotes.
            return JSONObject.quote(token);
        }
    };

    /**
     * 得到sdkd的uid值
     */
    private JsModuleHandler myUidHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "myUid";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            // The callback gets the uid as unquoted JSON and the return value is its decimal text.
            long uid = LoginUtils.getSdkLongValue();
            if(callback != null) {
                callback.onResult(JsonParser.toJson(uid) );
            }
            return String.valueOf(uid);
        }
    };

    /**
     * 获取登录用户资料（昵称、UID、头像）
     */
    private JsModuleHandler getLoginUserInfoHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "getLoginUserInfo";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            MLog.info("DataModule", "[getLoginUserInfo]");

            try {
                // Logged in with a cached user answers at once; logged in without one starts a
                // user-info request and parks the callback; logged out or any error answers with
                // an empty JSON object in quotes.
                if (LoginUtils.isLoggedIn()) {
                    long sdkLongValue = LoginUtils.getSdkLongValue();
                    IUserService ius = ServiceManager.getInstance().getService(IUserService.class);
                    // A cached current user is serialised straight to the callback and no request
                    // is made.
                    IUserInfo loginUserInfo = ius.getCurrentUser();
                    if(loginUserInfo!=null){
                        if(callback!=null) {
                            if(!MLog.isLogLevelAboveDebug()){
                                MLog.debug("DataModule", "[currentLoginUserInfo] callback cache loginUserInfo=" + userInfoToJson(loginUserInfo));
                            }
                            callback.onResult("'" + userInfoToJson(loginUserInfo) + "'");
                        }
                    }else{
                        // subscribe() starts the lookup and discards its result; the parked
                        // callback is answered later by onLoginUserChanged when a UserInfoHolder
                        // event arrives.
                        ius.getUserInfo(sdkLongValue).subscribe();
                        loginCallback = callback;
                    }
                } else {
                    if (callback != null) {
                        callback.onResult("'"+"{}"+"'");
                    }
                    MLog.info("DataModule", "[currentLoginUserInfo] not login !");
                }
            }catch (Throwable th){
                if (callback != null) {
                    callback.onResult("'"+"{}"+"'");
                }
                MLog.error("DataModule", "get getLoginUserInfo throwable="+th);
            }
            return getLoginUserInfoHandler.toString();
        }
    };

    /**
     * Builds {"uid","nickName","headerUrl"} from the user info; if a put throws JSONException the
     * stack trace is printed and the fields added so far are returned.
     */
    private String userInfoToJson(IUserInfo userInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", userInfo.getUid());
            json.put("nickName", userInfo.getNickName());
            json.put("headerUrl", userInfo.getAvatarUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Bus handler, active only after onEventBind, that answers the parked getLoginUserInfo
     * callback with the user carried by the event.
     */
    @BusEvent
    public void onLoginUserChanged(UserInfoHolder userInfoHolder) {
        IUserInfo userInfo = userInfoHolder.getUserInfo();
        // With no parked callback the event is ignored.
        if(loginCallback!=null) {
            if(!MLog.isLogLevelAboveDebug()){
                MLog.debug("DataModule", "[currentLoginUserInfo] callback online loginUserInfo=" + userInfoToJson(userInfo));
            }
            loginCallback.onResult("'" + userInfoToJson(userInfo) + "'");
        }
    }

    /**
     * 获取myImid
     */
    private JsModuleHandler myImidHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "myImid";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            long myImID = 0;
            if(callback != null) {
                callback.onResult(JsonParser.toJson(myImID));
            }
            return String.valueOf(myImID);
        }
    };

    /**
     * app是否已经登陆
     */
    private JsModuleHandler isLoginedHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "isLogined";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if(callback != null) {
                // The callback and the return value are the plain text true or false, without
                // quotes.
                callback.onResult(String.valueOf(LoginUtils.isLoggedIn()));
            }
            return String.valueOf(LoginUtils.isLoggedIn());
        }
    };

    /**
     * 网页侧“发送App通知”，只校验参数
     */
    private JsModuleHandler postNotificationHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "postNotification";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            try {
                // Only checks the shape of the request: notificationID must read as an int and
                // userInfo must be a JSON object, otherwise getInt or getJSONObject throws.
                JSONObject jsonObject = new JSONObject(param);
                int notificationID = jsonObject.getInt("notificationID");
                JSONObject userInfo = jsonObject.getJSONObject("userInfo");
            } catch (Throwable th) {
                MLog.error("DataModule", th);
                if (callback != null) {
                    // Failure is reported as the unquoted string 0 and success as 1, through both
                    // channels.
                    callback.onResult("0");
                }
                return "0";
            }
            if (callback != null) {
                callback.onResult("1");
            }
            return "1";
        }
    };

    private JsModuleHandler getImeiHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "getImei";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            String deviceId = "";
            // The level checks keep the log strings from being built when verbose or debug output
            // is off.
            if(!MLog.isLogLevelAboveVerbose()){
                MLog.verbose("rroe","invoke getImei");
            }
            if(!MLog.isLogLevelAboveDebug()){
                MLog.debug("DataModule", "getImei " + deviceId);
            }

            if(callback != null) {
                callback.onResult("'"+JsonParser.toJson(deviceId)+"'");
            }
            return JsonParser.toJson(deviceId);
        }
    };

    private JsModuleHandler getYYVersionHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "getYYVersion";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            String version = "";
            if(!MLog.isLogLevelAboveVerbose()){
                MLog.verbose("rroe","invoke getYYversion");
            }
            try {
                // Any failure while reading the local version is logged and the reply carries an
                // empty version string.
                version = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
            } catch (Exception e) {
                MLog.error("DataModule", e);
            }
            if(!MLog.isLogLevelAboveDebug()){
                MLog.debug("DataModule", "getYYVersion " + version);
            }
            if(callback != null) {
                callback.onResult("'"+JsonParser.toJson(version)+"'");
            }
            return JsonParser.toJson(version);
        }
    };


    private JsModuleHandler getChannelSourceHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "getChannelSource";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if(!MLog.isLogLevelAboveVerbose()){
                MLog.verbose("rroe", "invoke getChannelSource");
            }

            String channel = "";
            try {
                // A failure reading the channel is logged and an empty channel string is returned.
                channel = ChannelUtil.getChannel(BasicConfig.getInstance().getAppContext());
            } catch (Exception e) {
                MLog.error("DataModule", e);
            }

            if(!MLog.isLogLevelAboveDebug()){
                MLog.debug("DataModule", "getChannelSource " + channel);
            }

            if(callback != null) {
                callback.onResult("'"+JsonParser.toJson(channel)+"'");
            }
            return JsonParser.toJson(channel);
        }
    };

    private JsModuleHandler getWebDataFromDiskHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "getWebDataFromDisk";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug("getWebDataFromDisk", "param=" + param);
            }
            // Looks up a string in SharedPrefs by the "key" field; a null param, a parse error, or
            // a missing or empty stored value all give JSON "-1".
            if(param != null) {
                try {
                    JSONObject obj = new JSONObject(param);
                    String key = obj.optString("key");
                    if (key != null) {
                        String result = SharedPrefs.getInstance().readString(key);
                        // An empty stored value counts as not found, so the page cannot tell it
                        // apart from a missing key.
                        if (!StringUtils.isNullOrEmptyString(result)) {
                            if (callback != null) {
                                callback.onResult("'" + JsonParser.toJson(result) + "'");
                            }
                            return JsonParser.toJson(result);
                        }
                    }
                } catch (Exception e) {
                    MLog.error("DataModule", "getWebDataFromDisk error="+e);
                }
            }
            if (callback != null) {
                // Both channels carry the "-1" marker, the callback form wrapped in single quotes.
                callback.onResult("'" + JsonParser.toJson("-1") + "'");
            }
            return JsonParser.toJson("-1");
        }
    };

    private JsModuleHandler persistWebDataHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "persistWebData";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug("persistWebData", "param=" + param);
            }
            // Stores the "result" field under the "key" field in SharedPrefs and broadcasts the
            // pair; null or malformed param answers JSON "error".
            if(param != null) {
                try {
                    JSONObject obj = new JSONObject(param);
                    String key = obj.optString("key");
                    String result = obj.optString("result");
                    if (key != null && result != null) {
                        // The write happens before the RxBus post, so a subscriber that reads
                        // SharedPrefs on receiving the StringPair already sees the new value.
                        SharedPrefs.getInstance().putString(key, result);
                        RxBus.getDefault().post(new StringPair(key, result));

                        if (callback != null) {
                            callback.onResult("'" + JsonParser.toJson("ok") + "'");
                        }
                        return JsonParser.toJson("ok");
                    }
                } catch (Exception e) {
                    MLog.error("DataModule", "persistWebData error="+e);
                }
            }
            if (callback != null) {
                callback.onResult("'" + JsonParser.toJson("error") + "'");
            }
            return JsonParser.toJson("error");
        }
    };

    private JsModuleHandler grabChestResultWebViewHandler = new JsModuleHandler() {
        @Override
        public String getName() {
            return "grabChestResultWebView";
        }

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug("DataModule", "invoke grabChestResultWebView, curThread :" + Thread.currentThread().getName());
            }

            JSONObject object = new JSONObject();
            // The stored tag selects the layout: 1 reads the weekStar-prefixed keys, 2 reads the
            // unprefixed keys, and any other value returns an empty object without calling the
            // callback.
            String mTag = SharedPrefs.getInstance().getStringOrDefault("weekStarTag", "");
            MLog.debug("DataModule", "mTag :" + mTag);
            // In this layout grabUserList is parsed as a JSON array and extraInfo as an object,
            // with an empty string when nothing is stored.
            if("1".equalsIgnoreCase(mTag)) {
                try {
                    object.put("treasureID", SharedPrefs.getInstance().getString("treasureID"));
                    object.put("money", SharedPrefs.getInstance().getString("weekStarMoney"));
                    object.put("band", SharedPrefs.getInstance().getString("weekStarBand"));
                    object.put("bandMoney", SharedPrefs.getInstance().getString("weekStarBandMoney"));
                    // grabUserList is added only when stored text exists; otherwise the key is
                    // left out of the object.
                    if (!FP.empty(SharedPrefs.getInstance().getString("weekStarGrabUserList"))) {
                        object.put("grabUserList", new JSONArray(SharedPrefs.getInstance().getString("weekStarGrabUserList")));
                    }
                    if (!FP.empty(SharedPrefs.getInstance().getString("weekStarExtraInfo"))) {
                        object.put("extraInfo", new JSONObject(SharedPrefs.getInstance().getString("weekStarExtraInfo")));
                    } else {
                        object.put("extraInfo", "");
                    }
                    object.put("protcolName", SharedPrefs.getInstance().getString("weekStarProtcolName"));

                    if (callback != null) {
                        // Every backslash is stripped from the serialised object, so escaped
                        // slashes such as \/ come out as plain /; this applies to the callback
                        // text and to the return value.
                        callback.onResult(object.toString().replace("\\", ""));
                    }
                }catch(JSONException e){
                    MLog.error("DataModule", "[grabChestResultWebView],error==" + e);
                }
            }else if("2".equalsIgnoreCase(mTag)) {
                try {
                    object.put("treasureID", SharedPrefs.getInstance().getString("treasureID"));
                    object.put("band", SharedPrefs.getInstance().getString("band"));
                    // info_vec and treasureInfo are parsed without an emptiness check, so missing
                    // or invalid text throws JSONException, skips the callback and leaves a partly
                    // filled object.
                    object.put("info_vec", new JSONArray(SharedPrefs.getInstance().getString("info_vec")));
                    object.put("treasureInfo", new JSONObject(SharedPrefs.getInstance().getString("treasureInfo")));
                    if (!FP.empty(SharedPrefs.getInstance().getString("grabUserList"))) {
                        // Unlike tag 1, this layout parses grabUserList as a JSON object rather
                        // than an array.
                        object.put("grabUserList", new JSONObject(SharedPrefs.getInstance().getString("grabUserList")));
                    }
                    if (!FP.empty(SharedPrefs.getInstance().getString("extraInfo"))) {
                        object.put("extraInfo", new JSONObject(SharedPrefs.getInstance().getString("extraInfo")));
                    } else {
                        object.put("extraInfo", "");
                    }
                    object.put("protcolName", SharedPrefs.getInstance().getString("protcolName"));

                    if (callback != null) {
                        callback.onResult(object.toString().replace("\\", ""));
                    }
                }catch(JSONException e){
                    MLog.error("DataModule", "[grabChestResultWebView],error==" + e);
                }
            }
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug("DataModule", "grabChestResultWebView finish,object::" + object.toString().replace("\\", ""));
            }
            // The object, with backslashes removed, is passed through JsonParser again, even when
            // a JSONException cut the build short.
            return JsonParser.toJson(object.toString().replace("\\", ""));
        }
    };

    /**
     * Matches api against fixed names with equals, so a null or unknown api returns "". Names
     * grouped in empty branches are accepted but produce "" and never invoke the callback.
     */
    @Override
    public String handle(String api, String param, JsModuleCallback callback) {
        // Stays "" for every branch that has no handler call.
        String retVal = "";
        if ("getImei".equals(api)) {
            // Every handler receives the Context from getContext(), which is null here, so none of
            // them may rely on it.
            retVal = getImeiHandler.handle(param, callback, getContext());

        } else if ("sendCommand".equals(api) || "registerCommand".equals(api)
                || "unRegisterAllCommandWithRespondID".equals(api) || "getMac".equals(api)) {
        } else if ("getYYVersion".equals(api)) {
            retVal = getYYVersionHandler.handle(param, callback, getContext());

        }else if ("getChannelSource".equals(api)) {
            retVal = getChannelSourceHandler.handle(param, callback, getContext());

        }else if ("sendGift".equals(api)) {

        } else if ("isLogined".equals(api)) {
            retVal = isLoginedHandler.handle(param, callback, getContext());

        } else if ("myUid".equals(api)) {
            retVal = myUidHandler.handle(param, callback, getContext());

        } else if ("getLoginUserInfo".equals(api)) {
            retVal = getLoginUserInfoHandler.handle(param, callback, getContext());

        } else if ("myImid".equals(api)) {
            retVal = myImidHandler.handle(param, callback, getContext());

        } else if ("webTicket".equals(api)) {
            retVal = webTicketHandler.handle(param, callback, getContext());

        } else if ("webDataToServer".equals(api)) {
            retVal = webDataToServerHandler.handle(param, callback, getContext());

        } else if ("videoPlayCtrl".equals(api) || "quitChannel".equals(api)
                || "joinChannel".equals(api) || "queryFreeGift".equals(api)
                || "getChannelTopASid".equals(api) || "getChannelTopSid".equals(api)
                || "getChannelSubSid".equals(api) || "getChannelTopMicUid".equals(api)) {

        } else if ("postNotification".equals(api)) {
            retVal = postNotificationHandler.handle(param, callback, getContext());

        } else if ("uploadFileToBS2".equals(api)) {
            retVal = uploadFileToBS2Handler.handle(param, callback, getContext());

        } else if ("updateWebCache".equals(api)) {
            retVal = updateWebCacheHandler.handle(param, callback, getContext());
        }else if ("getWebCache".equals(api)) {
            retVal = getWebCacheHandler.handle(param, callback, getContext());
        }else if ("toThumbnailBase64".equals(api)) {
            retVal = toThumbnailBase64Handler.handle(param, callback, getContext());

        }else if ("followAnchor".equals(api) || "turnTableLottery".equals(api) || "getRedDiamondBalance".equals(api)
                 || "weekCardBuySuccess".equals(api) || "getMessageCenterCountByClassifyId".equals(api)) {
        }else if ("persistWebData".equals(api)) {
            retVal = persistWebDataHandler.handle(param, callback, getContext());
        }else if ("getWebDataFromDisk".equals(api)) {
            retVal = getWebDataFromDiskHandler.handle(param, callback, getContext());
        }else if ("transmitData".equals(api)) {
            retVal = transmitDataHandler.handle(param, callback, getContext());
        }else if ("grabChestResultWebView".equals(api)) {
            // Logs this instance's identity so repeated calls can be traced to the same module
            // object.
            MLog.debug("DataModule", "invoke grabChestResultWebView datamodule obj :" + this.toString());
            retVal = grabChestResultWebViewHandler.handle(param, callback, getContext());
        }else if ("isPluginLoaded".equals(api) || "setOnePieceCache".equals(api) || "getOnePieceCache".equals(api)
                || "sendGiftInPaid".equals(api) || "getOnePieceAnchorUid".equals(api) || "needUpdateCurPaoSaoTeamInfo".equals(api)
                || "userStatusSwitch".equals(api) ||"speekSwitch".equals(api)) {

        } else if ("batchQueryFollowStatus".equals(api)) {
        }
        // Each handler has already called the callback when one was supplied; this value is the
        // synchronous answer.
        return retVal;
    }



    /**
     * 当前不提供Context
     */
    private Context getContext() {
        // Handlers receive null as their context.
        return null;
    }

    @Override
    public String getName() {
        // The name "data" identifies this module; the api passed to handle picks the function
        // within it.
        return "data";
    }

    /**
     * 消息总线 实现事件的绑定
     */
    @Override
    public void onEventBind() {
        // The binder is created once and then binds this instance so @BusEvent methods such as
        // onLoginUserChanged start receiving events.
        if (eventBinder == null) {
            eventBinder = new UserEventBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Safe to call before any bind, since a null binder is skipped.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    class EmptyEventBinder implements EventCompat {

        @Override
        public void onEventBind() {

        }

        @Override
        public void onEventUnBind() {

        }
    }

    static class EmptyEventBinderTwo implements EventCompat {

        @Override
        public void onEventBind() {

        }

        @Override
        public void onEventUnBind() {

        }
    }

    static class EmptyEventBinderThree implements EventCompat {

        @Override
        public void onEventBind() {

        }

        @Override
        public void onEventUnBind() {

        }
    }



    @Override
    public void release() {
        // Pairs with the constructor's addClient call; event unbinding is a separate step through
        // onEventUnBind.
        CoreManagerBase.removeClient(this);
    }

}
