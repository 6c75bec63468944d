/*
 * Default browser-UI callbacks that a subclass overrides as needed: each void callback does
 * nothing, each boolean callback returns false, and the two view getters return null. The one
 * callback that acts is onPermissionRequest, which denies the request, so a page gets no
 * permission unless a subclass grants it.
 */
package com.duowan.c4;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

/**
 * Stand-in for the browser-UI callbacks of the C4 Chromium engine (the engine, a native renderer, is not part of
 * this build): the defaults of a chrome client.
 */
public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) { }
    public void onReceivedTitle(WebView view, String title) { }
    public void onReceivedIcon(WebView view, Bitmap icon) { }
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) { }
    public void onHideCustomView() { }
    /**
     * Returns false and leaves resultMsg unsent, so by default no new window is opened.
     */
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }
    public void onRequestFocus(WebView view) { }
    public void onCloseWindow(WebView view) { }
    /**
     * Returns false and leaves result untouched; the confirm, prompt and before-unload callbacks
     * do the same.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) { return false; }
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) { return false; }
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) { return false; }
    public void onGeolocationPermissionsHidePrompt() { }
    /**
     * Every permission request is denied unless a subclass overrides this.
     */
    public void onPermissionRequest(PermissionRequest request) { request.deny(); }
    public void onPermissionRequestCanceled(PermissionRequest request) { }
    /**
     * With null here, no poster image or loading view is supplied.
     */
    public Bitmap getDefaultVideoPoster() { return null; }
    public View getVideoLoadingProgressView() { return null; }
}
