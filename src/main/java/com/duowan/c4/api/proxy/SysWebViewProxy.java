/*
 * Adapts the platform WebView to the ProxyWebView interface and bridges its callbacks back to the
 * app's listeners. The wrapper owns one WebView, created in its constructor, and forwards each
 * interface call to it, wrapping results such as the back-forward list and settings in new proxy
 * objects. Installing a client or download callback registers a platform adapter on the WebView.
 * Each platform callback then reaches the listener with this wrapper in place of the WebView, and
 * with handler objects such as SslErrorHandler or JsResult wrapped in nested proxies. Wrappers are
 * built fresh per call and hold only the platform object they were given.
 */
package com.duowan.c4.api.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.duowan.c4.ListenerHolder;
import com.duowan.c4.Prototype;

/**
 * A proxy of {@link android.webkit.WebView}.
 */
public class SysWebViewProxy implements ProxyWebView {
    /**
     * The single platform view behind this wrapper. It is assigned only in the constructor, so
     * every forwarded call and every installed adapter refers to the same WebView.
     */
    private WebView webView;

    /**
     * Constructor.
     *
     * @param context App context.
     */
    public SysWebViewProxy(Context context) {
        // The given Context is bound to the view at creation, and getContext later reads it back
        // from the view rather than storing a copy.
        webView = new WebView(context);
    }

    /**
     * Returns the native WebView.
     *
     * @return Native WebView.
     */
    public WebView getNativeWebView() {
        return this.webView;
    }

    /**
     * A Java assert statement is evaluated only when assertions are enabled for this class; with
     * assertions disabled this method has no effect.
     */
    private void checkWebView() {
        assert(webView != null) ;
    }

    @Override
    public Context getContext() {
        // Unlike the other forwarding methods, this one does not call checkWebView first.
        return webView.getContext();
    }

    @Override
    public void loadUrl(String url) {
        checkWebView();
        webView.loadUrl(url);
    }

    @Override
    public void stopLoading() {
        checkWebView() ;
        webView.stopLoading();
    }

    @Override
    public void reload() {
        checkWebView() ;
        webView.reload();
    }

    @Override
    public boolean canGoBack() {
        checkWebView() ;
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        checkWebView() ;
        webView.goBack();
    }

    @Override
    public void onResume() {
        checkWebView() ;
        webView.onResume();
    }

    @Override
    public void onPause() {
        checkWebView() ;
        webView.onPause();
    }

    @Override
    public void destroy() {
        checkWebView() ;
        // The field still points at the view after destroy. Calls made on this wrapper afterwards
        // go to a destroyed WebView, which the platform does not allow, so the wrapper must be
        // discarded too.
        webView.destroy();
    }

    @Override
    public void clearView() {
        checkWebView() ;
        webView.clearView();
    }

    @Override
    public void clearFormData() {
        checkWebView() ;
        webView.clearFormData() ;
    }

    @Override
    public void clearHistory() {
        checkWebView() ;
        webView.clearHistory() ;
    }

    @Override
    public String getUrl() {
        checkWebView() ;
        return webView.getUrl() ;
    }

    @Override
    public String getOriginalUrl() {
        checkWebView() ;
        return webView.getOriginalUrl() ;
    }

    @Override
    public String getTitle() {
        checkWebView() ;
        return webView.getTitle() ;
    }

    @Override
    public Bitmap getFavicon() {
        checkWebView() ;
        return webView.getFavicon() ;
    }

    @Override
    public int getProgress() {
        checkWebView() ;
        return webView.getProgress() ;
    }

    @Override
    public C4WebBackForwardList getBackForwardList() {
        checkWebView() ;
        // copyBackForwardList yields a snapshot, so the returned proxy does not follow later
        // navigation; call this again to see newer entries.
        return new WebBackForwardListProxy(webView.copyBackForwardList()) ;
    }

    @Override
    public float getScale() {
        checkWebView() ;
        return webView.getScale() ;
    }

    @Override
    public void setInitialScale(int i) {
        checkWebView() ;
        webView.setInitialScale(i) ;
    }

    @Override
    public int getContentHeight() {
        checkWebView() ;
        return webView.getContentHeight() ;
    }

