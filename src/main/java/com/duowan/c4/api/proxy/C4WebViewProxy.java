/*
 * Adapts the engine's com.duowan.c4.WebView to the ProxyWebView interface. The constructor creates
 * one WebView, and each interface method forwards to it. Engine objects that cross the boundary
 * are wrapped in the nested proxy classes: back/forward lists, settings, history items and request
 * or result callbacks. Clients registered through setWebViewClient and setWebChromeClient are
 * wrapped in adapters that replace the engine's WebView argument with this ProxyWebView. Wrappers
 * are created anew on each call and hold the engine object they were given.
 */
package com.duowan.c4.api.proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;

import com.duowan.c4.ClientCertRequest;
import com.duowan.c4.HttpAuthHandler;
import com.duowan.c4.JsPromptResult;
import com.duowan.c4.JsResult;
import com.duowan.c4.PermissionRequest;
import com.duowan.c4.RenderProcessGoneDetail;
import com.duowan.c4.SslErrorHandler;
import com.duowan.c4.WebBackForwardList;
import com.duowan.c4.WebChromeClient;
import com.duowan.c4.WebHistoryItem;
import com.duowan.c4.WebResourceRequest;
import com.duowan.c4.WebResourceResponse;
import com.duowan.c4.WebSettings;
import com.duowan.c4.WebView;
import com.duowan.c4.WebViewClient;

/**
 * Every public method except getContext, getWebViewInstance and getWebView runs checkWebView
 * before forwarding.
 */
public class C4WebViewProxy implements ProxyWebView {

    /**
     * The only assignment is in the constructor, from a new WebView, so the field is never null.
     */
    private WebView webView;

    public C4WebViewProxy(final Context context) {
        webView = new WebView(context);
    }

    public WebView getWebViewInstance() {
        return webView;
    }

    /**
     * The assert is evaluated only when Java assertions are enabled; otherwise this method does
     * nothing.
     */
    private void checkWebView() {
        assert webView != null;
    }

    @Override
    public Context getContext() {
        return webView.getContext();
    }

    @Override
    public void loadUrl(String url) {
        checkWebView();
        webView.loadUrl(url);
    }

    @Override
    public void stopLoading() {
        checkWebView();
        webView.stopLoading();
    }

    @Override
    public void reload() {
        checkWebView();
        webView.reload();
    }

    @Override
    public boolean canGoBack() {
        checkWebView();
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        checkWebView();
        webView.goBack();
    }

    @Override
    public void onResume() {
        checkWebView();
        webView.onResume();
    }

    @Override
    public void onPause() {
        checkWebView();
        webView.onPause();
    }

    @Override
    public void destroy() {
        checkWebView();
        webView.destroy();
    }

    @Override
    public void goForward() {
        checkWebView();
        webView.goForward();
    }

    @Override
    public void clearFormData() {
        checkWebView();
        webView.clearFormData();
    }

    @Override
    public void clearHistory() {
        checkWebView();
        webView.clearHistory();
    }

    @Override
    public String getUrl() {
        checkWebView();
        return webView.getUrl();
    }

    @Override
    public String getOriginalUrl() {
        checkWebView();
        return webView.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        checkWebView();
        return webView.getTitle();
    }

    @Override
    public Bitmap getFavicon() {
        checkWebView();
        return webView.getFavicon();
    }

    @Override
    public int getProgress() {
        checkWebView();
        return webView.getProgress();
    }

    /**
     * Each call wraps the returned list in a new WebBackForwardListProxy; its items are wrapped
     * only when read.
     */
    @Override
    public C4WebBackForwardList copyBackForwardList() {
        checkWebView();
        return new WebBackForwardListProxy(webView.copyBackForwardList());
    }

    @Override
    public float getScale() {
        checkWebView();
        return webView.getScale();
    }

    @Override
    public void setInitialScale(int initialScale) {
        checkWebView();
        webView.setInitialScale(initialScale);
    }

    @Override
    public int getContentHeight() {
        checkWebView();
        return webView.getContentHeight();
    }

    /**
     * The interface's getWebScrollY and getWebScrollX map to the WebView's getScrollY and
     * getScrollX.
     */
    @Override
    public int getWebScrollY() {
        checkWebView();
        return webView.getScrollY();
    }

