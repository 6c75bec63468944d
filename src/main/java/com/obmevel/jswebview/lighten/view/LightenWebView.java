/*
 * Provides a pooled WebView that configures itself on its first http load, routes every
 * WebViewClient callback through an internal client that forwards to a caller-set delegate, and
 * serves matching resources from a WebResourceBundle. Instances are reused through a static
 * bounded queue. obtain() takes a pooled view or creates one whose MutableContextWrapper points at
 * the activity. destroy() resets such a view, detaches it and offers it back to the queue,
 * rebinding its context to the application context. The initialized flag gates interception, image
 * unblocking and the JavaScript media bridge; startWebView sets it and recycle clears it.
 */
package com.obmevel.jswebview.lighten.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import com.duowan.c4.WebSettings;
import com.duowan.c4.api.C4WebView;
import com.duowan.c4.api.proxy.ProxySslErrorHandler;
import com.duowan.c4.api.proxy.ProxyWebChromeClient;
import com.duowan.c4.api.proxy.WebResourceRequestInfo;
import com.duowan.c4.api.proxy.WebResourceResponseInfo;
import com.duowan.c4.api.proxy.ProxyWebViewClient;
import com.duowan.c4.api.proxy.ProxyWebView;
import com.obmevel.jswebview.lighten.bridge.WebResourceBundle;
import com.obmevel.jswebview.lighten.sdk.LightenWebSDK;
import com.obmevel.jswebview.lighten.sdk.LightenWebUtils;
import com.obmevel.jswebview.lighten.service.CacheUrls;
import com.yy.mobile.util.log.MLog;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Lighten WebView optimize your webview.<br/>
 * belows is what it does:
 * <pre>
 * 1. cache WebResources
 * 2. stream and cache video
 * </pre>
 */
public class LightenWebView extends C4WebView {

    /**
     * Holds at most 8 idle views. obtain and recycle both lock on this queue, so a poll or offer
     * and the context rebind that follows it happen together.
     */
    static final Queue<LightenWebView> POOL = new ArrayBlockingQueue<LightenWebView>(8);

    WebResourceBundle resourceBundle;
    ProxyWebViewClient delegateClient;
    /**
     * This is volatile so that writes in startWebView and recycle are seen by callbacks that may
     * run on other threads.
     */
    volatile boolean initialized = false;
    // 记录上一次调用loadUrl的url，防止loadUrl和shouldInterceptUrl
    // 同时拦截此url的重复工作。
    String lastUrl = "";

    public LightenWebView(Context context) {
        this(context, null);
    }

