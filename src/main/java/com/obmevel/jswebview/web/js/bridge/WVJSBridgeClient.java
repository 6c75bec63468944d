/*
 * Runs a two-way JSON message bridge between Java and page scripts in a ProxyWebView, and handles
 * how that view navigates. The constructor exposes a JSBridge to the page as wvJSBridgeObject.
 * Incoming batches reach handleMessage and are routed either to a waiting ResponseCallback (by
 * responseId) or to a registered JsHandler (by handlerName). Outgoing messages are buffered in
 * mPendingTasks until the first onPageFinished, which injects the bridge script and flushes them.
 * After that, messages go straight to dispatchMsgToJs. The client also intercepts URL loads,
 * remembers one accepted SSL-error host, and swaps failed loads for an asset page; the nested
 * chrome client forwards title and fullscreen-view events.
 */
package com.obmevel.jswebview.web.js.bridge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import com.duowan.c4.api.proxy.ProxyConsoleMessage;
import com.duowan.c4.api.proxy.ProxyCustomView;
import com.duowan.c4.api.proxy.JsPromptResultBase;
import com.duowan.c4.api.proxy.ProxySslErrorHandler;
import com.duowan.c4.api.proxy.ProxyWebChromeClient;
import com.duowan.c4.api.proxy.ProxyWebViewClient;
import com.duowan.c4.api.proxy.ProxyWebView;
import com.obmevel.basesdk.util.ActivityUtils;
import com.obmevel.jswebview.dialog.OkCancelDialogContent;
import com.obmevel.jswebview.dialog.builder.SslDialog;
import com.obmevel.jswebview.dialog.callback.Callback;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.AssetsUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Web appearance handle.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WVJSBridgeClient extends ProxyWebViewClient implements BridgeClient {

    /**
     * Read once, when the class is loaded, from the app's assets as UTF-8. It is evaluated as a
     * javascript: URL after every finished page.
     */
    private static String bridgeScript = AssetsUtils.getStringFromFile(
            BasicConfig.getInstance().getAppContext().getAssets(), "WebViewJavascriptBridge.js", "UTF-8");

    private String mCurrentUrl = "";
    /**
     * Post-incremented for every send that carries a callback. The first such send gets id
     * java_CB_1, the next java_CB_2.
     */
    private long mUniqueId = 1; // ensure js-response associated correctly
    /**
     * Maps each outgoing callbackId to the callback awaiting the page's reply. An entry is removed
     * once a reply with that responseId is handled, or when release clears the map.
     */
    private HashMap<String, ResponseCallback> mResponseCallbacks = new HashMap<String, ResponseCallback>();
    /**
     * Keyed by handler name. Registering an existing name replaces the earlier handler.
     */
    private HashMap<String, JsHandler> mHandlers = new HashMap<String, JsHandler>();
    /**
     * Buffers outgoing messages until the first page finishes. onPageFinished then sets it to
     * null, and null is the signal that queueMessage should dispatch immediately.
     */
    private ArrayList<JSONObject> mPendingTasks = new ArrayList<JSONObject>();
    private boolean pageIsLoading = false;
    /**
     * Together with sslAcceptedHost, remembers that the user accepted an SSL error for exactly one
     * host.
     */
    private boolean sslAccpet = false;
    private String sslAcceptedHost = null;
    /**
     * Weak, so this client does not keep the view alive. release clears it.
     */
    private WeakReference<ProxyWebView> webViewRef;

    /**
     * With a null view, no reference is stored and no JavaScript interface is registered.
     */
    public WVJSBridgeClient(ProxyWebView webView, String url) {
        super();

        if (webView != null) {
            webViewRef = new WeakReference<>(webView);
            JSBridge bridge = new JSBridge(this);
            webView.addJavascriptInterface(bridge, "wvJSBridgeObject");
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WVJSBridgeClient", "WVJSBridgeClient addJavascriptInterface wvJSBridgeObject, webView=" +
                        webView + ",----bridge=" + bridge + ",----url=" + url);
            }
        } else {
            MLog.error("WVJSBridgeClient", "WVJSBridgeClient must create with a webview not nullable.");
        }
    }

    @Override
    public void registerHandler(String handlerName, JsHandler handler) {

        mHandlers.put(handlerName, handler);
    }

    /**
     * Detaches the bridge from the view and drops every handler, pending callback and queued
     * message. Replies that arrive afterwards find no callback.
     */
    @Override
    public void release() {
        ProxyWebView webView = webViewRef.get();
        if (webView != null) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WVJSBridgeClient", "WVJSBridgeClient removeJavascriptInterface. view=" + webView);
            }
            removeJsInterface(webView, "wvJSBridgeObject");
            webViewRef.clear();
        }
        mHandlers.clear();
        mResponseCallbacks.clear();
        if (mPendingTasks != null) {
            mPendingTasks.clear();
        }
    }

    @Override
    public void notifyHandlerNotFound(String callbackId, String handlerName) {

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("WVJSBridgeClient", "tomwell, jsHandlerNotFound callbackId =  " + callbackId + ", handlerName = "
                    + handlerName);
        }
        // The callback's onError is invoked, but its entry stays in mResponseCallbacks.
        if (mResponseCallbacks.containsKey(callbackId)) {
            mResponseCallbacks.get(callbackId).onError(callbackId, handlerName);
        }
    }

    @Override
    public void dispatchEvent(String eventid, Object data) {

        // Fire-and-forget: passing no callback means sendMessage adds no callbackId.
        callHandler(eventid, data, null);
    }

    @Override
    public void callHandler(String handlerName, Object data, ResponseCallback callback) {

        sendMessage(data, callback, handlerName);
    }

    /**
     * Handles json messages from javascript, separated by __WVJB_MESSAGE_SEPERATOR__.
     */
    @Override
    public void handleMessage(String urlMsg) {
        if (TextUtils.isEmpty(urlMsg)) {
            return;
        }

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("WVJSBridgeClient", "tomwell, returnValueFromJavaScript msgs = " + urlMsg);
        }
        // One call may carry several JSON messages. Each piece is parsed on its own, and a parse
        // or handler failure is logged without stopping the remaining pieces.
        String[] msgs = urlMsg.split("__WVJB_MESSAGE_SEPERATOR__");
        for (int i = 0; i < msgs.length; i++) {
            try {
                JSONObject msgJson = new JSONObject(msgs[i]);

                String responseId = msgJson.optString("responseId");
                // A non-empty responseId marks the page's answer to an earlier Java call. Anything
                // else is a request from the page to a Java handler.
                if (!FP.empty(responseId)) {

                    ResponseCallback responseCallback = mResponseCallbacks.get(responseId);
                    if (null == responseCallback) {
                        return;
                    }
                    responseCallback.onResponse(msgJson.get("responseData"));
                    mResponseCallbacks.remove(responseId);
                } else { // send callback
                    // Without a callbackId the page expects no answer, so handlers get a callback
                    // that does nothing.
                    ResponseCallback responseCallback = null;
                    final String callbackId = msgJson.optString("callbackId");
                    if (callbackId == null || callbackId.equals("")) {// just handler
                        responseCallback = new ResponseCallback(){

                            @Override
                            public void onResponse(Object responseData) {
                            }

                            @Override
                            public void onError(String callbackId, String handleName) {

                            }
                        };
                    } else {
                        // The reply reuses the page's callbackId as responseId, so the page can
                        // match it. It goes through queueMessage like any outgoing message.
                        responseCallback = new ResponseCallback(){

                            @Override
                            public void onResponse(Object responseData) {

                                try {
                                    JSONObject msg = new JSONObject();
                                    msg.put("responseId", callbackId);
                                    msg.put("responseData", responseData);
                                    queueMessage(msg);
                                } catch (Throwable e) {
                                    MLog.error("WVJSBridgeClient", e);
                                }
                            }

                            @Override
                            public void onError(String callbackId, String handleName) {

                            }
                        };
                    }

                    String handlerName = msgJson.optString("handlerName");
                    // Messages that have neither a responseId nor a handlerName are ignored.
                    if (handlerName == null || handlerName.equals("")) {
                        continue;
                    } else {
                        JsHandler handler = mHandlers.get(handlerName);
                        // Unknown handler names are reported back to the page as an
                        // ApiUnSupportedEvent instead of being answered.
                        if (handler == null) {
                            MLog.error("WVJSBridgeClient returnValueFromJavaScript", "no such handler " + handlerName);
                            sendUnsupportedApiEvent(handlerName);
                            continue;
                        } else {
                            try {
                                // optString turns nested JSON into text, so the first character
                                // decides the type. For example, data {"x":1} becomes the string
                                // "{\"x\":1}", which is re-parsed into a JSONObject. The number 5
                                // arrives as the string "5". A missing data field becomes "" and
                                // is passed as null.
                                String data = msgJson.optString("data");
                                if (data.startsWith("{")) {
                                    handler.handle(new JSONObject(data), responseCallback);
                                } else if (data.startsWith("[")) {
                                    handler.handle(new JSONArray(data), responseCallback);
                                } else {
                                    handler.handle((data.equals("") ? null : data), responseCallback);
                                }
                            } catch (Throwable e) {
                                MLog.error("WVJSBridgeClient", e);
                            }
                        }
                    }

                }
            } catch (Throwable e) {
                MLog.error("WVJSBridgeClient", e);
            }
        }

    }

    private void queueMessage(final JSONObject message) {

        // Before the first onPageFinished the list exists and the message waits. Afterwards it is
        // null and the message is sent at once.
        if (mPendingTasks != null)
            mPendingTasks.add(message);
        else
            dispatchMessage(message);
    }

    private void dispatchMessage(JSONObject message) {

        final ProxyWebView webView = webViewRef.get();
        if (webView == null || message == null) {
            return;
        }
        String messageJSON = message.toString();
        // Escapes the JSON so it fits inside the single-quoted JS string below. For example,
        // {"a":"it's"} becomes {\"a\":\"it\'s\"}. Backslashes are escaped first so that later
        // replacements are not doubled.
        messageJSON = messageJSON.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'").replace("\n", "\\n")
                .replace("\r", "\\r").replace("\f", "\\f");
        if (null == messageJSON)
            return;

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("WVJSBridgeClient", "tomwell, dispathMessage msg = " + messageJSON);
        }

        // The page's dispatchMsgToJs receives the escaped JSON text as its single argument.
        evaluateJs(webView, "javascript:dispatchMsgToJs('" + messageJSON + "')");
    }

    /**
     * 派发Bridge加载完毕事件.
     *
     * @param view webview
     */
    private void dispatchReadyEvent(ProxyWebView view) {
        // Evaluates the whole asset bridge script in the current page. onPageFinished calls this
        // after every page load.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("WVJSBridgeClient", "tomwell dispatchJSBridgeReadyEvent");
        }
        //派发事件
        final String scriptTxt = "javascript:" + bridgeScript;
        evaluateJs(view, scriptTxt);
    }

    private void fetchQueue(ProxyWebView webView) {
        evaluateJs(webView, "javascript:WebViewJavascriptBridge._fetchQueue();");
    }

    private void sendMessage(Object data, ResponseCallback responseCallback, String handleName) {


        // The envelope always has data. It gets callbackId only when a callback is given, and
        // handlerName only when a name is given. The callback is stored before queueing, so a
        // reply cannot arrive before its entry exists.
        try {
            JSONObject sendMsg = new JSONObject();
            sendMsg.put("data", data);
            if (responseCallback != null) {
                String callbackId = "java_CB_" + (mUniqueId++);
                sendMsg.put("callbackId", callbackId);
                mResponseCallbacks.put(callbackId, responseCallback);
            }
            if (handleName != null) {
                sendMsg.put("handlerName", handleName);
            }
            queueMessage(sendMsg);
        } catch (Throwable e) {
            MLog.error("WVJSBridgeClient", e);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(ProxyWebView view, String url) {

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("WVJSBridgeClient", "benharp load web url = " + url);
        }
        // Every branch below returns true, so the WebView never loads a URL by itself. http(s)
        // URLs are reloaded through loadUrlSafely, bridge URLs trigger fetchQueue, and any other
        // scheme is dropped.
        Uri uri = Uri.parse(url);
        if (url.startsWith("weixin://wap/pay?appid")) {
            // Hands this payment URL to whatever external app handles it. FLAG_ACTIVITY_NEW_TASK
            // is required because the application context, not an activity, starts it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                BasicConfig.getInstance().getAppContext().startActivity(intent);
            } catch (Exception e) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("WVJSBridgeClient", "start weixin error " + e.toString());
                }
            }
            return true;
        } else if (url.startsWith("intent://platformapi/startapp?")) {
            Intent intent = null;
            try {
                try {
                    // Clearing component and selector and requiring the BROWSABLE category means
                    // the parsed intent can only reach activities that accept browser links, not
                    // an arbitrary component named in the URL.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (URISyntaxException e) {
                    MLog.error("WVJSBridgeClient", e.getMessage());
                }

                BasicConfig.getInstance().getAppContext().startActivity(intent);
            } catch (Exception e) {
                MLog.error("WVJSBridgeClient", e.getMessage());
            }
            return true;
        } else {
            if (uri.getScheme().equalsIgnoreCase("wvjbscheme")) {
                if (uri.getHost().equalsIgnoreCase("__WVJB_QUEUE_MESSAGE__")) {
                    fetchQueue(view);
                }
            } else {
                loadUrlSafely(view, url);
                return true;
            }
            return true;
        }
    }

    private void loadUrlSafely(final ProxyWebView view, final String url) {
        // Only http: and https: URLs are loaded. Other schemes, including javascript:, are ignored
        // here.
        if (view == null || url == null) {
            return;
        }
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // Posted to the main thread because WebView methods must run on the UI thread, and
            // callers such as handler replies may run elsewhere.
            YYTaskExecutor.postToMainThread(new Runnable(){

                @Override
                public void run() {
                    try {
                        view.loadUrl(url);
                    } catch (Exception e) {
                        MLog.error("WVJSBridgeClient", e);
                    }

                }
            });
        }
    }

    private void evaluateJs(final ProxyWebView view, final String script) {
        // On API 18 and below there is no evaluateJavascript, so the script goes through
        // loadUrlSafely.
        if (Build.VERSION.SDK_INT <= 18) {
            loadUrlSafely(view, script);
            return;
        }
        if (view == null || FP.empty(script)) {
            return;
        }
        // Scripts are posted to the main thread in call order. onPageFinished relies on this: the
        // bridge script is evaluated before any flushed messages.
        YYTaskExecutor.postToMainThread(new Runnable(){

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        try {
                            // The result callback is null because no caller needs the script's
                            // return value. If evaluation throws, the script is retried as a
                            // javascript: URL through loadUrl.
                            view.evaluateJavascript(script, (ValueCallback) null);
                        } catch (Exception e) {
                            MLog.error("WVJSBridgeClient", e);
                            MLog.info("WVJSBridgeClient", "switch to call loadUrl");
                            view.loadUrl(script);
                        }
                    }
                } catch (Exception e) {
                    MLog.error("WVJSBridgeClient", e);
                }
            }
        });

    }

    /**
     * Tells the page that an API it asked for has no Java handler. It is sent as a
     * brdigeEventHandler event whose apiUri is the missing handler name.
     */
    private void sendUnsupportedApiEvent(String msg) {
        try {
            JSONObject param = new JSONObject();
            param.put("type", "ApiUnSupportedEvent");
            param.put("apiUri", msg);
            dispatchEvent("brdigeEventHandler", param);
        } catch (Exception e) {
            MLog.error("WVJSBridgeClient", e);
        }

    }

    @Override
    public void onLoadResource(ProxyWebView view, String url) {

        super.onLoadResource(view, url);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("WVJSBridgeClient", "onLoadResource url = " + url);
        }
    }

    @Override
    public void onReceivedError(ProxyWebView view, int errorCode, String description, String failingUrl) {

        super.onReceivedError(view, errorCode, description, failingUrl);
        MLog.error("WVJSBridgeClient", "onReceivedError errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);

        // Stops the failed load and shows a bundled error page in its place. That page then
        // triggers onPageFinished like any other page.
        view.stopLoading();

        view.loadUrl("file:///android_asset/load_page_fail.html");
    }

    @Override
    public void onReceivedSslError(final ProxyWebView view, final ProxySslErrorHandler handler, SslError error) {
        MLog.info("WVJSBridgeClient", "onReceivedSslError");
        final String errorHost = getSslErrorHost(error);
        // A second SSL error for the host the user already accepted proceeds without asking again.
        // Host comparison ignores case.
        if (sslAccpet && errorHost != null && errorHost.equalsIgnoreCase(sslAcceptedHost)) {
            handler.proceed();
            return;
        }
        Activity activity = ActivityUtils.getActivity(view.getContext());
        // The dialog is shown only while the view is still referenced and its context resolves to
        // an Activity.
        if (webViewRef != null && webViewRef.get() != null && activity != null) {
            new SslDialog(activity).show(new OkCancelDialogContent("当前网站证书非法或包含错误，是否信任并继续访问", "继续访问", "取消",
                    false, new Callback(){

                @Override
                public void onReject() {
                    // Rejecting forgets any earlier acceptance, so the next SSL error prompts
                    // again even for the same host.
                    sslAccpet = false;
                    sslAcceptedHost = null;
                    MLog.info("WVJSBridgeClient", "onReceivedSslError onCancel");
                    handler.cancel();
                }

                @Override
                public void onAccept() {
                    MLog.info("WVJSBridgeClient", "onReceivedSslError onOk");
                    // Acceptance is remembered only when a host could be read from the error, so
                    // an error without a URL never auto-proceeds later.
                    sslAccpet = errorHost != null;
                    sslAcceptedHost = errorHost;

                    handler.proceed();
                }
            }));
        }
    }

    /**
     * Returns null for a null error, for API levels below 14, or when the error has no URL.
     * Otherwise it returns the host of the URL that failed.
     */
    private static String getSslErrorHost(SslError error) {
        if (error == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return null;
        }
        String errorUrl = error.getUrl();
        if (TextUtils.isEmpty(errorUrl)) {
            return null;
        }
        return Uri.parse(errorUrl).getHost();
    }

    @Override
    public void onPageStarted(ProxyWebView view, String url, Bitmap favicon) {

        if (!FP.empty(url)) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                pageIsLoading = false;
            }
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(ProxyWebView view, String url) {

        super.onPageFinished(view, url);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("WVJSBridgeClient", "web onPageFinished url = " + url);
        }
        // Tracks the last finished URL. Comparison ignores case.
        if (!mCurrentUrl.equalsIgnoreCase(url)) {
            mCurrentUrl = url;
        }
        // Injects the bridge script on every finished page, since a new page loses the previous
        // page's scripts.
        dispatchReadyEvent(view);

        // Flushes buffered messages in insertion order, after the bridge script has been queued
        // for evaluation.
        if (mPendingTasks != null && !mPendingTasks.isEmpty()) {

            for (JSONObject msg : mPendingTasks) {
                dispatchMessage(msg);
            }
            mPendingTasks.clear();
        }

        // From here on queueMessage dispatches immediately. Messages sent after a later navigation
        // are not buffered.
        mPendingTasks = null;

    }

    /**
     * 设置当前页面loading状态.
     *
     * @param bLoading loading状态
     */
    public void setPageLoading(boolean bLoading) {
        pageIsLoading = bLoading;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void removeJsInterface(ProxyWebView view, String serviceName) {

        // removeJavascriptInterface exists only from API 11. Below that, the interface stays
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.removeJavascriptInterface(serviceName);
        }
    }



    /**
     * Chrome client that logs console and title events and forwards title changes and fullscreen
     * custom-view show and hide to an optional AppearanceCallback. With no callback set, it only
     * applies the default behavior.
     */
    public static class ProxyChromeClient extends ProxyWebChromeClient {

        private AppearanceCallback appearanceCallback;

        @Override
        public void onConsoleMessageLegacy(String message, int lineNumber, String sourceID) {
            super.onConsoleMessageLegacy(message, lineNumber, sourceID);
        }

        @Override
        public boolean onConsoleMessageDetailed(ProxyConsoleMessage consoleMessage) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WVJSBridgeClient", "javascript console:" + consoleMessage.message()
                        + ",lineNumber=" + consoleMessage.lineNumber() + ",messageLevel=" + consoleMessage.messageLevel());
            }
            return super.onConsoleMessageDetailed(consoleMessage);
        }

        @Override
        public boolean onJsPrompt(ProxyWebView view, String url, String message, String defaultValue, JsPromptResultBase result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(ProxyWebView view, String title) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WVJSBridgeClient", "tomwell, title = " + title + ", mAppearanceCallack = " + appearanceCallback);
            }
            super.onReceivedTitle(view, title);
            if (appearanceCallback != null) {
                appearanceCallback.onReceivedTitle(view, title);
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }


        @Override
        public void onShowCustomView(ProxyWebView webView, ProxyCustomView callback) {
            super.onShowCustomView(webView, callback);
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WVJSBridgeClient", "tomwell, onShowCustomView1 view = " + webView);
            }
            if (appearanceCallback != null) {
                appearanceCallback.onShowCustomView(webView, callback);
            }
        }

        @Override
        @TargetApi(14)
        public void onShowCustomViewWithOrientation(ProxyWebView webView, int requestedOrientation, ProxyCustomView callback) {
            // Below API 14 this override does nothing. Above it, the callback receives the same
            // onShowCustomView as the plain variant, without the requested orientation.
            if (Build.VERSION.SDK_INT >= 14) {
                super.onShowCustomViewWithOrientation(webView, requestedOrientation, callback);
                if (appearanceCallback != null) {
                    appearanceCallback.onShowCustomView(webView, callback);
                }
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("WVJSBridgeClient", "tomwell, onShowCustomView2 view = " + webView);
                }
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WVJSBridgeClient", "tomwell, onHideCustomView");
            }
            if (appearanceCallback != null) {
                appearanceCallback.onHideCustomView();
            }
        }

        /**
         * May be null. Every forwarding call checks for null first.
         */
        public void setAppearanceCallback(AppearanceCallback callback) {

            appearanceCallback = callback;
        }

        /**
         * Receiver for page title changes and for entering or leaving a fullscreen custom view.
         */
        public static interface AppearanceCallback {

            public void onShowCustomView(ProxyWebView view, ProxyCustomView callback);

            public void onReceivedTitle(ProxyWebView view, String title);

            public void onHideCustomView();
        }
    }
}