    @Override
    public int getWebScrollX() {
        checkWebView();
        return webView.getScrollX();
    }

    /**
     * Each call builds a fresh adapter bound to this proxy, so callbacks receive this ProxyWebView
     * instead of the engine WebView.
     */
    @Override
    public void setWebViewClient(ProxyWebViewClient proxyWebViewClient) {
        checkWebView();
        WebViewClientProxy clentProxy = new WebViewClientProxy(this, proxyWebViewClient);
        webView.setWebViewClient(clentProxy);
    }

    @Override
    public void setWebChromeClient(ProxyWebChromeClient proxyWebChromeClient) {
        checkWebView();
        WebChromeClientProxy chromeClientProxy = new WebChromeClientProxy(this, proxyWebChromeClient);
        webView.setWebChromeClient(chromeClientProxy);
    }

    /**
     * The listener is passed through unwrapped, unlike the view and chrome clients.
     */
    @Override
    public void setDownloadListener(final ProxyDownloadListener downListener) {
        checkWebView();
        webView.setDownloadListener(downListener);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        checkWebView();
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        checkWebView();
        webView.removeJavascriptInterface(name);
    }

    /**
     * Returns a new SettingsProxy on every call, each forwarding to the WebSettings returned by
     * the WebView.
     */
    @Override
    public ProxyWebSettings getSettings() {
        checkWebView();
        return new SettingsProxy(webView.getSettings());
    }

    @Override
    public SslCertificate getCertificate() {
        checkWebView();
        return webView.getCertificate();
    }

    @Override
    public void setCertificate(SslCertificate cert) {
        checkWebView();
        webView.setCertificate(cert);
    }