    @Override
    public int getWebScrollY() {
        checkWebView() ;
        // Despite the Web prefix, this is the view's ordinary vertical scroll offset from
        // View.getScrollY.
        return webView.getScrollY() ;
    }

    @Override
    public int getWebScrollX() {
        checkWebView() ;
        // Likewise the horizontal offset from View.getScrollX.
        return webView.getScrollX() ;
    }

    @Override
    public void setWebViewClient(ProxyWebViewClient webViewClient) {
        checkWebView() ;
        // Each call builds and registers a new adapter, replacing any client set earlier. The
        // adapter passes this wrapper, not the platform view, to the listener.
        WebViewClientProxy client = new WebViewClientProxy(this, webViewClient) ;
        webView.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(ProxyWebChromeClient chromeClient) {
        checkWebView() ;
        // As with the view client, a repeat call replaces the earlier chrome adapter, and only the
        // latest listener receives events.
        WebChromeClientProxy client = new WebChromeClientProxy(this, chromeClient) ;
        webView.setWebChromeClient(client);
    }

    @Override
    public void setDownloadListener(DownloadCallback callback) {
        checkWebView() ;
        // The platform accepts a single download listener, so this replaces whatever
        // DownloadCallback was set before.
        DownloadListenerProxy listener = new DownloadListenerProxy(callback) ;
        webView.setDownloadListener(listener);
    }

    /**
     * Lint's JavascriptInterface check is suppressed for this method, so lint does not examine the
     * object passed in here.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        checkWebView() ;
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        checkWebView() ;
        webView.removeJavascriptInterface(name);
    }

    @Override
    public WebSettingsBase getSettings() {
        checkWebView() ;
        // A new WebSettingsProxy is returned on each call. Writes through it go straight to the
        // platform settings object, and nothing is cached in the proxy.
        return new WebSettingsProxy(webView.getSettings()) ;
    }

    @Override
    public SslCertificate getCertificate() {
        checkWebView() ;
        return webView.getCertificate();
    }

    @Override
    public void setCertificate(SslCertificate certificate) {
        checkWebView() ;
        webView.setCertificate(certificate);
    }

    @Override
    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        checkWebView() ;
        webView.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    @Override
    public void setNetworkAvailable(boolean networkAvailable) {
        checkWebView() ;
        webView.setNetworkAvailable(networkAvailable);
    }

    @RequiresApi(api = 19)
    @Override
    public void evaluateJavascript(String jsCode, ValueCallback<String> callback) {
        checkWebView() ;
        webView.evaluateJavascript(jsCode, callback);
    }

    @Override
    public C4WebBackForwardList restoreState(Bundle bundle) {
        checkWebView() ;
        // The bundle's state is applied to this view, and the list the platform reports back is
        // wrapped in a new proxy, as in saveState below.
        return new WebBackForwardListProxy(webView.restoreState(bundle));
    }

    @Override
    public C4WebBackForwardList saveState(Bundle bundle) {
        checkWebView() ;
        return new WebBackForwardListProxy(webView.saveState(bundle));
    }

    @Override
    public void setBackgroundColor(int i) {
        checkWebView() ;
        webView.setBackgroundColor(i);
    }

    @Override
    public Object getWebView() {
        // Returns the same WebView as getNativeWebView, typed as Object to satisfy the
        // ProxyWebView interface.
        return getNativeWebView();
    }

    //region Inner Classes
    public static final class DownloadListenerProxy implements DownloadListener {
        /**
         * The app callback that receives each download the platform reports.
         */
        private final DownloadCallback downloadListener;
        public DownloadListenerProxy(DownloadCallback downloadListener) {
            this.downloadListener = downloadListener;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // All five platform arguments are passed through unchanged, including the
            // contentLength reported by the platform.
            this.downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }

    /**
     * The inherited proceed() calls onStart(), which here calls SslErrorHandler.proceed. The
     * inherited cancel() calls onStop(), which calls SslErrorHandler.cancel. This gives the
     * listener both outcomes without touching the platform handler.
     */
    public static final class SslErrorHandlerProxy extends ProxySslErrorHandler {
        private final SslErrorHandler sslErrorHandler;
        public SslErrorHandlerProxy(SslErrorHandler sslErrorHandler) {
            this.sslErrorHandler = sslErrorHandler;
        }

        @Override
        public void onStart() {
            this.sslErrorHandler.proceed();
        }

        @Override
        public void onStop() {
            this.sslErrorHandler.cancel();
        }
    }

    /**
     * copy, duplicate and clone each return a new proxy around the same platform item, so the
     * platform item itself is shared rather than duplicated.
     */
    public static final class WebHistoryItemProxy extends HistoryItemBase {
        private final android.webkit.WebHistoryItem historyItem;

        @Override
        public Prototype duplicate() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        public WebHistoryItemProxy(WebHistoryItem historyItem) {
            this.historyItem = historyItem;
        }

        public HistoryItemBase copy() {
            return new WebHistoryItemProxy(this.historyItem);
        }
    }

    public static final class ConsoleMessageProxy extends ProxyConsoleMessage {
        public ConsoleMessageProxy(ConsoleMessage consoleMessage) {
            // The level maps by constant name: a platform ERROR becomes
            // MessageLevel.valueOf("ERROR"). A platform level with no same-named local constant
            // makes valueOf throw IllegalArgumentException. Source id is passed before line number
            // to match the superclass constructor order.
            super(consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber(), MessageLevel.valueOf(consoleMessage.messageLevel().name())) ;
        }
    }

    /**
     * Presents the platform geolocation callback as a ListenerHolder.Listener so it can be handed
     * to ProxyWebChromeClient.onGeolocationPermissionsShowPrompt.
     */
    public static final class GeolocationCallbackProxy implements ListenerHolder.Listener {
        private final GeolocationPermissions.Callback geolocationCallback;
        public GeolocationCallbackProxy(GeolocationPermissions.Callback geolocationCallback) {
            this.geolocationCallback = geolocationCallback;
        }

    }

    /**
     * The platform chrome client that setWebChromeClient installs. Each override calls the
     * corresponding ProxyWebChromeClient method with webViewWrapper in place of the platform
     * WebView, wraps platform handler objects in new proxies, and returns the listener's answer
     * unchanged.
     */
    public static final class WebChromeClientProxy extends WebChromeClient {
        /**
         * The ProxyWebView that created this adapter; listeners receive it instead of the platform
         * WebView.
         */
        private final ProxyWebView webViewWrapper;
        private final ProxyWebChromeClient listener;

        public WebChromeClientProxy(ProxyWebView webViewWrapper, ProxyWebChromeClient listener) {
            this.webViewWrapper = webViewWrapper;
            this.listener = listener;
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            this.listener.onProgressChanged(webViewWrapper, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            this.listener.onReceivedTitle(webViewWrapper, s);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            this.listener.onReceivedIcon(webViewWrapper, bitmap);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {
            this.listener.onReceivedTouchIconUrl(webViewWrapper, s, b);
        }

        @Override
        public void onShowCustomView(View view, int i, CustomViewCallback customViewCallback) {
            // The View the platform wants shown is not passed on; only the wrapped callback and
            // the requested orientation reach the listener.
            CustomViewCallbackProxy customView = new CustomViewCallbackProxy(customViewCallback);
            this.listener.onShowCustomViewWithOrientation(webViewWrapper, i, customView);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            CustomViewCallbackProxy customView = new CustomViewCallbackProxy(customViewCallback);
            // As in the orientation overload, the platform View argument stays here and the
            // listener gets only the wrapped callback.
            this.listener.onShowCustomView(webViewWrapper, customView);
        }

        @Override
        public void onHideCustomView() {
            this.listener.onHideCustomView();
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
            // The platform Message is passed through unwrapped, and with the default listener the
            // result is false.
            return this.listener.onCreateWindow(webViewWrapper, b, b1, message);
        }

        @Override
        public void onRequestFocus(WebView webView) {
            this.listener.onRequestFocus(webViewWrapper);
        }

        @Override
        public void onCloseWindow(WebView webView) {
            this.listener.onCloseWindow(webViewWrapper);
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            // Alert, confirm and beforeunload each wrap their JsResult in a new JsResultProxy;
            // only onJsPrompt uses JsPromptResultProxy.
            JsResultProxy jsResultProxy = new JsResultProxy(jsResult);
            return this.listener.onJsAlert(webViewWrapper, s, s1, jsResultProxy);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            JsResultProxy jsResultProxy = new JsResultProxy(jsResult);
            return this.listener.onJsConfirm(webViewWrapper, s, s1, jsResultProxy);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            JsPromptResultProxy jsPromptResultProxy = new JsPromptResultProxy(jsPromptResult);
            return this.listener.onJsPrompt(webViewWrapper, s, s1, s2, jsPromptResultProxy);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
            JsResultProxy jsResultProxy = new JsResultProxy(jsResult);
            return this.listener.onJsBeforeUnload(webViewWrapper, s, s1, jsResultProxy);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
            // The platform callback is wrapped so the listener only sees the
            // ListenerHolder.Listener type.
            GeolocationCallbackProxy geolocationCallback = new GeolocationCallbackProxy(callback);
            this.listener.onGeolocationPermissionsShowPrompt(s, geolocationCallback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            this.listener.onGeolocationPermissionsHidePrompt();
        }

        @RequiresApi(api = 21)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // With the default ProxyWebChromeClient, onPermissionRequest calls run() on this
            // proxy, which calls deny(), so requests are refused unless the listener overrides
            // that method.
            PermissionRequestProxy permissionRequest = new PermissionRequestProxy(request);
            this.listener.onPermissionRequest(permissionRequest);
        }

        @RequiresApi(api = 21)
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            // A new proxy is built here, so it is a different object from the one given earlier to
            // onPermissionRequest for the same platform request.
            PermissionRequestProxy permissionRequest = new PermissionRequestProxy(request);
            this.listener.onPermissionRequestCanceled(permissionRequest);
        }

        @Override
        public boolean onJsTimeout() {
            return this.listener.onJsTimeout();
        }

        @Override
        public void onConsoleMessage(String msg, int lineID, String sourceID) {
            // The legacy three-argument callback goes straight to onConsoleMessageLegacy. The
            // one-argument form below goes to onConsoleMessageDetailed, whose default also ends in
            // onConsoleMessageLegacy.
            this.listener.onConsoleMessageLegacy(msg, lineID, sourceID);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            ConsoleMessageProxy consoleMsg = new ConsoleMessageProxy(consoleMessage);
            // The listener's boolean is returned as-is; false, the default, tells the platform the
            // message was not handled here.
            return this.listener.onConsoleMessageDetailed(consoleMsg);
        }

        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            return this.listener.getDefaultVideoPoster();
        }

        @Nullable
        @Override
        public View getVideoLoadingProgressView() {
            return this.listener.getVideoLoadingProgressView();
        }

        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            // The platform name is getVisitedHistory and the listener name is onGetVisitedHistory;
            // the ValueCallback is passed without wrapping.
            this.listener.onGetVisitedHistory(callback);
        }

        @RequiresApi(api = 21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Only the params are wrapped. filePathCallback stays the platform ValueCallback that
            // the listener must use to deliver the chosen Uri array.
            FileChooserParamsProxy params = new FileChooserParamsProxy(fileChooserParams);
            return this.listener.onShowFileChooser(webViewWrapper, filePathCallback, params);
        }
    }

