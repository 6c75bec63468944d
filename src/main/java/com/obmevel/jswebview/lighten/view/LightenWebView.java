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
import com.duowan.c4.api.proxy.k;
import com.duowan.c4.api.proxy.l;
import com.duowan.c4.api.proxy.n;
import com.duowan.c4.api.proxy.o;
import com.duowan.c4.api.proxy.q;
import com.duowan.c4.api.proxy.r;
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

    static final Queue<LightenWebView> POOL = new ArrayBlockingQueue<LightenWebView>(8);

    WebResourceBundle resourceBundle;
    q delegateClient;
    volatile boolean initialized = false;
    // 记录上一次调用loadUrl的url，防止loadUrl和shouldInterceptUrl
    // 同时拦截此url的重复工作。
    String lastUrl = "";

    public LightenWebView(Context context) {
        this(context, null);
    }

    public LightenWebView(Context context, AttributeSet attrs) {
        super(
                !(context instanceof MutableContextWrapper)
                        ? new MutableContextWrapper(context)
                        : context,
                attrs);
        // 默认LightenWebViewClient
        super.setWebViewClient(webViewClient);
        super.setWebChromeClient(new l());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public synchronized void startWebView(String url) {
        if (initialized) return;

        if (resourceBundle == null) resourceBundle = LightenWebSDK.get().fetchBundle(url);
        WebSettings settings = getSettings();

        /*视频优化*/
        // 将渲染优先级设为HIGH
        settings.a(WebSettings.RenderPriority.HIGH);
        // 将plugin设为ON
        settings.a(WebSettings.PluginState.ON);
        settings.h(true);

        b("searchBoxJavaBridge_");

        settings.g(true);
        settings.a(-1);
        settings.d(true);
        settings.f(true);
        settings.a(true);
        settings.b(true);
        settings.a(
                Environment.isExternalStorageEmulated()
                ? getContext().getExternalCacheDir().getPath()
                : getContext().getCacheDir().getPath()
        );
        // 64 MB
        settings.a(1024 * 1024 * 64L);
        settings.c(resourceBundle == null);

        if (Build.VERSION.SDK_INT >= 21)
            settings.b(0);

        // retrive real media url
        a(new MediaUrlBridge(), "lighten");

        initialized = true;
    }

    @Override public void a(String url) {
        if (!initialized) n();

        if (LightenWebUtils.isHttpUrl(url)) {
            startWebView(url);
            lastUrl = url;
        }
        super.a(url);
    }

    public void setWebResourceBundle(WebResourceBundle bundle) {
        this.resourceBundle = bundle;
    }

    @Override public void setWebViewClient(q client) {
        delegateClient = client;
    }

    @Override public void k() {
        Context context = getContext();
        if (context != null && context instanceof MutableContextWrapper) {
            recycle();
        } else {
            super.k();
        }
    }

    private void recycle() {
        initialized = false;
        e();
        setWebViewClient(null);
        setWebChromeClient(null);
        setWebResourceBundle(null);
        n();
        // remove from parent
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        // back to queue
        synchronized (POOL) {
            Context context = getContext();
            if (POOL.offer(this)) {
                ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
            } else {
                ((MutableContextWrapper) context).setBaseContext(null);
            }
        }
    }

    /* forwards callbacks to the delegate client and serves cached resources from the WebResourceBundle */
    private q webViewClient = new q() {

        @Override public boolean a(r view, String url) {
            if (delegateClient != null) {
                return delegateClient.a(view, url);
            } else {
                if (LightenWebUtils.isHttpUrl(url)) view.a(url);
                return false;
            }
        }

        @Override public void a(r view, String url, Bitmap favicon) {
            if (delegateClient != null) {
                delegateClient.a(view, url, favicon);
            } else {
                super.a(view, url, favicon);
            }

            // check WebResourceBundle, if none is registered, create one for this url
            if (resourceBundle == null && LightenWebUtils.isHttpUrl(url)) {
                resourceBundle = LightenWebSDK.get().fetchBundle(url);
                if (resourceBundle == null) {
                    resourceBundle = new WebResourceBundle(LightenWebView.this.getContext(), url);
                }
            }
        }

        @Override public void b(r view, String url) {
            if (delegateClient != null) {
                delegateClient.b(view, url);
            } else {
                super.b(view, url);
            }

            if (!initialized) return;

            view.getSettings().d(false);
            if (!view.getSettings().a())
                view.getSettings().i(true);
        }

        @Override public void c(r view, String url) {
            if (delegateClient != null) {
                delegateClient.c(view, url);
            } else {
                super.c(view, url);
            }
        }

        @Override public o d(r view, String url) {
            if (!initialized) return null;

            // check delegate client interceptor
            o res = null;
            if (delegateClient != null)
                res = delegateClient.d(view, url);
            if (res != null) return res;

            // build in interceptor
            if (!url.equals(lastUrl)
                    && LightenWebUtils.isHttpUrl(url)
                    && !CacheUrls.isCacheUrl(url)
                    && resourceBundle != null
                    && resourceBundle.shouldInterceptRequest(url)) {
                res = resourceBundle.buildWebResourceResponse(url);
            } else {
                res = super.d(view, url);
            }

            return res;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override public o a(
                r view,
                n request
        ) {
            if (!initialized) return null;

            String url = request.a().toString();

            // check delegate client interceptor
            o res = null;
            if (delegateClient != null) res = delegateClient.d(view, url);
            if (res != null) return res;

            // real interceptor
            if (!url.equals(lastUrl)
                    && LightenWebUtils.isHttpUrl(url)
                    && !CacheUrls.isCacheUrl(url)) {
                if (resourceBundle != null && resourceBundle.shouldInterceptRequest(url)) {
                    res = resourceBundle.buildWebResourceResponse(url);
                } else {
                    res = super.a(view, request);
                }
            } else {
                res = super.d(view, url);
            }

            return res;
        }

        @Override public void a(
                r view,
                int errorCode,
                String description,
                String failingUrl
        ) {
            if (delegateClient != null) {
                delegateClient.a(view, errorCode, description, failingUrl);
            } else {
                super.a(view, errorCode, description, failingUrl);
            }
        }

        @Override public void b(
                r view,
                Message dontResend,
                Message resend
        ) {
            if (delegateClient != null) {
                delegateClient.b(view, dontResend, resend);
            } else {
                super.b(view, dontResend, resend);
            }
        }

        @Override public void a(
                r view,
                String url,
                boolean isReload
        ) {
            if (delegateClient != null) {
                delegateClient.a(view, url, isReload);
            } else {
                super.a(view, url, isReload);
            }

            if (!initialized || !LightenWebUtils.isHttpUrl(url)) view.n();
        }

        @Override public void a(
                r view,
                k handler,
                SslError error
        ) {
            if (delegateClient != null) {
                delegateClient.a(view, handler, error);
            } else {
                super.a(view, handler, error);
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

    public static final LightenWebView obtain(Activity activity) {
        if (activity == null || activity.isFinishing())
            throw new RuntimeException("activity is not available.");

        synchronized (POOL) {
            LightenWebView webView = POOL.poll();
            if (webView == null) {
                MutableContextWrapper context = new MutableContextWrapper(activity);
                webView = new LightenWebView(context);
            }
            return webView;
        }
    }

}
