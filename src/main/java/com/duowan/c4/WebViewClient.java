/*
 * Default page-loading callbacks: loads go ahead untouched, and each request that needs an answer
 * is refused. A form is not sent again, a client-certificate request is cancelled and an HTTP
 * authentication request is cancelled. The request-based shouldInterceptRequest goes through the
 * URL-based one, so overriding only the URL form covers both.
 */
package com.duowan.c4;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;

/**
 * Stand-in for the page-loading callbacks of the C4 Chromium engine (the engine, a native renderer, is not part
 * of this build): the defaults of a web view client.
 */
public class WebViewClient {
    /**
     * False lets the view load the URL itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) { return false; }
    public void onPageStarted(WebView view, String url, Bitmap favicon) { }
    public void onPageFinished(WebView view, String url) { }
    public void onLoadResource(WebView view, String url) { }
    /**
     * Null means no substitute response, so the resource loads normally.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) { return null; }
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Passes the request's URL as a string to the one-argument form.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }
    /**
     * Sends dontResend, so a repeated POST is not submitted.
     */
    public void onFormResubmission(WebView view, Message dontResend, Message resend) { dontResend.sendToTarget(); }
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) { }
    /**
     * Cancels the request, so no client certificate is sent.
     */
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) { request.cancel(); }
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Cancels authentication; no credentials are supplied.
        handler.cancel();
    }
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) { return false; }
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) { }
    public void onScaleChanged(WebView view, float oldScale, float newScale) { }
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) { }
    /**
     * False reports that the client did not handle the renderer's exit.
     */
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) { return false; }
}