    @RequiresApi(api = 21)
    public static final class WebResourceRequestProxy extends WebResourceRequestInfo {
        private final android.webkit.WebResourceRequest webResourceRequest;
        public WebResourceRequestProxy(android.webkit.WebResourceRequest webResourceRequest) {
            this.webResourceRequest = webResourceRequest;
        }

        @Override
        public Uri getUrl() {
            return this.webResourceRequest.getUrl();
        }
    }

    @RequiresApi(api = 26)
    public static final class RenderProcessGoneProxy extends PermissionRequestHandler {
        private final RenderProcessGoneDetail renderProcessGoneDetail;

        public RenderProcessGoneProxy(RenderProcessGoneDetail renderProcessGoneDetail) {
            this.renderProcessGoneDetail = renderProcessGoneDetail;
        }
    }

    /**
     * The platform view client that setWebViewClient installs. Each override hands the event to
     * ProxyWebViewClient with webViewWrapper in place of the platform view, and some methods are
     * renamed on the way: shouldOverrideUrlLoading becomes handleUrl, onFormResubmission becomes
     * onFormResubmit, and onReceivedClientCertRequest becomes onClientCertRequest.
     */
    public static final class WebViewClientProxy extends WebViewClient {
        private final ProxyWebView webViewWrapper;

