package com.duowan.c4.api.proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.webkit.ValueCallback;

/**
 * A web view of the SDK, whichever engine draws it: C4WebView is the one the app holds; SysWebViewProxy (the
 * system web view) and C4WebViewProxy (the Chromium engine) are the delegates it builds.
 * Members the two proxy generations name differently are joined here: one name delegates to the other.
 */
public interface ProxyWebView {
    Context getContext();

    void loadUrl(String url);

    void stopLoading();

    void reload();

    boolean canGoBack();

    void goBack();

    /** Steps forward in the history; on the system web view directly. */
    default void goForward() {
        // On the Chromium engine there is no system view, so this does nothing unless the proxy
        // overrides it.
        android.webkit.WebView view = nativeView(this);
        if (view != null) {
            view.goForward();
        }
    }

    void onResume();

    void onPause();

    /**
     * Like goForward, these defaults act only on the system web view.
     */
    default void pauseTimers() {
        android.webkit.WebView view = nativeView(this);
        if (view != null) {
            view.pauseTimers();
        }
    }

    default void resumeTimers() {
        android.webkit.WebView view = nativeView(this);
        if (view != null) {
            view.resumeTimers();
        }
    }

    void destroy();

    default void clearView() {
        android.webkit.WebView view = nativeView(this);
        if (view != null) {
            view.clearView();
        }
    }

    default void clearFormData() {
        android.webkit.WebView view = nativeView(this);
        if (view != null) {
            view.clearFormData();
        }
    }

    void clearHistory();

    String getUrl();

    String getOriginalUrl();

    String getTitle();

    Bitmap getFavicon();

    int getProgress();

    /** A snapshot of the history; the same as copyBackForwardList(). */
    default C4WebBackForwardList getBackForwardList() {
        // The two defaults call each other, so a proxy must override one of them.
        return copyBackForwardList();
    }

    default C4WebBackForwardList copyBackForwardList() {
        return getBackForwardList();
    }

    float getScale();

    void setInitialScale(int scaleInPercent);

    int getContentHeight();

    int getWebScrollY();

    int getWebScrollX();

    void setWebViewClient(ProxyWebViewClient client);

    void setWebChromeClient(ProxyWebChromeClient client);

    default void setDownloadListener(final ProxyDownloadListener listener) {
        // A plain listener is wrapped so the DownloadCallback overload can take it; null and
        // listeners that are already callbacks pass through.
        setDownloadListener(listener == null || listener instanceof DownloadCallback ? (DownloadCallback) listener
                : new DownloadCallback() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                            String mimetype, long contentLength) {
                        listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                });
    }

    /** The system web view's proxy takes its listener as a DownloadCallback (itself a ProxyDownloadListener). */
    default void setDownloadListener(DownloadCallback callback) {
        // This overload and the one above call each other for a DownloadCallback, so a proxy must
        // override one of them.
        setDownloadListener((ProxyDownloadListener) callback);
    }

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);

    ProxySettings getSettings();

    SslCertificate getCertificate();

    void setCertificate(SslCertificate certificate);

    void setHttpAuthUsernamePassword(String host, String realm, String username, String password);

    void setNetworkAvailable(boolean networkUp);

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    C4WebBackForwardList saveState(Bundle state);

    C4WebBackForwardList restoreState(Bundle state);

    void setBackgroundColor(int color);

    /** The engine's own view (a View), as the type the caller asks for. */
    <T> T getWebView();

    /** The system web view under a proxy, or null when another engine draws it. */
    static android.webkit.WebView nativeView(ProxyWebView proxy) {
        // Asked as Object, so no cast can fail here.
        Object view = proxy.getWebView();
        return view instanceof android.webkit.WebView ? (android.webkit.WebView) view : null;
    }
}
