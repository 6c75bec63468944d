/*
 * Hosts a C4WebView inside a pull-to-refresh layout and wires it to the app's JavaScript bridge.
 * onCreateView, or onActivityCreated when restoring, builds the ApiChannel and YYWebViewClient,
 * configures settings and registers JS modules. onResume then loads the URL taken from currentUrl,
 * the "load_url" argument or initialUrl. Page callbacks from YYWebViewClient keep currentUrl,
 * loadError and pageLoaded up to date and pass each event on to chromeCallback, extraCallback and
 * pageListener. Picker results, bus login events and bridge requests reach the page as javascript:
 * URLs, mostly on the main thread via mainHandler, while webCache and the current URL survive in
 * the saved instance state.
 */
package com.obmevel.jswebview.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.c4.WebSettings;
import com.duowan.c4.api.C4WebView;
import com.duowan.c4.api.proxy.ProxyDownloadListener;
import com.duowan.c4.api.proxy.ProxyWebView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.schemelaunch.SchemeLauncher;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.basesdk.util.StringUtils;
import com.obmevel.basesdk.util.task.TaskRunner;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.jswebview.R;
import com.obmevel.jswebview.business.module.JsModuleProvider;
import com.obmevel.jswebview.url.UrlUtils;
import com.obmevel.jswebview.util.ImageBase64Util;
import com.obmevel.jswebview.web.client.AppJumpClient;
import com.obmevel.jswebview.web.client.BrowserClient;
import com.obmevel.jswebview.web.client.CommonWebViewClient;
import com.obmevel.jswebview.web.client.SchemeClient;
import com.obmevel.jswebview.web.client.WeixinClient;
import com.obmevel.jswebview.web.js.bridge.ApiChannel;
import com.obmevel.jswebview.web.js.bridge.WVJSBridgeClient;
import com.obmevel.jswebview.web.js.module.DataModule;
import com.obmevel.jswebview.web.js.module.DeviceModule;
import com.obmevel.jswebview.web.js.module.JsModule;
import com.obmevel.jswebview.web.js.module.UiModule;
import com.obmevel.jswebview.web.model.WebModel;
import com.obmevel.jswebview.web.ui.JsCallback;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragment implements WebTag, WebViewHolder, WebOptions {

    /**
     * Created in initApiChannel from the web view and the start URL; it is both the web view's
     * client and the transport handed to ApiChannel, and it is released in onDestroy.
     */
    private YYWebViewClient webViewClient;
    /**
     * Head of a linked chain of URL filters built by parseUrlParams through addClientFilter;
     * shouldOverrideUrlLoading asks it first and falls through to the bridge client only when it
     * answers neither TRUE nor FALSE.
     */
    private CommonWebViewClient commonClient;

    final String clientLoadUrlPrefix = "objc://clientLoadUrl/";

    C4WebView webView;
    public String initialUrl;

    /**
     * Last URL the fragment loaded or the page reported; written by loadUrl and the page
     * callbacks, saved as current_url, and used first when reloading.
     */
    private String currentUrl;
    private View rootView;
    private EventBinder eventBinder;
    /**
     * Starts as an empty Bundle so argument lookups in onCreateView and onResume return defaults
     * even when the fragment has no arguments.
     */
    private Bundle arguments = new Bundle();
    private ApiChannel apiChannel;

    /**
     * Bound to the main looper, so runnables posted from TaskRunner tasks or bridge callbacks
     * touch views and the web view on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted with the timeout by showProgress and removed before each new show, so only the latest
     * progress request can auto-hide the overlay.
     */
    private Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            hideProgress();
        }
    };

    //Control the appearance behaviours of Chrome.
    private WVJSBridgeClient.ProxyChromeClient chromeClient;
    /**
     * Secondary listener that page, error, view, title and animation events are mirrored to; every
     * use checks it for null first.
     */
    private WebViewCallback extraCallback;
    PopActionListener popActionListener;
    PageListener pageListener;

    /**
     * True between onCreateView and onDestroyView; getWebView returns null outside this window.
     */
    private boolean viewCreated;
    /**
     * Given to the DataModule in setupWebView, letting page scripts keep strings in webCache and
     * register callbacks for native events.
     */
    private DataModule.WebCacheCallback bridgeCallback = new DataModule.WebCacheCallback() {

        @Override public void sendToServer(String title) {
            if (extraCallback != null) {
                extraCallback.sendToServer(title);
            }
        }

        // webCache is created on first write; a value for which FP.empty holds removes the key
        // instead of storing it.
        @Override public void putWebCache(String key, String data) {
            MLog.info("WebViewFragment", "[updateWebCache].key=" + key + ",value=" + data);
            if (webCache == null) {
                webCache = new Bundle();
            }
            if (FP.empty(data)) {
                if (webCache.containsKey(key)) {
                    webCache.remove(key);
                }
            } else {
                webCache.putString(key, data);
            }
        }

        // Returns null when nothing is stored under the key. The android_client_uris_cache entry
        // written by cacheClientUris is deleted as it is read, so a page gets the restored picker
        // URIs at most once.
        @Override public String getWebCache(String key) {
            if (webCache == null || !webCache.containsKey(key)) {
                return null;
            }
            String data = webCache.getString(key);
            if (key.equals("android_client_uris_cache")) {
                webCache.remove("android_client_uris_cache");
            }
            return data;
        }

        // eventCallbacks is changed on the UI thread, the same thread onResume reads it from; the
        // request is dropped when no activity is attached.
        @Override public void addEventListener(final String eventId, final JsModule.JsModuleCallback callback) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (eventCallbacks == null) {
                        eventCallbacks = new HashMap<>();
                    }

                    // A null callback for an id that is not yet present goes to the else branch
                    // and stores a null entry, which onResume skips because it checks the callback
                    // before calling it.
                    if (callback == null && eventCallbacks.containsKey(eventId)) {
                        MLog.info("WebViewFragment", "[registerCallBackEvent].eventId=" + eventId + "  remove event");
                        //callback = null，并且hashTable 包含该事件，那么移除事件
                        eventCallbacks.remove(eventId);
                    } else {
                        MLog.info("WebViewFragment", "[registerCallBackEvent].eventId=" + eventId + "  add event");
                        eventCallbacks.put(eventId, callback);
                    }
                }
            });
        }
    };

    /**
     * Bit set read by applyWebViewFeatures during setupWebView; changing it after the web view is
     * set up has no effect until setupWebView runs again.
     */
    private FeatureFlags featureFlags = new FeatureFlags();

    private View progressView = null;
    private View dragView = null;
    /**
     * Bridge exposed to pages as AndroidJSInterfaceV2; built once per view in setupWebView and
     * destroyed in onDestroyView or onDestroy, after which setupWebView builds a new one.
     */
    private JavaScriptBridge jsInterfaceHolder = null;

    /**
     * Set by onReceivedError and cleared by each loadUrl, so onPageFinished marks pageLoaded only
     * for loads that reported no error.
     */
    private boolean loadError = false;
    private boolean pageLoaded = false;
    private boolean pullEnabled = true;
    private PullToRefreshWebView pullToRefresh;
    /**
     * Set when onActivityCreated restores state and cleared by the first cacheClientUris call, so
     * only the first picker result after re-creation is copied into webCache.
     */
    private boolean restoredFromState = false;
    private boolean downloadEnabled = true;
    private boolean cacheEnabled = true;
    /**
     * Set by the page through the onToggle bridge callback; when true, each onResume forces a
     * reload of the current URL.
     */
    private boolean reloadOnResume;
    private WebBridge webViewCallback;
    /**
     * Strings kept on behalf of the page; null until first written, and carried across re-creation
     * under the web_cache key.
     */
    private Bundle webCache = null;
    /**
     * Modules merged into the bridge by name in setupWebView, each replacing a module of the same
     * name, and released by destroyModules.
     */
    private ConcurrentHashMap<String, JsModule> moduleMap;
    /**
     * Event id to page callback, filled by addEventListener and created on first use.
     */
    private Map<String, JsModule.JsModuleCallback> eventCallbacks;
    private String feedAppId = "";

    public WebViewFragment() {

    }

    public void setCallback(PopActionListener listener) {
        popActionListener = listener;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    /**
     * Same as the three-argument form with fromWeb false, so the root view stays visible.
     */
    public static WebViewFragment newInstance(String url, boolean isTran) {
        return newInstance(url, isTran, false);
    }

    /**
     * Packs the start URL after UrlUtils.upgradeToHttps, the transparency flag and the
     * invisibility flag into the arguments that onCreateView reads as load_url, is_tran and
     * is_invisible.
     */
    public static WebViewFragment newInstance(String url, boolean isTran, boolean fromWeb) {
        WebViewFragment f = new WebViewFragment();

        Bundle b = new Bundle();

        b.putString("load_url", UrlUtils.upgradeToHttps(url));
        b.putBoolean("is_tran", isTran);
        b.putBoolean("is_invisible",fromWeb);

        f.setArguments(b);

        return f;
    }

    /**
     * Acts only when the activity contains the dialog_webview_fragment view: that view is hidden
     * and, if the fragment is added, it is removed with commitAllowingStateLoss so the removal
     * still runs after the activity has saved its state.
     */
    public static void hideFragment(Fragment fragment) {
        if (null != fragment && null != fragment.getActivity()) {
            FragmentActivity fa = fragment.getActivity();
            View dialog = fa.findViewById(R.id.dialog_webview_fragment);
            if (dialog != null) {
                dialog.setVisibility(View.GONE);
                if (fragment.isAdded()){
                    fa.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Must be called before onCreateView to affect the new view; after a restore the saved
     * WEB_VIEW_PULL value replaces it, and the page can still switch modes through onFlag.
     */
    public void setPullEnabled(boolean pullEnabled) {
        this.pullEnabled = pullEnabled;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        MLog.info("WebViewFragment","devone, this = " +  this + ", onCreate");
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b == null) {
            return;
        }
        arguments = b;
        // newInstance writes no "url" key, so for fragments it builds this stays null; onResume
        // uses it only as the last fallback after currentUrl and load_url.
        initialUrl = b.getString("url");
    }

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.mn_fragment_web, container, false);
        // A web view left from an earlier onCreateView call is destroyed before the field is
        // pointed at the new layout's web view.
        if (this.webView != null) {
            this.webView.destroy();
        }

        dragView = v.findViewById(R.id.webview_drag);

        pullToRefresh = (PullToRefreshWebView) v.findViewById(R.id.ptr_webview);
        pullToRefresh.setOnRefreshListener(pullRefreshListener);
        if (!pullEnabled) {
            pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        this.webView = pullToRefresh.getRefreshableView();

        // With is_tran the web view is made fully transparent: background colour 0 plus zero alpha
        // on its background drawable when one exists.
        if (arguments.getBoolean("is_tran")) {
            webView.setBackgroundColor(0);
            if (webView.getBackground() == null) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("WebViewFragment", "krell getBackground=null");
                }
            } else {
                webView.getBackground().setAlpha(0);
            }
        }

        // Only logs the free memory reported by ActivityManager; any failure is logged and view
        // creation continues.
        try {
            ActivityManager mActivityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            mActivityManager.getMemoryInfo(mi);

            MLog.info("WebViewFragment","oncreateview the current memory left:" + mi.availMem);
        }catch (Exception e){
            MLog.error("WebViewFragment","webviewfragment setWebContentsDebuggingEnabled is error, error message is:" + e.getMessage());
        }


        viewCreated = true;
        progressView = v.findViewById(R.id.progress);

        String url = arguments.getString("load_url");
        url = UrlUtils.upgradeToHttps(url);
        MLog.info("WebViewFragment", "devone, this = " +  this + ", oncreateview ,url = " + url);


        // The webview_feature argument overrides featureFlags here, before setupWebView reads them
        // below, so it also wins over an earlier setWebViewFeatures call.
        if (arguments.containsKey("webview_feature")) {
            featureFlags.setFlags(arguments.getInt("webview_feature"));
        }

        // A fresh start does all setup here; on re-creation onActivityCreated does the channel and
        // web view setup instead. Order matters: initApiChannel builds the client that
        // setupWebView installs, parseUrlParams builds the filter chain, and the user-agent steps
        // run last, so an agent X with selfDefUA=abc becomes "Xabc yoyi".
        if (savedInstanceState == null) {
            try {
                initApiChannel(url);
                setupWebView();
                parseUrlParams(url);
                applyCustomUserAgent(url);
                appendUserAgentSuffix();
            } catch (Exception e) {
                MLog.error("WebViewFragment", e);
            }
        }
        // is_invisible hides the root view, while the page still loads on resume.
        if (arguments.getBoolean("is_invisible")) {
            v.setVisibility(View.INVISIBLE);
        }

        // A host activity implementing WebListener is told about this fragment once its view
        // exists.
        if (getActivity() instanceof WebListener) {
            ((WebListener)getActivity()).notifyEvent(this);
        }

        rootView = v;

        return v;
    }

    /**
     * Appends the selfDefUA query parameter, when non-empty, right after the current user agent
     * with no separator.
     */
    private void applyCustomUserAgent(String url) {
        if (StringUtils.isNullOrEmptyString(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return;
        }
        String selfDefUA = uri.getQueryParameter("selfDefUA");
        if (!TextUtils.isEmpty(selfDefUA)) {
            String oriUA = webView.getSettings().getUserAgentString();
            String finalUA = oriUA + selfDefUA;
            webView.getSettings().setUserAgentString(finalUA);
        }
    }

    private void appendUserAgentSuffix() {
        String oriUA = webView.getSettings().getUserAgentString();
        String suffix = " yoyi";
        String finalUA = oriUA + suffix;
        webView.getSettings().setUserAgentString(finalUA);
    }

    /**
     * Returns false, or in goBack does nothing, when the web view is gone, so hosts can ask about
     * history after destruction.
     */
    public boolean canGoBack() {
        if (webView == null) {
            return false;
        }
        return webView.canGoBack();
    }

    public void goBack() {
        if (webView == null) {
            return;
        }
        webView.goBack();
    }

    /**
     * Installs DownloadListenerImpl; onPageFinished calls this after each load when
     * downloadEnabled is set, and the pull handler clears the listener before reloading.
     */
    public void enableDownloadListener() {
        if (webView != null) {
            webView.setDownloadListener(new DownloadListenerImpl());
        }
    }

    /**
     * With a chromeCallback, its animation is built first and returned unless extraCallback
     * exists, in which case extraCallback's animation is returned instead; without a
     * chromeCallback no custom animation is supplied.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (chromeCallback != null) {
            Animation animation = chromeCallback.createAnimation(transit, enter, nextAnim);
            if (extraCallback != null) {
                return extraCallback.createAnimation(transit, enter, nextAnim);
            } else {
                return animation;
            }
        }
        return null;
    }

    /**
     * Of the two overridden methods only a(...) does work.
     */
    private PullToRefreshBase.e<C4WebView> pullRefreshListener
            = new PullToRefreshBase.e<C4WebView>() {
        @Override public void a(PullToRefreshBase<C4WebView> refreshView) {
            // Without a network connection nothing is reloaded: j() is called on pullToRefresh
            // after 500 ms and the method returns.
            if (!NetStateHolder.isNetworkAvailable(getContext())) {
                boolean setLoadResult = pageLoaded;
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        pullToRefresh.j();
                    }
                }, 500);
                return;
            }
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WebViewFragment" ,  "devone, WebViewClient onPullDownToRefresh url = " + currentUrl + ", this = "+  pullRefreshListener);
            }

            // The download listener is cleared before the forced reload; onPageFinished puts it
            // back when downloadEnabled is set.
            if (webView != null) {
                webView.setDownloadListener(null);
            }

            // force=true reloads even though the URL equals currentUrl.
            setUrl(getCurrentUrl(), true);
        }

        @Override public void b(PullToRefreshBase<C4WebView> refreshView) {

        }
    };

    /**
     * When restoring, webCache and currentUrl come back from the bundle written by
     * onSaveInstanceState, and the channel and web view are set up here because onCreateView
     * skipped that work.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            restoredFromState = true;

            webCache = savedInstanceState.getBundle("web_cache");
            String url = savedInstanceState.getString("current_url");
            currentUrl = UrlUtils.upgradeToHttps(url);
            MLog.info("WebViewFragment", "devone, WebViewFragment savedInstanceState not null, this = " +  this
                    + ", url = " + url + ", activity = " + getActivity());

            initApiChannel(url);
            setupWebView();
            // Below API 11 the saved URL is loaded right away; on later versions loading is left
            // to onResume.
            if (Build.VERSION.SDK_INT < 11) {
                setUrl(url, true);
            }
            // The saved pull mode wins over setPullEnabled; the default is enabled.
            pullEnabled = savedInstanceState.getBoolean("WEB_VIEW_PULL", true);

            if (!pullEnabled) {
                pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
        // Both callbacks get the root view on every activity creation, restored or not.
        if (chromeCallback != null) {
            chromeCallback.onViewReady(getView());
        }

        if (extraCallback != null) {
            extraCallback.onShowCustomView(getView());
        }
    }

    /**
     * Keys here must match the ones onActivityCreated reads: current_url, WEB_VIEW_PULL and
     * web_cache, the last written only when a cache exists.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("current_url", currentUrl);
        outState.putBoolean("WEB_VIEW_PULL", pullEnabled);
        if (webCache != null) {
            outState.putBundle("web_cache", webCache);
        }

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("WebViewFragment" ,  "devone, onSaveInstanceState = " + currentUrl + ", this = " + this);
        }
    }

    /**
     * Bridge objects and modules go first, then the refresh listener, then the web view, which is
     * detached from its parent before destroy; the ApiChannel is unregistered before it is
     * released.
     */
    @Override public void onDestroy() {
        MLog.info("tza", "WebViewFragment onDestroy start");
        if (jsInterfaceHolder != null) {
            jsInterfaceHolder.destroy();
        }
        jsInterfaceHolder = null;
        destroyModules();
        if (pullToRefresh != null) {
            pullToRefresh.setOnRefreshListener((PullToRefreshBase.e<C4WebView>) null);
        }
        if (webView != null) {
            // Removes the YYClient interface that applyWebViewFeatures adds when bit 1 is set.
            WVJSBridgeClient.removeJsInterface(webView, "YYClient");
            webView.setDownloadListener(null);
            ViewGroup container = (ViewGroup) webView.getParent();
            if (container != null) {
                container.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        if (apiChannel != null) {
            apiChannel.unregister();
            apiChannel.release();
            apiChannel = null;
        }

        if (webViewClient != null) {
            webViewClient.release();
        }

        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }


        super.onDestroy();
        MLog.info("tza", "WebViewFragment onDestroy end");
    }

    @TargetApi(11)
    @Override public void onResume() {
        if (null == webView) {
            return;
        }

        // The only event id dispatched from native code here is "1", sent on each resume; the
        // callback receives the string '{"eventId":1}' with the single quotes included.
        if (!FP.empty(eventCallbacks) && eventCallbacks.containsKey("1")) {
            JsModule.JsModuleCallback callback = eventCallbacks.get("1");
            if (callback != null) {
                MLog.info("WebViewFragment", "[invokeCallback].eventId=" + "1");
                callback.onResult(String.format("'{\"eventId\":%d}'", Integer.valueOf("1")));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            MLog.info("tza", "WebViewFragment onResume");
            webView.onResume();
        }
        super.onResume();

        // URL priority: currentUrl, then the load_url argument, then initialUrl.
        String url = getCurrentUrl() != null ? getCurrentUrl() : arguments.getString("load_url");
        if(url == null){
            url = initialUrl;
        }

        // A forced load also sets currentUrl, so the non-forced setUrl below sees the same URL and
        // returns without loading a second time.
        if (reloadOnResume) {
            setUrl(url, true);
        }
        // With load_sharpGirls set, only the fragment whose load_position is 0 loads on resume;
        // others wait for an explicit setUrl or openUrl.
        if (arguments.getBoolean("load_sharpGirls")) {
            if (arguments.getInt("load_position") == 0) {
                setUrl(url, false);
            }
        }else {
            MLog.info("devone", "WebViewFragment setUrl");
            setUrl(url, false);
        }

        // Tells the page it became visible by calling YYApiCore.invokeWebMethod('onBridgeEvent',
        // {"type":"onViewDidAppearEvent"}); the try/catch inside the script keeps pages without
        // YYApiCore from throwing.
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "onViewDidAppearEvent");
            String invokeStr = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}",
                    "onBridgeEvent", jsonObject.toString());
            MLog.info("WebViewFragment", "onViewDidAppearEvent invokeStr:" + invokeStr);
            webView.loadUrl(invokeStr);
        }catch (Exception e){
            MLog.error("WebViewFragment", "onViewDidAppearEvent error=" + e.getMessage());
        }

    }

    @TargetApi(11)
    @Override public void onPause() {
        if (null == webView) {
            return;
        }
        super.onPause();
        // Pauses the web view from API 11 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug("tza", "WebViewFragment onPause");
            }
            webView.onPause();
        }

    }

    @Override public void onStop() {

        super.onStop();

    }

    @Override
    public void onDestroyView() {
        // Drops the JS bridge and marks the view gone so getWebView returns null; the event
        // binding made in onViewCreated is undone below, so bus events stop while there is no
        // view.
        releaseJsInterface();
        viewCreated = false;
        super.onDestroyView();
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        if(eventBinder != null){
            eventBinder.unBindEvent();
        }

    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch by request code: 7100 reloads currentUrl, 7200 runs reshPart() in the page,
        // 2001 feeds the file chooser, 6101 to 6899 go to handlePictureResult, and every other
        // code, 2001 included after the chooser step, reaches handleBase64ImageResult.
        if (requestCode == 7100) {
            loadUrl(currentUrl);
            return;
        }

        if (requestCode == 7200) {
            if (webView != null) {
                // API 18 and below run the script through loadUrl; later versions use
                // evaluateJavascript and fall back to loadUrl if it throws.
                if (Build.VERSION.SDK_INT <= 18) {
                    webView.loadUrl("javascript:reshPart()");
                } else {
                    try {
                        webView.evaluateJavascript("javascript:reshPart()", (ValueCallback) null);
                    } catch (Exception e) {
                        MLog.error("WebViewFragment", e);
                        MLog.info("WebViewFragment", "switch to call loadUrl");
                        webView.loadUrl("javascript:reshPart()");
                    }

                }
            }
            return;
        }

        if (requestCode == 2001) {
            // A cancelled pick or a missing intent passes null to the chooser callback.
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();

            MLog.info("WebViewFragment" , "devone, requestCode = " + requestCode + ", result = " + result);
            if (chromeCallback != null && chromeCallback.getFileChooserCallback() != null) {
                chromeCallback.getFileChooserCallback().onReceiveValue(result);
            }
        }

        // Bounds are exclusive, so 6100 and 6900 themselves go to handleBase64ImageResult.
        if (requestCode > 6100 && requestCode < 6900) {

            handlePictureResult(requestCode, resultCode, data);
            return;
        }

        handleBase64ImageResult(requestCode, resultCode, data);

    }

    /**
     * Turns picked image paths into a base64 JSON array on a TaskRunner thread and hands it to
     * window.unifiedResultToWeb on the main thread; e.g. request 6102 with one path sends type 2,
     * code 1 and the array, while an empty list sends code 2 with data [].
     */
    private void handlePictureResult(final int requestCode, final int resultCode, final Intent data) {
        if (webView == null) {
            return;
        }
        if (resultCode != Activity.RESULT_CANCELED && data != null) {
            final String[] paths;
            final int type;
            // 6101 and 6103 carry a string array under portrait_clip_key and 6102 a single string;
            // any other code in range gives type 0 and no paths, which reports code 2.
            switch (requestCode) {
                case 6101:
                    type = 1;
                    paths = data.getStringArrayExtra("portrait_clip_key");
                    break;
                case 6102:
                    type = 2;
                    String path = data.getStringExtra("portrait_clip_key");
                    paths = new String[] {path};
                    break;
                case 6103:
                    type = 3;
                    paths = data.getStringArrayExtra("portrait_clip_key");
                    break;
                default:
                    type = 0;
                    paths = new String[0];
                    break;
            }
            TaskRunner.getInstance().execute(new Runnable() {
                @Override public void run() {
                    int code = 1;
                    String json = null;
                    if (FP.empty(paths)) {
                        code = 2;
                        json = "[]";
                    } else {
                        json = ImageBase64Util.toBase64JsonArray(paths);
                        code = 1;
                    }
                    // After re-creation the raw paths are also kept in webCache so the page can
                    // fetch them through getWebCache.
                    if (restoredFromState) {
                        cacheClientUris(paths, type);
                    }
                    if (mainHandler != null) {
                        final int finalCode = code;
                        final String finalJson = json;
                        mainHandler.post(new Runnable() {
                            @Override public void run() {
                                // The web view may have been destroyed while the task ran, so it
                                // is checked again on the main thread.
                                if (webView == null) {
                                    return;
                                }
                                String invokeStr = String.format("javascript:try{window.unifiedResultToWeb('%s','{\"code\":%s,\"message\":\"%s\",\"data\":%s}');}catch(e){if(console)console.log(e)}",
                                        type, finalCode, "", finalJson);
                                MLog.info("WebViewFragment", "[handlePictureTaker].type=" + type + ",len=" + invokeStr.length());
                                webView.loadUrl(invokeStr);
                            }
                        });
                    }
                }
            },0);
        } else {
            // A cancelled or empty result reports type 0 with code 2 and an empty array.
            String invokeStr = String.format("javascript:try{window.unifiedResultToWeb('%s','{\"code\":%s,\"message\":\"%s\",\"data\":%s}');}catch(e){if(console)console.log(e)}",
                    0, 2, "", "[]");
            MLog.info("WebViewFragment", "[handlePictureTaker].[cancel]");
            webView.loadUrl(invokeStr);
        }
    }

    /**
     * Stores {"type":t,"uris":[{"uri":p},...]} under android_client_uris_cache, replacing any
     * earlier entry; the restored flag is cleared first, so even an empty path list, which stores
     * nothing, ends caching for this restoration.
     */
    private void cacheClientUris(String[] paths, int type) {
        restoredFromState = false;
        if (webCache == null) {
            webCache = new Bundle();
        }
        try {
            if (!FP.empty(paths)) {
                JSONObject extra = new JSONObject();
                extra.put("type", type);
                JSONArray array = new JSONArray();
                for (int i = 0 ; i < paths.length; i++) {
                    JSONObject o = new JSONObject();
                    String clientUri = paths[i];
                    o.put("uri", clientUri);
                    array.put(o);
                }
                extra.put("uris", array);
                webCache.putString("android_client_uris_cache", extra.toString());
            }
        } catch(Throwable t) {
            MLog.error("WebViewFragment", "[SetClientCache].t=" + t);
        }
    }

    /**
     * Handles the thumbnail pickers: 2010 and 2011 carry path arrays (types 3 and 2), 3010 and
     * 3011 a single path (types 4 and 5). Thumbnails are built off the main thread, and nothing is
     * sent when the code is unknown, the result is not RESULT_OK, or no thumbnail could be made.
     */
    private void handleBase64ImageResult(final int requestCode, int resultCode, final Intent data) {
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        TaskRunner.getInstance().execute(new Runnable() {
            @Override public void run() {
                int type = 0;
                String json = null;
                switch (requestCode) {
                    case 2010: {
                        String[] imgs = data.getStringArrayExtra("portrait_clip_key");
                        json = thumbnailsToJson(imgs);
                        type = 3;
                        if (restoredFromState) {
                            cacheClientUris(imgs, type);
                        }
                        break;
                    }
                    case 2011: {
                        String[] imgs = data.getStringArrayExtra("portrait_clip_key");
                        json = thumbnailsToJson(imgs);
                        type = 2;
                        if (restoredFromState) {
                            cacheClientUris(imgs, type);
                        }
                        break;
                    }
                    case 3010: {
                        String imgs = data.getStringExtra("portrait_clip_key");
                        json = thumbnailsToJson(new String[] {imgs});
                        type = 4;
                        if (restoredFromState) {
                            cacheClientUris(new String[] {imgs}, type);
                        }
                        break;
                    }
                    case 3011: {
                        String imgs = data.getStringExtra("portrait_clip_key");
                        json = thumbnailsToJson(new String[] {imgs});
                        type = 5;
                        if (restoredFromState) {
                            cacheClientUris(new String[] {imgs}, type);
                        }
                        break;
                    }
                    default:
                        break;
                }
                if (mainHandler != null) {
                    final String finalJson = json;
                    final int finalType = type;
                    mainHandler.post(new Runnable() {
                        @Override public void run() {
                            if (!FP.empty(finalJson) && webView != null && finalType != 0) {
                                // The JSON array is inlined inside a single-quoted JSON.parse
                                // argument, so the page receives a parsed array rather than a
                                // string.
                                String invokeStr = String.format("javascript:try{window.unifiedResultToWeb('%s',JSON.parse('%s'));}catch(e){if(console)console.log(e)}", finalType, finalJson);
                                MLog.info("WebViewFragment", "[base64ImageToWeb].type=" + finalType + ",len=" + invokeStr.length());
                                webView.loadUrl(invokeStr);
                            }
                        }
                    });
                }
            }
        },0);
    }

    /**
     * 生成视频缩略图的 base64 JSON
     *
     * @param videoPath 视频路径
     */
    public static JSONObject videoThumbnailToBase64(String videoPath) {

        // Returns null for an empty path, when no thumbnail can be made, or on any error;
        // otherwise {localFileName, thumbnail} with the micro-size frame encoded as PNG at quality
        // 100 and base64 without line breaks.
        if (FP.empty(videoPath)) {
            MLog.warn("handleVideoThumbnailToBase64", "[ReturnBase64ImgToWeb].videoPath is null");
            return null;
        }

        Bitmap bitmap = null;
        ByteArrayOutputStream bos = null;
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
            if (bitmap != null) {
                JSONObject object = new JSONObject();
                bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                String base64Img = Base64Utils.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
                object.put("localFileName", videoPath);
                object.put("thumbnail",base64Img);
                bos.flush();
                bos.close();
                bitmap.recycle();
                return object;
            }
        } catch(Throwable t) {
            MLog.error("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].t=" + t + ",videoPath" + videoPath);
            // On failure the bitmap and stream are freed before falling through to return null.
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    MLog.error("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].e=" + e);
                }
            }
        }
        return null;
    }

    /**
     * 生成图片缩略图的 base64 JSON
     *
     * @param imgPath 图片路径
     */
    public static JSONObject imageThumbnailToBase64(String imgPath) {
        // Returns {thumbnail, localFileName}, or null for an empty path or any failure while
        // decoding or encoding.
        if (FP.empty(imgPath)) {
            MLog.warn("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].imgPath is null");
            return null;
        }

        Bitmap bitmap = null;
        JSONObject object = null;
        ByteArrayOutputStream bos = null;
        try {
            // The first decode only fills outWidth and outHeight; the sample size is the smaller
            // of width/96 and height/96, at least 1. E.g. 4000x3000 gives 41 and 31, so 31; a
            // 90x200 image gives 0 and is decoded with 1.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(imgPath, opts);
            opts.inJustDecodeBounds = false;
            MLog.info("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img origin  w=" + opts.outWidth + ",h=" + opts.outHeight);
            int w = opts.outWidth / 96;
            int h = opts.outHeight / 96;
            int size = w >= h ? h : w;
            opts.inSampleSize = size > 0 ? size : 1;
            bos = new ByteArrayOutputStream();
            bitmap = BitmapFactory.decodeFile(imgPath, opts);
            // The extension check is case-sensitive: names ending in jpg or jpeg are encoded as
            // JPEG, everything else as PNG, both at quality 100.
            if (imgPath.endsWith("jpg") || imgPath.endsWith("jpeg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            }
            String base64Img = Base64Utils.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            MLog.info("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img now w=" + opts.outWidth + ",h=" + opts.outHeight + ",inSampleSize=" + opts.inSampleSize + ",base64Img.size=" + base64Img.length() + ",base64Img=" + base64Img.substring(0, 50));
            object = new JSONObject();
            object.put("thumbnail",base64Img);
            object.put("localFileName",imgPath);
            bos.close();
            bitmap.recycle();
        } catch(Throwable t) {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    MLog.error("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].IOException=" + e.getMessage());
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            MLog.error("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].e=" + t + ",imgs=" + imgPath);
        }
        return object;
    }

    /**
     * Builds a JSON array of thumbnail objects, skipping paths that failed; returns null for a
     * null or empty input or when every path failed, and then handleBase64ImageResult sends
     * nothing.
     */
    private String thumbnailsToJson(String[] imgs) {
        if (imgs != null && imgs.length > 0) {
            JSONArray imgSizes = new JSONArray();
            for (int i = 0; i < imgs.length; i++) {
                JSONObject object = imageThumbnailToBase64(imgs[i]);
                if (object != null) {
                    imgSizes.put(object);
                }
            }
            if (imgSizes.length() > 0) {
                MLog.info("handleThumbnailRetToWeb", "[ReturnBase64ImgToWeb].imgSizes=" + imgSizes.length());
                return imgSizes.toString();
            }
        }
        return null;
    }

    /**
     * Subscribed through the eventBinder bound in onViewCreated; this handler only reads the event
     * and logs.
     */
    @BusEvent(sync = true)
    public void onLoginFail(com.garvato.core.ent.event.FrameworkEvent event) {
        event.getType();
        event.getTimestamp();

        MLog.info("WebViewFragment", "krell onLoginFail");
    }

    /**
     * Pushes {"type":"LoginEvent","isSuccess":true,"uid":<uid>} to the page's onBridgeEvent
     * handler; skipped when the web view is gone.
     */
    @BusEvent(sync = true)
    public void onLoginEvent(com.garvato.core.ent.event.LoginEvent loginEvent) {
        long userInfo = loginEvent.getUid();

        if (webView != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "LoginEvent");
                jsonObject.put("isSuccess", true);
                jsonObject.put("uid", userInfo);
                String invokeStr = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}",
                        "onBridgeEvent", jsonObject.toString());
                webView.loadUrl(invokeStr);
            } catch (Exception e) {
                MLog.error("WebViewFragment", "krell error=" + e.getMessage());
            }
        }
    }

    /**
     * Same bridge call as onLoginEvent with only {"type":"LogoutEvent"}.
     */
    @BusEvent(sync = true)
    public void onLogoutEvent(com.garvato.core.ent.event.LogoutEvent logoutEvent) {

        if (webView != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "LogoutEvent");
                String invokeStr = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}",
                        "onBridgeEvent", jsonObject.toString());
                webView.loadUrl(invokeStr);
            } catch (Exception e) {
                MLog.error("WebViewFragment", "krell error=" + e.getMessage());
            }
        }
    }

    /**
     * Non-forced load: nothing happens when the upgraded URL equals currentUrl.
     */
    public void openUrl(String url) {
        setUrl(url, false);
    }

    /**
     * A no-op without a web view; an empty URL shows a toast instead. The URL is passed through
     * UrlUtils.upgradeToHttps before comparing, matching the form loadUrl stores in currentUrl.
     */
    public void setUrl(String url, boolean force) {
        if (null == webView) {
            return;
        }
        if(FP.empty(url)){
            Toast.makeText(getActivity(),R.string.str_web_view_empty_address, Toast.LENGTH_LONG).show();
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WebViewFragment" ,  "devone, setUrl, url is nulll");
            }
            return;
        }

        String beforeUrl = UrlUtils.upgradeToHttps(url);
        if (force) {
            loadUrl(beforeUrl);
        } else {
            if (beforeUrl.equals(currentUrl)) {
                return;
            }
            loadUrl(beforeUrl);
        }
    }

    private void loadUrl(String url) {
        MLog.info("WebViewFragment" ,  "devone, loadUrl, url = " + url);
        if (webView == null) {
            return;
        }

        // currentUrl is updated before loading so a following setUrl compares against it at once.
        // Network images stay blocked until YYWebViewClient.onPageFinished lifts the block, and
        // loadError is reset so the new load can count as loaded.
        currentUrl = url;
        webView.getSettings().setBlockNetworkImage(true);
        webView.loadUrl(url);
        loadError = false;
    }


    /**
     * Works before or after setup: before, setupWebView keeps this callback instead of creating
     * DefaultChromeCallback; after, the existing chrome client is switched to it.
     */
    public void setChromeCallback(ChromeCallbackAdapter chromeCallback) {
        this.chromeCallback = chromeCallback;
        if (null == chromeClient) {
            return;
        }
        chromeClient.setAppearanceCallback(this.chromeCallback);
    }

    /**
     * Receives page, error and appearance events, the popup height from the bridge, and file
     * chooser results in onActivityResult.
     */
    private ChromeCallbackAdapter chromeCallback;

    public void setWebViewCallback(WebBridge webViewCallback) {
        this.webViewCallback = webViewCallback;
    }

    /**
     * Configure the management strategy of webview
     *
     * @param webViewFeature the feature combination to apply.
     */
    public void setWebViewFeatures(int webViewFeature) {
        // Takes effect only if called before setupWebView, which reads the flags; a
        // webview_feature argument applied in onCreateView overrides this value.
        featureFlags.setFlags(webViewFeature);
    }

    /**
     * The start URL is passed to YYWebViewClient as its defaultHandler argument; the ApiChannel
     * gets webViewUiCallback and is registered right away, to be unregistered in onDestroy.
     */
    private void initApiChannel(String url) {
        webViewClient = new YYWebViewClient(webView, url);

        apiChannel = new ApiChannel(getActivity(), webViewClient, webViewUiCallback);
        if (apiChannel != null) {
            apiChannel.register();
        }
    }

    /**
     * Reads show, label, cancelable and timeout, defaulting to hidden, an empty label, cancelable
     * and 5000 ms; e.g. {"show":true,"timeout":-1} shows the overlay with no auto-hide.
     */
    private void handleProgressEvent(JSONObject dic) {
        if (dic.optBoolean("show", false)) {
            showProgress(dic.optString("label", ""),
                    dic.optBoolean("cancelable", true),
                    dic.optInt("timeout", 5000));
        } else {
            hideProgress();
        }
    }

    private void showProgress(String label1, final boolean cancelable, int timeout) {
        if (progressView != null) {
            // A pending auto-hide is cancelled first so an older timeout cannot hide this newer
            // overlay; a negative timeout keeps it up until hideProgress runs or a tap hides it
            // when cancelable.
            mainHandler.removeCallbacks(hideProgressRunnable);
            TextView label = (TextView) progressView.findViewById(R.id.progress_label);
            label.setText(label1);
            progressView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (cancelable) {
                        hideProgress();
                    }
                }
            });
            if (timeout >= 0) {
                mainHandler.postDelayed(hideProgressRunnable, timeout);
            }
        }
        showProgressView();

    }

    private void showProgressView() {
        if (null != progressView) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (null != progressView) {
            progressView.setVisibility(View.GONE);
        }
    }

    private void releaseJsInterface(){
        if (null != webView && jsInterfaceHolder != null) {
            MLog.info("tza", "WebViewFragment releaseYYJSInterface");

            jsInterfaceHolder.destroy();
            jsInterfaceHolder = null;
        }
    }
    /**
     * Configure some attributes for the webview
     */
    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    private void setupWebView() {

        // Expects initApiChannel to have run so webViewClient is set; featureFlags are applied
        // before the bridge and chrome client are attached.
        webView.setWebViewClient(webViewClient);

        WebSettings settings = webView.getSettings();
        applyWebViewFeatures();
        settings.setBuiltInZoomControls(false);

        // Modules are registered only when no bridge exists yet: DataModule, DeviceModule and
        // UiModule first, then those from JsModuleProvider, then moduleMap entries, each replacing
        // a module of the same name.
        if (jsInterfaceHolder == null) {
            jsInterfaceHolder = new JavaScriptBridge(webView);
            jsInterfaceHolder.registerModule(new DataModule(bridgeCallback));
            jsInterfaceHolder.registerModule(DeviceModule.getInstance());
            jsInterfaceHolder.registerModule(new UiModule(getActivity(), webViewCallback, webViewUiCallback,
                    this));

            //register module by extern core
            JsModuleProvider moduleProvider = CoreManagerBase.getCore(JsModuleProvider.class);
            for (JsModule module : moduleProvider.getJsModules()) {
                jsInterfaceHolder.registerModule(module);
            }

            if (moduleMap != null) {
                for (Map.Entry<String, JsModule> entry : moduleMap.entrySet()) {
                    JsModule module = entry.getValue();
                    if (module != null) {
                        jsInterfaceHolder.unregisterModule(module.getName());
                        jsInterfaceHolder.registerModule(module);
                    }
                }
                // moduleMap is emptied once merged, so these modules are not merged again into a
                // later bridge.
                moduleMap.clear();
            }
        }

        // The bridge is exposed to page scripts under AndroidJSInterfaceV2 on every setup.
        webView.addJavascriptInterface(jsInterfaceHolder, "AndroidJSInterfaceV2");

        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);

        // From API 21 mixed content is refused, using the platform constant with the C4 settings
        // object.
        if(android.os.Build.VERSION.SDK_INT >= 21){
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // A new chrome client is made on each setup, but an already set chromeCallback is kept;
        // DefaultChromeCallback is used only when none exists.
        chromeClient = new WVJSBridgeClient.ProxyChromeClient();

        if (chromeCallback == null) {
            chromeCallback = new DefaultChromeCallback(getActivity());
        }

        chromeClient.setAppearanceCallback(chromeCallback);

        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Releases each module still in moduleMap and drops the map, so a later setupWebView finds
     * nothing to merge.
     */
    private void destroyModules() {
        if (moduleMap != null) {
            for (Map.Entry<String, JsModule> entry : moduleMap.entrySet()) {
                JsModule module = entry.getValue();
                if (module != null) {
                    module.release();
                }
            }
            moduleMap.clear();
            moduleMap = null;
        }
    }

    /**
     * Feature bits: 1 exposes ActivityJsBridge as YYClient and enables JavaScript, 8 only logs, 16
     * picks the cache mode in applyCacheMode, 32 clears form data and 64 clears history. E.g.
     * flags 97 (1+32+64) turn JavaScript on, disable the cache and clear both form data and
     * history.
     */
    private void applyWebViewFeatures() {

        if (null == webView) {
            MLog.warn("WebViewFragment", "warnning: fail apply webview feature, target webview is null.");
            return;
        }

        try {
            if (featureFlags.hasFlag(1)) {   // js support
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("WebViewFragment", "applyWebViewFeature: support js true");
                }

                webView.addJavascriptInterface(new ActivityJsBridge(getActivity()), "YYClient");
                webView.getSettings().setJavaScriptEnabled(true);
            } else {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("WebViewFragment", "applyWebViewFeature: support false");
                }

                webView.getSettings().setJavaScriptEnabled(false);
            }
        } catch (Throwable t) {
            MLog.info("WebViewFragment","t=" + t);
        }
        if (featureFlags.hasFlag(8)) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WebViewFragment", "applyWebViewFeature: clear cache");
            }
        }

        applyCacheMode();

        if (featureFlags.hasFlag(32)) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WebViewFragment", "applyWebViewFeature: clear from data");
            }

            webView.clearFormData();
        }

        if (featureFlags.hasFlag(64)) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WebViewFragment", "applyWebViewFeature: clear history");
            }

            webView.clearHistory();
        }

        webView.getSettings().setRenderPriority(com.duowan.c4.WebSettings.RenderPriority.HIGH);
    }

    /**
     * Cache mode is -1, or 0 below API 11, when bit 16 is set and cacheEnabled holds; otherwise it
     * is 2.
     */
    private void applyCacheMode() {
        if (featureFlags.hasFlag(16) && cacheEnabled) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WebViewFragment", "applyWebViewFeature: enable cache");
            }

            if (Build.VERSION.SDK_INT >= 11) {
                webView.getSettings().setCacheMode(-1);
            } else {
                webView.getSettings().setCacheMode(0);
            }
        } else {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WebViewFragment", "applyWebViewFeature: disable cache");
            }

            webView.getSettings().setCacheMode(2);
        }
    }


    public void onPageStarted(String url) {
        if (url != null && url.length() != 0) {
            return;
        }
    }


    public void onPageFinished(String url) {
        if (url != null && url.length() != 0) {
            return;
        }
    }

    private void parseUrlParams(String url) {
        if (StringUtils.isNullOrEmptyString(url)) {
            return;
        }
        Uri uri = Uri.parse(url.trim());
        final String selfDefFilterIdList = uri.getQueryParameter("selfDefFilterIdList");
        String selfDefFilterScheme = uri.getQueryParameter("selfDefFilterScheme");
        feedAppId = uri.getQueryParameter("feedappid");
        if (StringUtils.isNullOrEmptyString(selfDefFilterIdList) || StringUtils.isNullOrEmptyString(selfDefFilterScheme)) {
            return;
        }

        String[] webviewSchemeList = selfDefFilterIdList.split(",");
        if (webviewSchemeList != null && webviewSchemeList.length > 0) {
            String[] schemeKeys = selfDefFilterScheme.split("!");
            if (webviewSchemeList != null && webviewSchemeList.length > 0 && schemeKeys != null && schemeKeys.length > 0) {
                for (int i = 0; i<schemeKeys.length; i++) {

                    int schemeLength = webviewSchemeList.length;
                    ClientFilter listener = new ClientFilter();
                    listener.schemePrefix = schemeKeys[i];
                    listener.clientTypes =  new int[schemeLength];
                    for (int j = 0; j < schemeLength; j++) {
                        // Each id goes through StringUtils.parseInt; ids matching no known
                        // ClientType are skipped later in addClientFilter.
                        listener.clientTypes[j] = StringUtils.parseInt(webviewSchemeList[j]);
                    }
                    this.addClientFilter(listener);
                }
            }
        }

        // selfDefDownload=0 stops onPageFinished from attaching the download listener.
        if ("0".equals(uri.getQueryParameter("selfDefDownload"))) {
            downloadEnabled = false;
        }
    }

    /**
     * Walks clientTypes backwards and pushes each new client onto the chain head, so the chain
     * ends up in list order; e.g. types [A,B] give A then B. A filter added later sits in front of
     * earlier ones, and types matching none of APP, BROWSER, HOSTNOTHING or SCHEMENOTHING are
     * ignored.
     */
    @Override
    public void addClientFilter(ClientFilter listener) {
        if (listener.clientTypes==null || listener.clientTypes.length == 0) {
            return;
        }

        for (int i=listener.clientTypes.length-1; i>=0; i--) {
            CommonWebViewClient addClient = null;
            if (CommonWebViewClient.ClientType.valueOf(listener.clientTypes[i]) == CommonWebViewClient.ClientType.APP) {
                addClient = new WeixinClient();
            }else if (CommonWebViewClient.ClientType.valueOf(listener.clientTypes[i]) == CommonWebViewClient.ClientType.BROWSER) {
                addClient = new BrowserClient();
            }else if (CommonWebViewClient.ClientType.valueOf(listener.clientTypes[i]) == CommonWebViewClient.ClientType.HOSTNOTHING) {
                addClient = new AppJumpClient();
            }else if (CommonWebViewClient.ClientType.valueOf(listener.clientTypes[i]) == CommonWebViewClient.ClientType.SCHEMENOTHING) {
                addClient = new SchemeClient();
            }

            if (addClient != null) {
                addClient.setWebListener(listener);
                this.chainClient(addClient);
            }
        }
    }

    /**
     * Prepends: the new client points at the old head and becomes commonClient.
     */
    private void chainClient(CommonWebViewClient addClient) {
        if (this.commonClient == null || addClient == null) {
            this.commonClient = addClient;
        } else {
            addClient.setNextClient(this.commonClient);
            this.commonClient = addClient;
        }
    }

    /**
     * Base for chrome callbacks: every method has an empty default except setPopupHeight and
     * onResult. The fragment calls its page hooks from YYWebViewClient and calls setPopupHeight
     * when the page reports a popup height.
     */
    public static abstract class ChromeCallbackAdapter implements WVJSBridgeClient.ProxyChromeClient.AppearanceCallback {
        private Activity activity;
        private ValueCallback<Uri> fileChooserCallback;

        public ChromeCallbackAdapter(Activity activity) {
            this.activity = activity;
        }

        public ValueCallback<Uri> getFileChooserCallback() {
            return fileChooserCallback;
        }

        /**
         * Used by onCreateAnimation only when no extraCallback is set; returning null supplies no
         * custom animation.
         */
        public Animation createAnimation(int transit, boolean enter, int nextAnim) {
            return null;
        }

        public abstract void setPopupHeight(int height);

        public void onViewReady(View rootView) {

        }

        public void onReceivedError(ProxyWebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onShowCustomView(ProxyWebView view, com.duowan.c4.api.proxy.ProxyCustomView customView) {

        }

        public void onPageStarted(ProxyWebView proxyWebView, String url, Bitmap bitmap) {

        }
        protected abstract void onResult(Object result);

        @Override
        public void onHideCustomView() {

        }

        public void onPageFinished(ProxyWebView view, String url) {

        }

        public void onLoadResource(ProxyWebView view, String url) {

        }

    }

    /**
     * Installed by setupWebView when no callback was set; apart from passing page titles to
     * extraCallback.onLoadResource it does nothing.
     */
    public class DefaultChromeCallback extends ChromeCallbackAdapter {

        public DefaultChromeCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void setPopupHeight(int height) {

        }
        @Override
        protected void onResult(Object result) {

        }

        @Override
        public void onReceivedTitle(ProxyWebView view, String title) {

            if (extraCallback != null) {
                extraCallback.onLoadResource(view, title);
            }
        }
    }

    public static class FeatureFlags {
        // js support (1) and cache (16) by default
        private int flags = 17;

        /**
         * Replaces the whole set rather than adding bits.
         */
        public void setFlags(int flags) {
            this.flags = flags;
        }

        /**
         * Returns whether the given feature combination is supported.
         *
         * @param flag a feature flag combination.
         * @return true if feature flag combination can be supported, false otherwise.
         */
        public boolean hasFlag(int flag) {
            // True only when every bit of flag is set: with 17, hasFlag(16) and hasFlag(17) are
            // true, hasFlag(8) and hasFlag(24) are false, and hasFlag(0) is true for any flags.
            return (flags & flag) == flag;
        }
    }

    /**
     * Exposed to page scripts as YYClient when bit 1 is set; finishActivity closes the activity
     * given at creation.
     */
    class ActivityJsBridge {
        Activity activity;
        ActivityJsBridge(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void finishActivity() {
            MLog.info("pmor", "go back from webview to entrance");
            activity.finish();
        }
    }

    /**
     * Hands each download URL to an ACTION_VIEW intent; if no activity can handle it a short toast
     * is shown, and nothing happens while the fragment is detached.
     */
    private class DownloadListenerImpl extends ProxyDownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            MLog.info("WebViewFragment", "url=" + url);
            MLog.info("WebViewFragment", "userAgent=" + userAgent);
            MLog.info("WebViewFragment", "contentDisposition=" + contentDisposition);
            MLog.info("WebViewFragment", "mimetype=" + mimetype);
            MLog.info("WebViewFragment", "contentLength=" + contentLength);

            Uri uri1 = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
            if(getActivity() != null) {
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    MLog.info("WebViewFragment", "can not found activity by this intent:" + intent);
                    Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Keeps the fragment's URL and load state in step with the page and passes each event on to
     * the registered callbacks, leaving bridge handling to WVJSBridgeClient.
     */
    class YYWebViewClient extends WVJSBridgeClient {
        /**
         * Set by onLoadResource and cleared at the end of each onPageFinished.
         */
        private boolean resourceLoaded = false;

        YYWebViewClient(ProxyWebView webView, String defaultHandler){
            super(webView, defaultHandler);
        }

        // shouldOverrideUrlLoading
        @Override public boolean shouldOverrideUrlLoading(ProxyWebView webView, String url) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("WebViewFragment", "devone, WebViewClient shouldOverrideUrlLoading webView =" + webView+",---url = "+url);
            }

            if (url.contains("tbopen://")) {
                return false;
            }

            String prefix = clientLoadUrlPrefix;
            if (url.startsWith(prefix)) {
                url = url.substring(prefix.length());
            }

            // Only URLs starting with http become currentUrl; others leave it unchanged.
            if (!StringUtils.isNullOrEmptyString(url) && url.startsWith("http")) {
                currentUrl = url;
            }

            // Callbacks hear about every intercepted URL here, through
            // chromeCallback.onPageFinished and extraCallback.onPageLoaded, before the filter
            // chain decides.
            if (chromeCallback != null) {
                chromeCallback.onPageFinished(webView, url);
            }

            if(extraCallback != null){
                extraCallback.onPageLoaded(webView,url);
            }

            // The filter chain decides first: TRUE or FALSE is returned as is, and any other value
            // lets WVJSBridgeClient handle the URL.
            if (null != commonClient) {
                CommonWebViewClient.LoadValue returnValue = commonClient.shouldOverrideUrl(webView, url);
                if (CommonWebViewClient.LoadValue.TRUE.equals(returnValue)) {
                    return true;
                } else if (CommonWebViewClient.LoadValue.FALSE.equals(returnValue)) {
                    return false;
                }
            }

            return super.shouldOverrideUrlLoading(webView, url);
        }

        // onLoadResource
        @Override public void onLoadResource(ProxyWebView webView, String url) {
            MLog.info("WebViewFragment" ,  "devone, WebViewClient onLoadResource url = "+ url);
            super.onLoadResource(webView, url);
            resourceLoaded = true;
        }

        // onReceivedError
        @Override public void onReceivedError(ProxyWebView webView, int errorCode, String description,
                                              String failingUrl) {
            MLog.info(WebViewFragment.this ,  "devone, WebViewClient onReceivedError failingUrl = "
                    + failingUrl + " errorCode = " + errorCode + " description = " + description);

            // Marks the load as failed so the next onPageFinished leaves pageLoaded unchanged.
            loadError = true;
            if (null != chromeCallback) {
                chromeCallback.onReceivedError(webView, errorCode, description, failingUrl);
            }

            if (extraCallback != null) {
                extraCallback.onReceivedError(webView, errorCode, description, failingUrl);
            }

        }

        // onPageStarted
        @Override public void onPageStarted(ProxyWebView view, String url, Bitmap favicon) {
            MLog.info(WebViewFragment.this ,  "devone, WebViewClient onPageStarted url = " + url+",----C4WebView="+view);
            super.onPageStarted(view, url, favicon);
            if(url != null && !url.contains("file://"))
            currentUrl = url;
            if (chromeCallback != null) {
                chromeCallback.onPageStarted(view,url, favicon);
            }

            if (extraCallback != null) {
                extraCallback.onPageStarted(view, url, favicon);
            }
            WebViewFragment.this.onPageStarted(url);
        }

        // onPageFinished
        @TargetApi(14) @Override public void onPageFinished(ProxyWebView view, String url) {
            // Ignored once the fragment is no longer added, since the steps below use its fields
            // and activity.
            if (!isAdded()) {
                return;
            }
            MLog.info("WebViewFragment" ,  "devone, WebViewClient onPageFinished url = "
                    + url + ", channel = " + apiChannel+",----C4WebView="+view);

            // currentUrl takes the finished URL, and the image block set by loadUrl is lifted.
            currentUrl = url;
            view.getSettings().setBlockNetworkImage(false);

            if (downloadEnabled) {
                enableDownloadListener();
            }

            super.onPageFinished(view, url);
            if (!loadError) {
                pageLoaded = true;
            }

            if (pullToRefresh != null) {
                pullToRefresh.j();
            }

            if (apiChannel != null) {
                apiChannel.onPageFinished(url);
            }
            // chromeCallback gets this event through onLoadResource, while pageListener and
            // extraCallback get it through onPageFinished.
            if(chromeCallback != null){
                chromeCallback.onLoadResource(view,url);
            }

            if (pageListener != null) {
                pageListener.onPageFinished(view, url);
            }

            if (extraCallback != null) {
                extraCallback.onPageFinished(view, url);
            }
            if(resourceLoaded){
                resourceLoaded = false;
            }
            WebViewFragment.this.onPageFinished(url);
        }

    }

    /**
     * Bridge UI callback passed to ApiChannel and UiModule; each method maps to a fixed native
     * action: onResult drives the progress overlay, onSuccess the login prompt, onFailure the
     * popup height, onFlag the pull mode, onClose hiding the fragment, onToggle and onShow
     * reloading, onHide finishing the activity and onCancel the pop listener.
     */
    private JsCallback webViewUiCallback = new JsCallback() {

        private Dialog loginDialog;

        @Override
        public void onProgress(final JSONObject json) {

        }

        @Override
        public void onResult(final JSONObject json) {
            // Posted to mainHandler so the progress overlay is changed only on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleProgressEvent(json);

                }
            });
        }

        @Override
        public void onSuccess(JSONObject json) {

            // The dialog is built once on first use and reused; it is shown only when not already
            // showing, so repeated calls never open a second dialog.
            if (loginDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setPositiveButton("登 录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() != null) {
                            SchemeLauncher.launchLogin();
                        }
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setTitle("提示");
                builder.setMessage("此功能登录后才能使用");
                loginDialog = builder.create();
            }
            if (!loginDialog.isShowing()) {
                loginDialog.show();
            }
        }

        @Override
        public void onFailure(final JSONObject json) {
            // The height is clamped to at least 80 and scaled by the display density with
            // rounding: e.g. 50 at density 2.0 becomes 80, then 160.5, so 160. A missing or
            // non-numeric height is caught and logged, and nothing runs without a view.
            if (getView() != null) {
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int height = Integer.parseInt(json.get("height").toString());
                            if (height <= 80) height = 80;
                            float scale = getActivity().getResources().getDisplayMetrics().density;
                            int yDPHeight = (int) (height * scale + 0.5f);
                            if (chromeCallback != null) {
                                MLog.info("WebViewFragment", "krell height2=" + json.toString() + ",yDPHeight=" + yDPHeight + ",scale=" + scale);
                                chromeCallback.setPopupHeight(yDPHeight);
                            }

                            if (extraCallback != null) {
                                extraCallback.onProgressChanged(yDPHeight);
                            }
                        } catch (Exception e) {
                            MLog.error("WebViewFragment", "krell error=" + e.getMessage());
                        }
                    }
                });
            }
        }

        @Override
        public void onData(WebModel model) {
            checkNetwork();
        }

        // true allows pulling from the start and false disables pulling; ignored while there is no
        // view or web view.
        @Override
        public void onFlag(final Boolean flag) {
            if (getView() != null) {
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            if (flag) {
                                pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        }
                    }
                });
            }
        }

        // A WebListener host is given this fragment's hash code when isFragmentAlive holds, then
        // hideFragment hides and removes the fragment.
        @Override
        public void onClose() {
            if (getView() != null) {
                getView().post(new Runnable() {
                    @Override
                    public void run() {

                        if (isFragmentAlive() && getActivity() instanceof WebListener) {
                            ((WebListener)getActivity()).notifyProgress(WebViewFragment.this.hashCode());
                        }
                        hideFragment(WebViewFragment.this);
                    }
                });
            }
        }

        // Only records the choice; onResume acts on it.
        @Override
        public void onToggle(boolean reloadOnShow) {
            reloadOnResume = reloadOnShow;
        }

        // Forced reload of currentUrl; while currentUrl is still empty, setUrl shows a toast
        // instead.
        @Override
        public void onShow() {
            setUrl(currentUrl, true);
        }

        @Override
        public void onHide() {
            getActivity().finish();
        }

        @Override
        public void onCancel() {
            if (popActionListener != null) {
                popActionListener.hideLoading();
            }
        }
    };


    /**
     * Null outside the onCreateView to onDestroyView window, even though the field itself lives
     * until onDestroy.
     */
    @Override public C4WebView getWebView() {
        return viewCreated ? webView : null;
    }

    /**
     * API 18 and below send the string through loadUrl, so callers must pass a javascript: URL for
     * it to run there; later versions use evaluateJavascript and fall back to loadUrl if it
     * throws.
     */
    public void evaluateJs(String js) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT <= 18) {
                webView.loadUrl(js);
            } else {
                try {
                    webView.evaluateJavascript(js, (ValueCallback) null);
                } catch (Exception e) {
                    MLog.error("WebViewFragment", e);
                    MLog.info("WebViewFragment", "switch to call loadUrl");
                    webView.loadUrl(js);
                }

            }
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    @SuppressWarnings("all")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The subscriber is created once and bound on every view creation so the @BusEvent
        // handlers receive events; onDestroyView unbinds it.
        if (eventBinder == null) {
            eventBinder = new FragmentEventSubscriber<>();
        }
        eventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called from the bridge's onCancel callback; set through setCallback.
     */
    public static interface PopActionListener{
        void hideLoading();
    }

    /**
     * Called at the end of each YYWebViewClient.onPageFinished while the fragment is added; set
     * through setPageListener.
     */
    public static interface PageListener{
        void onPageFinished(ProxyWebView wfv, String url);
    }
}