        private final ProxyWebViewClient listener;

        public WebViewClientProxy(ProxyWebView webViewWrapper, ProxyWebViewClient listener) {
            this.webViewWrapper = webViewWrapper;
            this.listener = listener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Only the URL-string overload is overridden here. A true answer from handleUrl tells
            // the platform the app has taken the URL, so the WebView does not load it itself.
            return listener.handleUrl(webViewWrapper, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            this.listener.onPageStarted(webViewWrapper, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            this.listener.onPageFinished(webViewWrapper, url);
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            this.listener.onLoadResource(webViewWrapper, s);
        }

        @Nullable
        @RequiresApi(api = 21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            // Starting from null means that when the listener returns no info, the platform loads
            // the resource normally.
            WebResourceResponse resourceResponse = null;
            WebResourceResponseInfo info = this.listener.interceptRequest(webViewWrapper, s);
            if (info != null) {
                // The six-argument WebResourceResponse constructor used here exists from API 21,
                // which matches the annotation on this overload.
                resourceResponse = new WebResourceResponse(info.getMimeType(), info.getEncoding(), info.getStatusCode(), info.getReasonPhrase(), info.getResponseHeaders(), info.getData());
            }
            return resourceResponse;
        }

        @Nullable
        @RequiresApi(api = 21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, android.webkit.WebResourceRequest webResourceRequest) {
            WebResourceRequestProxy requestProxy = new WebResourceRequestProxy(webResourceRequest);
            WebResourceResponse resourceResponse = null;
            // This overload does not call super, so the platform's default route to the URL-string
            // overload is not taken, and the request-based interceptRequest alone decides.
            WebResourceResponseInfo info = this.listener.interceptRequest(webViewWrapper, requestProxy);
            if (info != null) {
                // The same six fields are copied as in the URL-string overload, so either path
                // builds an identical platform response from the same info.
                resourceResponse = new WebResourceResponse(info.getMimeType(), info.getEncoding(), info.getStatusCode(), info.getReasonPhrase(), info.getResponseHeaders(), info.getData());
            }
            return resourceResponse;
        }

        @Override
        public void onTooManyRedirects(WebView webView, Message message, Message message1) {
            // Both platform Message objects are passed through unwrapped, as is the case in
            // onFormResubmission below.
            this.listener.onTooManyRedirects(webViewWrapper, message, message1);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            this.listener.onReceivedError(webViewWrapper, errorCode, description, failingUrl);
        }

        @Override
        public void onFormResubmission(WebView webView, Message message, Message message1) {
            this.listener.onFormResubmit(webViewWrapper, message, message1);
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            this.listener.doUpdateVisitedHistory(webViewWrapper, url, isReload);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            SslErrorHandlerProxy sslErrorHandlerProxy = new SslErrorHandlerProxy(sslErrorHandler);
            // The SslError is passed unwrapped; the listener answers through the proxy's proceed
            // or cancel.
            this.listener.onReceivedSslError(webViewWrapper, sslErrorHandlerProxy, sslError);
        }

        @RequiresApi(api = 21)
        @Override
        public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
            ClientCertRequestProxy certRequest = new ClientCertRequestProxy(clientCertRequest);
            // The listener can refuse the request through the proxy's cancel(), which calls the
            // platform request's cancel.
            this.listener.onClientCertRequest(webViewWrapper, certRequest);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
            HttpAuthHandlerProxy authHandlerProxy = new HttpAuthHandlerProxy(httpAuthHandler);
            // The last two strings are passed in the platform's order, host then realm, and the
            // handler is exposed through the GeolocationPrompt type.
            this.listener.onReceivedHttpAuthRequest(webViewWrapper, authHandlerProxy, s, s1);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
            // The listener's answer goes straight back to the platform, where true means the app
            // handles this key instead of the WebView.
            return this.listener.shouldOverrideKeyEvent(webViewWrapper, keyEvent);
        }

        @Override
        public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
            this.listener.onUnhandledKeyEvent(webViewWrapper, keyEvent);
        }