    public LightenWebView(Context context, AttributeSet attrs) {
        // The context is wrapped unless it is already a MutableContextWrapper, so recycle can
        // later swap the base context; destroy relies on this wrapper to choose recycling. The
        // field initializer for webViewClient runs before this constructor body, so the client is
        // non-null when installed. It is installed through super because the overridden
        // setWebViewClient only stores a delegate.
        super(
                !(context instanceof MutableContextWrapper)
                        ? new MutableContextWrapper(context)
                        : context,
                attrs);
        // 默认LightenWebViewClient
        super.setWebViewClient(webViewClient);
        super.setWebChromeClient(new ProxyWebChromeClient());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public synchronized void startWebView(String url) {
        // The method runs once per use: recycle clears the flag, so a view taken from the pool is
        // configured again on its next http load.
        if (initialized) return;

        // A bundle set earlier through setWebResourceBundle takes precedence; otherwise the SDK is
        // asked for one matching the url, and the result may still be null.
        if (resourceBundle == null) resourceBundle = LightenWebSDK.get().fetchBundle(url);
        WebSettings settings = getSettings();

        /*视频优化*/
        // 将渲染优先级设为HIGH
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 将plugin设为ON
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);

        removeJavascriptInterface("searchBoxJavaBridge_");

        settings.setDomStorageEnabled(true);
        // -1 is the value of LOAD_DEFAULT in the platform WebSettings.
        settings.setCacheMode(-1);
        // Network images stay blocked until onPageFinished lifts the block, so the page itself
        // loads before its images.
        settings.setBlockNetworkImage(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // The cache goes to the external cache directory when external storage is emulated, and to
        // the internal cache directory otherwise.
        settings.setAppCachePath(
                Environment.isExternalStorageEmulated()
                ? getContext().getExternalCacheDir().getPath()
                : getContext().getCacheDir().getPath()
        );
        // 64 MB
        settings.setAppCacheMaxSize(1024 * 1024 * 64L);
        // App cache is enabled only when no bundle was found; when a bundle exists, matching
        // resources come from the bundle interceptor instead.
        settings.setAppCacheEnabled(resourceBundle == null);

        if (Build.VERSION.SDK_INT >= 21)
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // retrive real media url
        addJavascriptInterface(new MediaUrlBridge(), "lighten");

        // The flag is set last, so interception and the media bridge stay off until every setting
        // above has been applied.
        initialized = true;
    }

    @Override public void loadUrl(String url) {
        // A view that is not yet set up, such as one just taken from the pool, first drops any
        // back stack left from earlier use.
        if (!initialized) clearHistory();

        // Only urls that LightenWebUtils accepts as http trigger setup and are remembered in
        // lastUrl; other urls load without setup.
        if (LightenWebUtils.isHttpUrl(url)) {
            startWebView(url);
            lastUrl = url;
        }
        super.loadUrl(url);
    }

    public void setWebResourceBundle(WebResourceBundle bundle) {
        this.resourceBundle = bundle;
    }

    /**
     * The internal client stays installed and only the delegate changes. Passing null, as recycle
     * does, makes each callback fall back to the default behaviour.
     */
    @Override public void setWebViewClient(ProxyWebViewClient client) {
        delegateClient = client;
    }

    /**
     * A view whose context is a MutableContextWrapper, as the constructors arrange, goes back to
     * the pool instead of being destroyed.
     */
    @Override public void destroy() {
        Context context = getContext();
        if (context != null && context instanceof MutableContextWrapper) {
            recycle();
        } else {
            super.destroy();
        }
    }

    private void recycle() {
        // The flag is cleared first, so callbacks fired while loading stops no longer intercept
        // requests or touch image settings.
        initialized = false;
        stopLoading();
        setWebViewClient(null);
        setWebChromeClient(null);
        setWebResourceBundle(null);
        clearHistory();
        // remove from parent
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        // back to queue
        synchronized (POOL) {
            Context context = getContext();
            // If the pool has room, the base context becomes the application context so the idle
            // view stops referencing the activity. If all 8 slots are taken, the view is destroyed
            // and its base context cleared.
            if (POOL.offer(this)) {
                ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
            } else {
                super.destroy();
                ((MutableContextWrapper) context).setBaseContext(null);
            }
        }
    }

    /* forwards callbacks to the delegate client and serves cached resources from the WebResourceBundle */
    private ProxyWebViewClient webViewClient = new ProxyWebViewClient() {

        @Override public boolean shouldOverrideUrlLoading(ProxyWebView view, String url) {
            if (delegateClient != null) {
                return delegateClient.shouldOverrideUrlLoading(view, url);
            } else {
                // When there is no delegate, http urls are loaded in this same view and reported
                // as handled; any other url returns false so the default handling applies.
                if (LightenWebUtils.isHttpUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        }

        @Override public void onPageStarted(ProxyWebView view, String url, Bitmap favicon) {
            if (delegateClient != null) {
                delegateClient.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }

            // check WebResourceBundle, if none is registered, create one for this url
            if (resourceBundle == null && LightenWebUtils.isHttpUrl(url)) {
                resourceBundle = LightenWebSDK.get().fetchBundle(url);
                // When the SDK has no bundle for this page, a fresh one is created for the url so
                // later resource requests from the page can still be cached.
                if (resourceBundle == null) {
                    resourceBundle = new WebResourceBundle(LightenWebView.this.getContext(), url);
                }
            }
        }

        @Override public void onPageFinished(ProxyWebView view, String url) {
            if (delegateClient != null) {
                delegateClient.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }

            // Callbacks are forwarded even after recycle, but the image settings are only changed
            // for a set-up view.
            if (!initialized) return;

            // This lifts the network image block set in startWebView.
            view.getSettings().setBlockNetworkImage(false);
            if (!view.getSettings().isLoadsImagesAutomatically())
                view.getSettings().setLoadsImagesAutomatically(true);
        }

        @Override public void onLoadResource(ProxyWebView view, String url) {
            if (delegateClient != null) {
                delegateClient.onLoadResource(view, url);
            } else {
                super.onLoadResource(view, url);
            }
        }

        @Override public WebResourceResponseInfo shouldInterceptRequest(ProxyWebView view, String url) {
            if (!initialized) return null;

            // check delegate client interceptor
            WebResourceResponseInfo res = null;
            if (delegateClient != null)
                res = delegateClient.shouldInterceptRequest(view, url);
            if (res != null) return res;

            // build in interceptor
            if (!url.equals(lastUrl)
                    && LightenWebUtils.isHttpUrl(url)
                    && !CacheUrls.isCacheUrl(url)
                    && resourceBundle != null
                    && resourceBundle.shouldInterceptRequest(url)) {
                res = resourceBundle.buildWebResourceResponse(url);
            } else {
                res = super.shouldInterceptRequest(view, url);
            }

            return res;
        }

        // This follows the same order as the url-only variant, but the delegate still receives
        // only the url. When the bundle declines an eligible url, the full request goes to the
        // parent; for excluded urls, only the url is passed.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override public WebResourceResponseInfo shouldInterceptRequest(
                ProxyWebView view,
                WebResourceRequestInfo request
        ) {
            if (!initialized) return null;

            String url = request.getUrl().toString();

            // check delegate client interceptor
            WebResourceResponseInfo res = null;
            if (delegateClient != null) res = delegateClient.shouldInterceptRequest(view, url);
            if (res != null) return res;

            // real interceptor
            if (!url.equals(lastUrl)
                    && LightenWebUtils.isHttpUrl(url)
                    && !CacheUrls.isCacheUrl(url)) {
                if (resourceBundle != null && resourceBundle.shouldInterceptRequest(url)) {
                    res = resourceBundle.buildWebResourceResponse(url);
                } else {
                    res = super.shouldInterceptRequest(view, request);
                }
            } else {
                res = super.shouldInterceptRequest(view, url);
            }

            return res;
        }

        @Override public void onReceivedError(
                ProxyWebView view,
                int errorCode,
                String description,
                String failingUrl
        ) {
            if (delegateClient != null) {
                delegateClient.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override public void onFormResubmission(
                ProxyWebView view,
                Message dontResend,
                Message resend
        ) {
            if (delegateClient != null) {
                delegateClient.onFormResubmission(view, dontResend, resend);
            } else {
                super.onFormResubmission(view, dontResend, resend);
            }
        }

        @Override public void doUpdateVisitedHistory(
                ProxyWebView view,
                String url,
                boolean isReload
        ) {
            if (delegateClient != null) {
                delegateClient.doUpdateVisitedHistory(view, url, isReload);
            } else {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            // While the view is not set up, or for non-http urls, the entry just recorded is
            // cleared from the back stack.
            if (!initialized || !LightenWebUtils.isHttpUrl(url)) view.clearHistory();
        }

        @Override public void onReceivedSslError(
                ProxyWebView view,
                ProxySslErrorHandler handler,
                SslError error
        ) {
            if (delegateClient != null) {
                delegateClient.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }
    };

    /* js bridge for get media cache url */
    final class MediaUrlBridge {

        @JavascriptInterface
        public String shouldOverrideMediaUrl(String url) {
            if (!initialized) return url;
            if (!LightenWebUtils.isHttpUrl(url)) return url;
            if (!LightenWebSDK.get().isMediaServiceAlive()) return url;

            if (resourceBundle != null && resourceBundle.shouldInterceptRequest(url))
                url = resourceBundle.overrideMediaUrl(url);

            MLog.debug("LightenWebView", "shouldOverrideMediaUrl():" + url);
            return url;
        }

    }

    /**
     * Throws for a null or finishing activity. A pooled view is reused with its wrapper pointed
     * back at the activity; otherwise a new view is built. A reused view is not set up, so its
     * next http loadUrl configures it again.
     */
    public static final LightenWebView obtain(Activity activity) {
        if (activity == null || activity.isFinishing())
            throw new RuntimeException("activity is not available.");

        synchronized (POOL) {
            LightenWebView webView = POOL.poll();
            if (webView == null) {
                MutableContextWrapper context = new MutableContextWrapper(activity);
                webView = new LightenWebView(context);
            } else {
                ((MutableContextWrapper) webView.getContext()).setBaseContext(activity);
            }
            return webView;
        }
    }

}