    @Override
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        checkWebView();
        webView.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        checkWebView();
        webView.setNetworkAvailable(networkUp);
    }

    @Override
    public void evaluateJavascript(String javascript, ValueCallback<String> result) {
        checkWebView();
        webView.evaluateJavascript(javascript, result);
    }

    /**
     * The returned engine list is wrapped in the same way as copyBackForwardList; restoreState
     * below does the same.
     */
    @Override
    public C4WebBackForwardList saveState(Bundle outState) {
        checkWebView();
        return new WebBackForwardListProxy(webView.saveState(outState));
    }

    @Override
    public C4WebBackForwardList restoreState(Bundle inState) {
        checkWebView();
        return new WebBackForwardListProxy(webView.restoreState(inState));
    }

    @Override
    public void setBackgroundColor(int color) {
        checkWebView();
        webView.setBackgroundColor(color);
    }

    /**
     * Returns the same instance as getWebViewInstance, typed as Object for the interface.
     */
    @Override
    public Object getWebView() {
        return getWebViewInstance();
    }

    ///////////////////////////////////////////////////////////////////////////
    // PROXY CLASSES
    ///////////////////////////////////////////////////////////////////////////

    public static final class WebChromeClientProxy extends WebChromeClient {

        /**
         * This is the view handed to every client callback in place of the engine's WebView
         * argument.
         */
        private final ProxyWebView viewProxy;
        private final ProxyWebChromeClient chromeClient;

        public WebChromeClientProxy(ProxyWebView viewProxy, ProxyWebChromeClient chromeClient) {
            this.viewProxy = viewProxy;
            this.chromeClient = chromeClient;
        }

        /**
         * Like every callback below, this ignores the engine WebView and forwards to chromeClient
         * with viewProxy.
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            chromeClient.onProgressChanged(viewProxy, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            chromeClient.onReceivedTitle(viewProxy, s);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            chromeClient.onReceivedIcon(viewProxy, bitmap);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {
            chromeClient.onReceivedTouchIconUrl(viewProxy, s, b);
        }

        @Override
        public void onHideCustomView() {
            chromeClient.onHideCustomView();
        }

        /**
         * The client's boolean is returned to the engine unchanged.
         */
        @Override
        public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
            return chromeClient.onCreateWindow(viewProxy, b, b1, message);
        }

        @Override
        public void onRequestFocus(WebView webView) {
            chromeClient.onRequestFocus(viewProxy);
        }

        @Override
        public void onCloseWindow(WebView webView) {
            chromeClient.onCloseWindow(viewProxy);
        }

        /**
         * The engine JsResult is wrapped in a new JsResultProxy before the client sees it. The
         * client's return value goes straight back to the engine.
         */
        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            JsResultProxy callback = new JsResultProxy(jsResult);
            return chromeClient.onJsAlert(viewProxy, s, s1, callback);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            JsResultProxy callbackProxy = new JsResultProxy(jsResult);
            return chromeClient.onJsConfirm(viewProxy, s, s1, callbackProxy);
        }

        /**
         * The prompt result gets its own wrapper type, JsPromptResultProxy.
         */
        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsResult) {
            JsPromptResultProxy callbackProxy = new JsPromptResultProxy(jsResult);
            return chromeClient.onJsPrompt(viewProxy, s, s1, s2, callbackProxy);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
            JsResultProxy callbackProxy = new JsResultProxy(jsResult);
            return chromeClient.onJsBeforeUnload(viewProxy, s, s1, callbackProxy);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            chromeClient.onGeolocationPermissionsHidePrompt();
        }

        /**
         * A new wrapper is made per call, so the request seen here and the one passed to
         * onPermissionRequestCanceled are different objects even for the same engine request.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            PermissionRequestProxy callbackProxy = new PermissionRequestProxy(request);
            chromeClient.onPermissionRequest(callbackProxy);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            PermissionRequestProxy callbackProxy = new PermissionRequestProxy(request);
            chromeClient.onPermissionRequestCanceled(callbackProxy);
        }

        /**
         * Values returned by the client go back to the engine unchanged.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            return chromeClient.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return chromeClient.getVideoLoadingProgressView();
        }
    }

    /**
     * Mirrors WebChromeClientProxy for navigation and resource callbacks, passing viewProxy in
     * place of the engine WebView.
     */
    public static final class WebViewClientProxy extends WebViewClient {

        private final ProxyWebView viewProxy;
        private final ProxyWebViewClient client;

        public WebViewClientProxy(ProxyWebView viewProxy, ProxyWebViewClient client) {
            this.viewProxy = viewProxy;
            this.client = client;
        }

        /**
         * The client's return value is passed back to the engine as is.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return client.shouldOverrideUrlLoading(viewProxy, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            client.onPageStarted(viewProxy, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            client.onPageFinished(viewProxy, s);
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            client.onLoadResource(viewProxy, s);
        }

        /**
         * The string overload forwards the URL directly, while the request overload below wraps
         * the request first.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return client.shouldInterceptRequest(viewProxy, s);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // The client sees the request only through WebResourceRequestProxy, whose shown method
            // is getUrl.
            WebResourceRequestProxy requestProxy = new WebResourceRequestProxy(webResourceRequest);
            return client.shouldInterceptRequest(viewProxy, requestProxy);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            client.onReceivedError(viewProxy, i, s, s1);
        }

        @Override
        public void onFormResubmission(WebView webView, Message message, Message message1) {
            client.onFormResubmission(viewProxy, message, message1);
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
            client.doUpdateVisitedHistory(viewProxy, s, b);
        }

        @Override
        public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
            // The engine request is wrapped so that a cancel from the client reaches it through
            // ClientCertRequestProxy.
            ClientCertRequestProxy requestProxy = new ClientCertRequestProxy(clientCertRequest);
            client.onReceivedClientCertRequest(viewProxy, requestProxy);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
            // The engine handler is wrapped in HttpAuthHandlerProxy, which forwards cancel.
            HttpAuthHandlerProxy callbackProxy = new HttpAuthHandlerProxy(httpAuthHandler);
            client.onReceivedHttpAuthRequest(viewProxy, callbackProxy, s, s1);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
            return client.shouldOverrideKeyEvent(viewProxy, keyEvent);
        }

        @Override
        public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
            client.onUnhandledKeyEvent(viewProxy, keyEvent);
        }

        @Override
        public void onScaleChanged(WebView webView, float v, float v1) {
            client.onScaleChanged(viewProxy, v, v1);
        }

        @Override
        public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {
            client.onReceivedLoginRequest(viewProxy, s, s1, s2);
        }

        @Override
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
            // The detail object is wrapped before the client sees it, and the client's boolean
            // goes back to the engine.
            RenderProcessGoneDetailProxy detailProxy = new RenderProcessGoneDetailProxy(renderProcessGoneDetail);
            return client.onRenderProcessGone(viewProxy, detailProxy);
        }
    }

    /**
     * Exposes the engine WebSettings as ProxyWebSettings, with each getter and setter forwarding
     * one to one.
     */
    public static final class SettingsProxy extends ProxyWebSettings {

        /**
         * This is the engine settings object from WebView.getSettings; the proxy keeps no values
         * of its own.
         */
        private final WebSettings settings;

        public SettingsProxy(WebSettings settings) {
            this.settings = settings;
        }

        @Override
        public boolean getJavaScriptEnabled() {
            return settings.getJavaScriptEnabled();
        }

        @Override
        public String getUserAgentString() {
            return settings.getUserAgentString();
        }

        @Override
        public void setJavaScriptEnabled(boolean b) {
            settings.setJavaScriptEnabled(b);
        }

        @Override
        public void setJavaScriptCanOpenWindowsAutomatically(boolean b) {
            settings.setJavaScriptCanOpenWindowsAutomatically(b);
        }

        @Override
        public void setAppCacheEnabled(boolean b) {
            settings.setAppCacheEnabled(b);
        }

        @Override
        public void setAppCacheMaxSize(long l) {
            settings.setAppCacheMaxSize(l);
        }

        @Override
        public void setAppCachePath(String s) {
            settings.setAppCachePath(s);
        }

        @Override
        public void setDatabaseEnabled(boolean b) {
            settings.setDatabaseEnabled(b);
        }

        @Override
        public void setDomStorageEnabled(boolean b) {
            settings.setDomStorageEnabled(b);
        }

        @Override
        public void setCacheMode(int i) {
            settings.setCacheMode(i);
        }

        @Override
        public void setUseWideViewPort(boolean b) {
            settings.setUseWideViewPort(b);
        }

        @Override
        public void setLoadWithOverviewMode(boolean b) {
            settings.setLoadWithOverviewMode(b);
        }

        @Override
        public void setSupportZoom(boolean b) {
            settings.setSupportZoom(b);
        }

        @Override
        public void setBuiltInZoomControls(boolean b) {
            settings.setBuiltInZoomControls(b);
        }

        @Override
        public void setTextZoom(int i) {
            settings.setTextZoom(i);
        }

        /**
         * The enum type comes from the engine's WebSettings, so callers pass
         * com.duowan.c4.WebSettings values directly.
         */
        @Override
        public void setPluginState(WebSettings.PluginState pluginState) {
            settings.setPluginState(pluginState);
        }

        @Override
        public void setRenderPriority(WebSettings.RenderPriority priority) {
            settings.setRenderPriority(priority);
        }

        @Override
        public void setGeolocationEnabled(boolean b) {
            settings.setGeolocationEnabled(b);
        }

        @Override
        public void setUserAgentString(String s) {
            settings.setUserAgentString(s);
        }
    }

    /**
     * A ProxyConsoleMessage built with null references and zero. The protected constructor allows
     * creation within this package, and final prevents subclasses.
     */
    public static final class NullProxyBase extends ProxyConsoleMessage {
        protected NullProxyBase() {
            super(null, null, 0, null);
        }
    }
    /**
     * Inherits everything from ProxyDownloadListenerAdapter and adds no members.
     */
    public static final class DownloadListenerProxy extends ProxyDownloadListenerAdapter {
    }
    /**
     * Wraps one engine WebHistoryItem as a ProxyWebHistoryItem.
     */
    public static final class BackForwardItemProxy extends ProxyWebHistoryItem {
        private final WebHistoryItem item;

        public BackForwardItemProxy(WebHistoryItem item) {
            this.item = item;
        }

        /**
         * copy and clone both delegate to wrapItem, so each returns a new proxy around a fresh
         * engine copy.
         */
        @Override
        public WebHistoryItem copy() {
            return wrapItem();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return wrapItem();
        }

        /**
         * item.copy() is taken first, so the returned proxy holds a separate engine item from this
         * one.
         */
        public ProxyWebHistoryItem wrapItem() {
            return new BackForwardItemProxy(item.copy());
        }
    }
    /**
     * Presents an engine WebBackForwardList as a C4WebBackForwardList, wrapping items only as they
     * are read.
     */
    public static final class WebBackForwardListProxy extends C4WebBackForwardList {

        private final WebBackForwardList list;

        public WebBackForwardListProxy(WebBackForwardList list) {
            this.list = list;
        }

        @Override
        public @Nullable
        ProxyWebHistoryItem getCurrentItem() {
            WebHistoryItem current = list.getCurrentItem();
            // A null current item stays null instead of being wrapped.
            return current == null ? null : new BackForwardItemProxy(current);
        }

        @Override
        public int getCurrentIndex() {
            return list.getCurrentIndex();
        }

        @Override
        public ProxyWebHistoryItem getItemAtIndex(int index) {
            // Each call returns a new wrapper, so two calls for the same index give distinct
            // objects.
            return new BackForwardItemProxy(list.getItemAtIndex(index));
        }

        @Override
        public int getSize() {
            return list.getSize();
        }

        @Override
        public C4WebBackForwardList clone() {
            // The engine list is cloned first, and the clone is wrapped in a new proxy.
            return new WebBackForwardListProxy(list.clone());
        }
    }


    /**
     * Forwards deny to the held engine PermissionRequest.
     */
    public static final class PermissionRequestProxy extends ProxyPermissionRequest {

        private final PermissionRequest callback;

        public PermissionRequestProxy(PermissionRequest callback) {
            this.callback = callback;
        }

        @Override
        public void deny() {
            callback.deny();
        }
    }

    /**
     * Exposes only the URL of the engine request, read from it on each call.
     */
    public static final class WebResourceRequestProxy extends ProxyWebResourceRequest {

        private final WebResourceRequest uriSource;

        public WebResourceRequestProxy(WebResourceRequest uriSource) {
            this.uriSource = uriSource;
        }

        @Override
        public Uri getUrl() {
            return uriSource.getUrl();
        }
    }

    /**
     * Holds the engine JsResult that onJsAlert, onJsConfirm and onJsBeforeUnload wrap.
     */
    public static final class JsResultProxy extends ProxyJsResult {

        private final JsResult callback;

        public JsResultProxy(JsResult callback) {
            this.callback = callback;
        }
    }

    /**
     * Holds the engine JsPromptResult passed to onJsPrompt.
     */
    public static final class JsPromptResultProxy extends JsPromptResultBase {

        private final JsPromptResult callback;

        public JsPromptResultProxy(JsPromptResult callback) {
            this.callback = callback;
        }
    }

    /**
     * Forwards cancel to the engine ClientCertRequest it was built with.
     */
    public static final class ClientCertRequestProxy extends ProxyClientCertRequest {

        private final ClientCertRequest callback;

        public ClientCertRequestProxy(ClientCertRequest callback) {
            this.callback = callback;
        }

        @Override
        public void cancel() {
            callback.cancel();
        }
    }

    /**
     * Forwards cancel to the engine HttpAuthHandler it was built with.
     */
    public static final class HttpAuthHandlerProxy extends ProxyHttpAuthHandler {

        private final HttpAuthHandler callback;

        public HttpAuthHandlerProxy(HttpAuthHandler callback) {
            this.callback = callback;
        }

        @Override
        public void cancel() {
            callback.cancel();
        }
    }

    /**
     * Forwards proceed and cancel to the held engine SslErrorHandler.
     */
    public static final class SslErrorHandlerProxy extends ProxySslErrorHandler {

        private SslErrorHandler callback;

        @Override
        public void proceed() {
            callback.proceed();
        }

        @Override
        public void cancel() {
            callback.cancel();
        }
    }

    /**
     * Holds the engine RenderProcessGoneDetail that onRenderProcessGone wraps.
     */
    public static final class RenderProcessGoneDetailProxy extends ProxyRenderProcessGoneDetail {

        private final RenderProcessGoneDetail callback;

        public RenderProcessGoneDetailProxy(RenderProcessGoneDetail callback) {
            this.callback = callback;
        }
    }


    /**
     * Inherits everything from ProxyCookieManager and adds no members.
     */
    public static final class CookieManagerProxy extends ProxyCookieManager {

    }
}