        @Override
        public void onScaleChanged(WebView webView, float oldScale, float newScale) {
            this.listener.onScaleChanged(webViewWrapper, oldScale, newScale);
        }

        @Override
        public void onReceivedLoginRequest(WebView webView, String realm, @Nullable String account, String args) {
            this.listener.onReceivedLoginRequest(webViewWrapper, realm, account, args);
        }

        @RequiresApi(api = 26)
        @Override
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
            RenderProcessGoneProxy renderProcessGone = new RenderProcessGoneProxy(renderProcessGoneDetail);
            // The answer goes back to the platform: true says the app has dealt with the lost
            // renderer, while false lets the platform end the app process.
            return this.listener.onRenderProcessGone(webViewWrapper, renderProcessGone);
        }
    }

    /**
     * Presents the platform auth handler as a GeolocationPrompt. onReady, whatever triggers it,
     * cancels the authentication request on the platform handler.
     */
    public static final class HttpAuthHandlerProxy extends GeolocationPrompt {
        private final HttpAuthHandler httpAuthHandler;
        public HttpAuthHandlerProxy(HttpAuthHandler httpAuthHandler) {
            this.httpAuthHandler = httpAuthHandler;
        }

        @Override
        public void onReady() {
            this.httpAuthHandler.cancel();
        }
    }

    @RequiresApi(api = 21)
    public static final class ClientCertRequestProxy extends ClientCertCallback {
        private final ClientCertRequest clientCertRequest;
        public ClientCertRequestProxy(ClientCertRequest clientCertRequest) {
            this.clientCertRequest = clientCertRequest;
        }

        @Override
        public void cancel() {
            this.clientCertRequest.cancel();
        }
    }

    /**
     * Wraps a platform back-forward list. The current index and current item are read from that
     * list on every call rather than copied at construction.
     */
    public static final class WebBackForwardListProxy extends C4WebBackForwardList {
        private final android.webkit.WebBackForwardList list;
        public WebBackForwardListProxy(android.webkit.WebBackForwardList list) {
            this.list = list;
        }

        @Override
        public int getSize() {
            return 0;
        }

        @Override
        public int getCurrentIndex() {
            return this.list.getCurrentIndex();
        }

        @Override
        public HistoryItemBase getItemAtIndex(int i) {
            return null;
        }

        @Override
        public HistoryItemBase getCurrentItem() {
            // The platform returns null when the list is empty, and then so does this.
            WebHistoryItem current = this.list.getCurrentItem();
            return current == null ? null : new WebHistoryItemProxy(current);
        }

        @Override
        public C4WebBackForwardList clone() {
            // The clone is a new proxy over the same platform list object; the list itself is not
            // copied.
            return new WebBackForwardListProxy(this.list);
        }
    }

    /**
     * Holds the platform custom-view callback that the listener receives in the ProxyCustomView
     * type.
     */
    public static final class CustomViewCallbackProxy extends ProxyCustomView {
        private final WebChromeClient.CustomViewCallback customViewCallback;
        public CustomViewCallbackProxy(WebChromeClient.CustomViewCallback customViewCallback) {
            this.customViewCallback = customViewCallback;
        }
    }

    public static final class JsResultProxy extends ProxyJsPromptResult {
        /**
         * The platform JsResult for an alert, confirm or beforeunload dialog, kept for the
         * lifetime of this wrapper.
         */
        private final JsResult jsResult;
        public JsResultProxy(JsResult jsResult) {
            this.jsResult = jsResult;
        }

    }

    public static final class JsPromptResultProxy extends JsPromptResultBase {
        /**
         * The platform prompt result for an onJsPrompt dialog; it is wrapped so the listener sees
         * only JsPromptResultBase.
         */
        private final JsPromptResult jsPromptResult;
        public JsPromptResultProxy(JsPromptResult jsPromptResult) {
            this.jsPromptResult = jsPromptResult;
        }
    }

    @RequiresApi(api = 21)
    public static final class PermissionRequestProxy extends PermissionRequestBase {
        private final PermissionRequest permissionRequest;
        public PermissionRequestProxy(PermissionRequest permissionRequest) {
            this.permissionRequest = permissionRequest;
        }

        /**
         * Whatever code runs this task refuses the permissions the page asked for.
         */
        @Override
        public void run() {
            this.permissionRequest.deny();
        }
    }

    @RequiresApi(api = 21)
    public static final class FileChooserParamsProxy extends FileChooserParamsBase {
        /**
         * The platform chooser parameters, kept so the listener can receive them as
         * FileChooserParamsBase.
         */
        private final android.webkit.WebChromeClient.FileChooserParams fileChooserParams ;
        public FileChooserParamsProxy(WebChromeClient.FileChooserParams fileChooserParams) {
            this.fileChooserParams = fileChooserParams;
        }
    }

    /**
     * Forwards every WebSettingsBase method to the platform settings object it was built with,
     * overriding each no-op default in the base class.
     */
    public static final class WebSettingsProxy extends WebSettingsBase {
        private final android.webkit.WebSettings webSettings;
        public WebSettingsProxy(WebSettings webSettings) {
            this.webSettings = webSettings;
        }

        @Override
        public boolean isLoadsImagesAutomatically() {
            // The platform getter is named getLoadsImagesAutomatically, while the local one is
            // named isLoadsImagesAutomatically.
            return this.webSettings.getLoadsImagesAutomatically();
        }

        @Override
        public String getUserAgentString() {
            return this.webSettings.getUserAgentString();
        }

        /**
         * As elsewhere, this annotation only informs lint; setMixedContentMode is called with no
         * runtime version check.
         */
        @RequiresApi(api = 21)
        @Override
        public void setMixedContentMode(int mixedContentMode) {
            this.webSettings.setMixedContentMode(mixedContentMode);
        }

        @Override
        public void setAllowContentAccess(boolean b) {
            this.webSettings.setAllowContentAccess(b);
        }

        @Override
        public void setAllowFileAccess(boolean b) {
            this.webSettings.setAllowFileAccess(b);
        }

        @Override
        public void setAppCacheEnabled(boolean b) {
            this.webSettings.setAppCacheEnabled(b);
        }

        @Override
        public void setAppCacheMaxSize(long l) {
            this.webSettings.setAppCacheMaxSize(l);
        }

        @Override
        public void setAppCachePath(String s) {
            this.webSettings.setAppCachePath(s);
        }

        @Override
        public void setBlockNetworkImage(boolean b) {
            this.webSettings.setBlockNetworkImage(b);
        }

        @Override
        public void setBuiltInZoomControls(boolean b) {
            this.webSettings.setBuiltInZoomControls(b);
        }

        @Override
        public void setCacheMode(int i) {
            this.webSettings.setCacheMode(i);
        }

        @Override
        public void setDatabaseEnabled(boolean b) {
            this.webSettings.setDatabaseEnabled(b);
        }

        @Override
        public void setDomStorageEnabled(boolean b) {
            this.webSettings.setDomStorageEnabled(b);
        }

        @Override
        public void setJavaScriptEnabled(boolean b) {
            this.webSettings.setJavaScriptEnabled(b);
        }

        @Override
        public void setLoadsImagesAutomatically(boolean b) {
            this.webSettings.setLoadsImagesAutomatically(b);
        }

        @Override
        public void setPluginState(PluginState pluginState) {
            // The value maps by constant name: whatever name the local value has must also exist
            // in the platform PluginState, otherwise valueOf throws IllegalArgumentException.
            this.webSettings.setPluginState(android.webkit.WebSettings.PluginState.valueOf(pluginState.name()));
        }

        @Override
        public void setRenderPriority(RenderPriority renderPriority) {
            // RenderPriority maps by name the same way, and an unmatched name makes valueOf throw
            // IllegalArgumentException.
            this.webSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(renderPriority.name()));
        }

        @Override
        public void setUseWideViewPort(boolean b) {
            this.webSettings.setUseWideViewPort(b);
        }

        @Override
        public void setUserAgentString(String s) {
            this.webSettings.setUserAgentString(s);
        }
    }
    //endregion
}
