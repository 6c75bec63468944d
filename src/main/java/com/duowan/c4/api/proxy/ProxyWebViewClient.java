package com.duowan.c4.api.proxy;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;

/**
 * The page-loading callbacks of a ProxyWebView, with the system web view's defaults. The engines' proxies call
 * some of them under a second name (handleUrl, interceptRequest, onFormResubmit, onClientCertRequest): those
 * delegate to the full one, which subclasses override.
 */
public class ProxyWebViewClient {

    public boolean shouldOverrideUrlLoading(ProxyWebView view, String url) {
        return false;
    }

    /**
     * Each second name delegates to its full method, so a subclass overrides the full method only.
     */
    public boolean handleUrl(ProxyWebView view, String url) {
        return shouldOverrideUrlLoading(view, url);
    }

    public void onPageStarted(ProxyWebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(ProxyWebView view, String url) {
    }

    public void onLoadResource(ProxyWebView view, String url) {
    }

    /** A response to serve in place of the resource, or null to load it from the network. */
    public WebResourceResponseInfo shouldInterceptRequest(ProxyWebView view, String url) {
        return null;
    }

    public WebResourceResponseInfo shouldInterceptRequest(ProxyWebView view, WebResourceRequestInfo request) {
        // Overriding the URL form covers both; request and its URL must not be null.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    public WebResourceResponseInfo interceptRequest(ProxyWebView view, String url) {
        return shouldInterceptRequest(view, url);
    }

    public WebResourceResponseInfo interceptRequest(ProxyWebView view, WebResourceRequestInfo request) {
        return shouldInterceptRequest(view, request);
    }

    public void onTooManyRedirects(ProxyWebView view, Message cancelMsg, Message continueMsg) {
        // The redirects are not followed; cancelMsg must not be null.
        cancelMsg.sendToTarget();
    }

    public void onReceivedError(ProxyWebView view, int errorCode, String description, String failingUrl) {
    }

    /** By default the form is not sent again. */
    public void onFormResubmission(ProxyWebView view, Message dontResend, Message resend) {
        dontResend.sendToTarget();
    }

    public void onFormResubmit(ProxyWebView view, Message dontResend, Message resend) {
        onFormResubmission(view, dontResend, resend);
    }

    public void doUpdateVisitedHistory(ProxyWebView view, String url, boolean isReload) {
    }

    /** By default a page with a certificate error is not loaded. */
    public void onReceivedSslError(ProxyWebView view, ProxySslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /**
     * No client certificate is offered by default; the request is cancelled.
     */
    public void onReceivedClientCertRequest(ProxyWebView view, ClientCertCallback request) {
        request.cancel();
    }

    public void onClientCertRequest(ProxyWebView view, ClientCertCallback request) {
        onReceivedClientCertRequest(view, request);
    }

    /** By default the authentication is cancelled (onReady cancels). */
    public void onReceivedHttpAuthRequest(ProxyWebView view, GeolocationPrompt handler, String host, String realm) {
        handler.onReady();
    }

    public boolean shouldOverrideKeyEvent(ProxyWebView view, KeyEvent event) {
        return false;
    }

    public void onUnhandledKeyEvent(ProxyWebView view, KeyEvent event) {
    }

    public void onScaleChanged(ProxyWebView view, float oldScale, float newScale) {
    }

    public void onReceivedLoginRequest(ProxyWebView view, String realm, String account, String args) {
    }

    /** False: the app does not handle the renderer's death. */
    public boolean onRenderProcessGone(ProxyWebView view, PermissionRequestHandler detail) {
        return false;
    }
}
