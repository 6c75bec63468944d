/*
 * Connects a WebView page to native features through a BridgeClient. The constructor registers
 * named JsHandler callbacks that the page calls, and native events go back to the page as JSON
 * through dispatchEvent on one fixed channel name. Login and logout arrive through
 * ApiChannelEventBinder after onEventBind. Follow and unfollow results arrive through the
 * SubscribeListener once register has been called. The bridge is held only weakly, so once it is
 * collected, dispatches are logged and dropped. release undoes register, drops the progress
 * callback and releases the bridge, while the static key-value store outlives every instance.
 */
package com.obmevel.jswebview.web.js.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.jswebview.web.client.SubscribeClient;
import com.obmevel.jswebview.web.client.SubscribeListener;
import com.obmevel.jswebview.web.model.SubscribeInfo;
import com.obmevel.jswebview.web.ui.JsCallback;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.duowan.c4.CookieStore;
import com.duowan.c4.SyncManager;
import com.garvato.core.ent.event.LoginEvent;
import com.garvato.core.ent.event.LogoutEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiChannel extends AbstractBaseCore implements EventCompat{

    //region member

    //region common variable
    private JsCallback progressWindow = null;

    /**
     * Static, so every ApiChannel, and so every page, shares one key-value map. Entries remain for
     * the lifetime of the class unless the page removes them by sending a null value.
     */
    private static Map<String,String> commonStorage = new HashMap<>();

    /**
     * Bound to the main looper, so the page's reply in onPageFinished is examined on the UI thread
     * whatever thread the bridge answers on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily by onEventBind and kept for reuse after onEventUnBind.
     */
    private EventBinder eventBinder;


    //region subscription
    private SubscribeListener webClientListener = new SubscribeListener() {
        // Forwards each follow result to the page as a FollowEvent carrying isSuccess and uid. The
        // listener only receives calls between register and unregister.
        @Override
        public void onSubscribeResult(long uid, boolean isSucceed, String error) {
            try {
                JSONObject subscribeObject = new JSONObject();
                subscribeObject.put("type","FollowEvent");
                subscribeObject.put("isSuccess",isSucceed);
                subscribeObject.put("uid", uid);
                dispatchEvent(subscribeObject);
            } catch (JSONException e) {
                MLog.error("ApiChannel",e);
            }

        }

        @Override
        public void onQuerySubscribeNumResult(long uid, long number) {

        }

        @Override
        public void onGetSubscribeList(long uid, List<SubscribeInfo> list, boolean isSucceed) {

        }

        // Mirrors onSubscribeResult, but the event type sent is UnFollowEvent.
        @Override
        public void onUnSubscribeResult(long uid, boolean isSucceed) {
            try {
                JSONObject unSubscribeObject = new JSONObject();
                unSubscribeObject.put("type","UnFollowEvent");
                unSubscribeObject.put("isSuccess",isSucceed);
                unSubscribeObject.put("uid", uid);
                dispatchEvent(unSubscribeObject);
            } catch (JSONException e) {
                MLog.error("ApiChannel",e);
            }
        }
    };

    /**
     * Weak, so this channel does not keep the bridge alive. It is null when the constructor
     * returned early and after release, and its referent can be collected at any time, so each use
     * reads it again.
     */
    private WeakReference<BridgeClient> bridgeRef;

    //region constructor
    public ApiChannel(final Activity context, BridgeClient bridge, JsCallback callback) {
        // Assigned before the null checks below, so it is kept even when they return early and no
        // handlers get registered.
        this.progressWindow = callback;

        if(null == context){
            return;
        }

        if (bridge == null) {
            MLog.error("ApiChannel","null bridge client.");
            return;
        }

        // Only reached with both a context and a bridge, and every handler below is registered on
        // this same bridge.
        this.bridgeRef = new WeakReference<>(bridge);

        bridge.registerHandler("gotoBrowser", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
            }
        });
        bridge.registerHandler("closeAllWindow", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {

            }
        });
        bridge.registerHandler("isLoggedInWithUserPassword", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
            }
        });

        bridge.registerHandler("requestWebToken", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
            }
        });

        bridge.registerHandler("getAppInfo", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
            }
        });

        // Shows a native dialog built from the page's title, message and up to two button labels,
        // then answers with the index of the button tapped.
        bridge.registerHandler("showAlertMessage", new JsHandler() {
            @Override
            public void handle(Object data, final ResponseCallback callback) {
                try {
                    // Data that is not a JSONObject throws here. The outer catch logs it, and the
                    // page gets no response.
                    JSONObject json = (JSONObject) data;
                    String title = json.optString("title","");
                    String message = json.optString("message","");
                    JSONArray buttonsArr = json.optJSONArray("buttons");
                    // An empty or absent message (optString falls back to "") skips the dialog and
                    // answers index -1 with an error string instead.
                    if (message.length() > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(title);
                        builder.setMessage(message);
                        if(buttonsArr != null){
                            int btnCount = buttonsArr.length();
                            // Only the first two labels are used. For ["OK","Cancel","Later"],
                            // btnCount is 3 and is capped to 2, so "Later" is dropped. Without a
                            // buttons array the dialog has no buttons at all.
                            if(btnCount > 2){
                                btnCount = 2;
                            }
                            for(int i=0;i<btnCount;i++){
                                if(i==0){
                                    // Label 0 becomes the positive button and reports index 0, and
                                    // label 1 becomes the negative button and reports index 1.
                                    builder.setPositiveButton(buttonsArr.optString(i), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try{
                                                JSONObject result = new JSONObject();
                                                result.put("index", 0);
                                                // Putting null removes the key in org.json, so the
                                                // reply holds only index.
                                                result.put("error", null);
                                                // callback is not null-checked here. A null one
                                                // throws inside this try and is logged, and the
                                                // dialog still closes.
                                                callback.onResponse(result);
                                            } catch (Exception e){
                                                MLog.error("ApiChannel", e);
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    builder.setNegativeButton(buttonsArr.optString(i), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try{
                                                JSONObject result = new JSONObject();
                                                result.put("index", 1);
                                                result.put("error", null);
                                                callback.onResponse(result);
                                            } catch (Exception e){
                                                MLog.error("ApiChannel", e);
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }

                        // Built on the Activity passed to the constructor, which this anonymous
                        // handler captures strongly.
                        AlertDialog dlg = builder.create();
                        dlg.show();
                    } else {
                        if (callback != null) {
                            JSONObject resstr = new JSONObject();
                            resstr.put("index", -1);
                            resstr.put("error", "Error: message and buttons is required.");
                            callback.onResponse(resstr);
                        }
                    }
                } catch (Exception e) {
                    MLog.error("ApiChannel", e);
                }
            }
        });

        // The page's own JSON object gets show=true added and is handed to the progress callback
        // as is, so any other keys the page sent pass through.
        bridge.registerHandler("showProgressWindow", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try{
                    // Read at call time, so after release this handler does nothing. No response
                    // is sent in either case.
                    if(progressWindow != null) {
                        JSONObject json = (JSONObject) data;
                        json.put("show",true);
                        progressWindow.onResult(json);
                    }
                } catch (Exception e) {
                    MLog.error("ApiChannel", e);
                }
            }
        });

        // Sends a fresh object holding only show=false; the page's data is ignored.
        bridge.registerHandler("hideProgressWindow", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try{
                    if(progressWindow != null) {
                        JSONObject json = new JSONObject();
                        json.put("show",false);
                        progressWindow.onResult(json);
                    }
                } catch (Exception e) {
                    MLog.error("ApiChannel", e);
                }
            }
        });

        // Stores or deletes one string in the shared static map, then answers with a null payload.
        bridge.registerHandler("setCommonStorageValueForKey", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    JSONObject json = (JSONObject)data;
                    // A missing key makes getString throw, which is logged and leaves the page
                    // without a response.
                    String key = json.getString("key");
                    // Both an absent value and JSON null mean delete. {"key":"a","value":"1"}
                    // stores a=1, and {"key":"a","value":null} removes a. Removing a key that is
                    // not stored changes nothing.
                    String value = json.isNull("value") ? null : json.getString("value");
                    if(value != null) {
                        commonStorage.put(key, value);
                        MLog.info("ApiChannel", "JS set common storage value for key " + key + ",value:"+ value);
                    } else {
                        if(commonStorage.containsKey(key)){
                            MLog.info("ApiChannel", "JS remove common storage value for key " + key);
                            commonStorage.remove(key);
                        }
                    }
                    if(callback != null) {
                        callback.onResponse(null);
                    }
                } catch (Exception e) {
                    MLog.error("ApiChannel", e);
                }
            }
        });

        // Here data must be the key itself as a String, not a JSONObject. Any other type fails the
        // cast, is logged, and gets no response.
        bridge.registerHandler("getCommonStorageValueForKey", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    if(data != null) {
                        String key = (String) data;
                        JSONObject json = new JSONObject();
                        MLog.info("ApiChannel", "JS get common storage value for key " + key + ",value:"+ commonStorage.get(key));
                        // For a key never stored, get returns null and put then drops the field,
                        // so the reply carries no value key.
                        json.put("value", commonStorage.get(key));
                        json.put("error", null);
                        if(callback != null) {
                            callback.onResponse(json);
                        }
                    } else {
                        // A null data value answers with an error message and no value.
                        JSONObject json = new JSONObject();
                        json.put("value", null);
                        json.put("error", "Error: key不能为空且必须为string类型");
                        if(callback != null) {
                            callback.onResponse(json);
                        }
                    }
                } catch (Exception e) {
                    MLog.error("ApiChannel", e);
                }
            }
        });

        // The two fields are read only to check that they exist with the right types; their values
        // are not used.
        bridge.registerHandler("postNotification", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    JSONObject json = (JSONObject)data;
                    // both fields are required; a missing one is reported as result false
                    json.getInt("notificationID");
                    json.getJSONObject("userInfo");
                    if(callback != null) {
                        JSONObject result = new JSONObject();
                        result.put("result", true);
                        callback.onResponse(result);
                    }
                } catch (Exception e) {
                    MLog.error("ApiChannel", e);
                    if(callback != null) {
                        try {
                            JSONObject result = new JSONObject();
                            result.put("result", false);
                            callback.onResponse(result);
                        } catch (Exception e1) {
                            MLog.error("ApiChannel", e1);
                        }
                    }
                }
            }
        });

        // Rewrites each cookie set for the domain, which is given as a plain String in data. It
        // then clears the sync manager and answers count 0 whatever was changed.
        bridge.registerHandler("deleteSharedCookie", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    String domain = (String)data;
                    SyncManager shared = SyncManager.createInstance(BasicConfig.getInstance().getAppContext());
                    CookieStore cookieStore = CookieStore.getInstance();
                    // Shared mode is switched on before the read and the writes below.
                    cookieStore.setShared(true);
                    String cookie = cookieStore.getCookie(domain);
                    if(cookie != null && cookie.length() > 0) {
                        // overwrite every cookie of the domain with an empty value
                        String keypair[] = cookie.split(";");
                        // For the cookie "a=1; b=2", the split gives "a=1" and " b=2". The trimmed
                        // names are a and b, and they are rewritten as "a=0;" and "b=0;".
                        for(int j=0; j<keypair.length; ++j) {
                            String cookiename = keypair[j].split("=")[0].trim();
                            cookieStore.setCookie(domain,cookiename+"=0;");
                        }
                    }
                    MLog.info("ApiChannel", "web delete shared cookie, now is " + cookieStore.getCookie(domain));
                    // Runs even when the domain had no cookies.
                    shared.clear();
                    if(callback != null) {
                        JSONObject result = new JSONObject();
                        result.put("count", 0);
                        callback.onResponse(result);
                    }
                } catch (Exception e) {
                    MLog.error("ApiChannel", e);
                }


            }
        });

        // Answers the constant level 2. When the bridge is a WVJSBridgeClient, it is first marked
        // as page-loading. With a null callback nothing happens at all.
        bridge.registerHandler("getAPILevel", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                if(callback != null){
                    if(bridgeRef != null && (bridgeRef.get() instanceof WVJSBridgeClient)){
                        WVJSBridgeClient wvJsBridgeClient = (WVJSBridgeClient) bridgeRef.get();
                        if(null != wvJsBridgeClient) {
                            wvJsBridgeClient.setPageLoading(true);
                        }
                    }
                    callback.onResponse(2);
                }
            }
        });

        // This handler and the similar ones below only log data at verbose level and send no
        // response.
        bridge.registerHandler("setNavigationRightItems", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("ApiChannel", "webdev, API_SET_NAV_RIGHT_ITEMS data = " + data);
                }
            }
        });

        bridge.registerHandler("setNavigationTitle", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("ApiChannel", "webdev, API_SET_NAV_TITLE data = " + data);
                }
            }
        });

        bridge.registerHandler("share", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("ApiChannel", "webdev, API_GIRLS_SHARE data = " + data);
                }
            }
        });

        bridge.registerHandler("updateNavigationBarItemBadge", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("ApiChannel", "webdev, API_UPDATE_MSG_STATUS data = " + data);
                }
            }
        });

        bridge.registerHandler("fileSelector", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("ApiChannel", "webdev, API_UPDATE_MSG_STATUS data = " + data);
                }
            }
        });

        // Only casts data; a value that is not a JSONObject is logged, and no response is sent.
        bridge.registerHandler("voteTicket", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                try {
                    JSONObject json = (JSONObject)data;
                } catch (Exception e) {
                    MLog.error("ApiChannel", e);
                }
            }
        });

        bridge.registerHandler("setNavigationLeftItems", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("ApiChannel", "webdev, API_SET_NAV_LEFT_ITEMS data = " + data);
                }
            }
        });

        bridge.registerHandler("reshowBackButton", new JsHandler() {
            @Override
            public void handle(Object data, ResponseCallback callback) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("ApiChannel", "webdev, API_RESHOW_BACK_BUTTON data = " + data);
                }
            }
        });
    }

    /**
     * Called by ApiChannelEventBinder for each LoginEvent while bound. It tells the page of the
     * login as a LoginEvent with isSuccess true and the event's uid.
     */
    @BusEvent(sync = true)
    public void onLoginEvent(LoginEvent event){
        long uid = event.getUid();
        try {
            MLog.info("ApiChannel","webdev, client dispatch event onLoginSuccess");
            JSONObject easyObject = new JSONObject();
            easyObject.put("type","LoginEvent");
            easyObject.put("isSuccess",true);
            easyObject.put("uid", uid);
            dispatchEvent(easyObject);
        } catch (Exception e) {
            MLog.error("ApiChannel",e);
        }
    }

    /**
     * Same path for logout; the payload carries only its type.
     */
    @BusEvent(sync = true)
    public void onLogoutEvent(LogoutEvent event){
        try {
            MLog.info("ApiChannel","webdev, client dispatch event onLogout");
            JSONObject easyObject = new JSONObject();
            easyObject.put("type","LogoutEvent");
            dispatchEvent(easyObject);
        } catch (Exception e) {
            MLog.error("ApiChannel",e);
        }
    }

    /**
     * After each load except about:blank, asks the page for its navigation bar information.
     */
    public void onPageFinished(String url) {
        try {
            if("about:blank".equals(url)){
                return;
            }

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("ApiChannel", "webdev, SHARP_GIRLS_REQ_ON_PAGE_FINISHED onPageFinished url = " + url);
            }

            BridgeClient bridgeClientTemp = bridgeRef.get();
            if (bridgeClientTemp != null) {
                // The page is called with no arguments, and its reply is moved onto the main
                // thread before it is examined.
                bridgeClientTemp.callHandler("get1931NavigationBarInformation", null, new ResponseCallback() {
                    @Override
                    public void onResponse(final Object data) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!MLog.isLogLevelAboveVerbose()) {
                                    MLog.verbose("ApiChannel", "webdev, SHARP_GIRLS_REQ_ON_PAGE_FINISHED data = " + data);
                                }

                                // A null reply or an empty JSONObject is ignored. Any other value,
                                // whether a JSONObject or not, is wrapped as NAV_TITLE_INFO.
                                if (data == null) {
                                    return;
                                }

                                if (data instanceof JSONObject) {
                                    JSONObject temp = (JSONObject) data;
                                    if (temp.length() == 0) {
                                        return;
                                    }
                                }

                                SharpGirlsInfo info = new SharpGirlsInfo();
                                info.type = SharpGirlsInfo.Type.NAV_TITLE_INFO;
                                info.data = data;
                            }
                        });
                    }

                    @Override
                    public void onError(String error, String data) {
                    }
                });

            }
        } catch (Exception e) {
            MLog.error("ApiChannel", e);
        }
    }

    /**
     * Sends one event object to the page on the channel named brdigeEventHandler, so the page must
     * listen under that exact name. If the bridge was collected, the event is logged and dropped.
     */
    private void dispatchEvent(JSONObject json) {
        BridgeClient bridge = bridgeRef.get();
        if (bridge != null) {
            MLog.info("ApiChannel","client dispatch event:"+json.toString());
            bridge.dispatchEvent("brdigeEventHandler", json);
        } else {
            MLog.error("ApiChannel","fail dispatch bridge event, client is null.");
        }
    }

    /**
     * Both registrations stay in place until unregister or release undoes them.
     */
    public void register() {
        SubscribeClient.register(webClientListener);
        CoreManagerBase.addClient(this);
    }

    /**
     * Removes the two registrations in the reverse order of register.
     */
    public void unregister() {
        CoreManagerBase.removeClient(this);
        SubscribeClient.unregister(webClientListener);
    }

    /**
     * Unregisters, drops the progress callback and releases the bridge if it is still reachable,
     * leaving bridgeRef null. A second call only repeats unregister. Exceptions are logged, not
     * thrown.
     */
    public void release() {
        try{
            unregister();
            progressWindow = null;
            if (bridgeRef != null) {
                BridgeClient bridge = bridgeRef.get();
                if (bridge != null) {
                    bridge.release();
                }
                bridgeRef.clear();
                bridgeRef = null;
            }
        } catch (Exception e) {
            MLog.error("ApiChannel", e);
        }
    }

    /**
     * Builds the binder once and binds this channel to it; the binder ignores a bind while it is
     * already bound.
     */
    @Override
    public void onEventBind() {
        if(eventBinder == null){
            eventBinder = new ApiChannelEventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Stops login and logout delivery. The binder is kept, so a later onEventBind binds it again.
     */
    @Override
    public void onEventUnBind() {
        if(eventBinder != null){
            eventBinder.unBindEvent();
        }
    }

    /**
     * Value holder pairing a Type tag with a payload and an optional callback; onPageFinished
     * fills type and data for the navigation bar reply.
     */
    public static class SharpGirlsInfo {
        public enum Type {
            SET_RIGHT_BTN,
            SHARE,
            SET_TITLE,
            UPDATE_MSG_STATUS,
            NAV_TITLE_INFO,
            FILE_SELECTOR,
            SET_LEFT_BTN,
            RESHOW_BACK_BUTTON
        }

        public Type type;
        public Object data;
        public ResponseCallback callback;
        @Override
        public String toString() {
            return "[ info = " + data + ", type = " + type.name() + ", callback = " + callback + "]";
        }
    }
}
