/*
 * Base listener for chrome-style WebView events, where each method is a default that an app
 * subclass overrides as needed. WebChromeClientProxy calls these methods in place of the platform
 * WebChromeClient methods and hands their return values back to the platform. Most defaults do
 * nothing or return false or null. Three of them act: onJsTimeout returns true,
 * onConsoleMessageDetailed forwards to onConsoleMessageLegacy, and onPermissionRequest runs the
 * request.
 */
package com.duowan.c4.api.proxy;

import com.duowan.c4.ListenerHolder;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

/**
 * A proxy of {@link android.webkit.WebChromeClient}.
 */
public class ProxyWebChromeClient {
    public boolean onJsTimeout() {
        // The true result goes back to the platform through WebChromeClientProxy.onJsTimeout,
        // where true means the long-running script may be interrupted.
        return true;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, ListenerHolder.Listener callback) {
    }

    public void onRequestFocus(ProxyWebView webView) {
    }

    public void onReceivedIcon(ProxyWebView webView, Bitmap icon) {
    }

    public void onHideCustomView() {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public boolean onConsoleMessageDetailed(ProxyConsoleMessage consoleMessage) {
        // Both platform console callbacks end in onConsoleMessageLegacy, so a subclass that
        // overrides only that method sees messages from either path. Returning false reports the
        // message as not handled.
        onConsoleMessageLegacy(consoleMessage.getMessage(), consoleMessage.getLineNumber(), consoleMessage.getSourceId());
        return false;
    }

    public void onCloseWindow(ProxyWebView webView) {
    }

    public boolean onJsBeforeUnload(ProxyWebView webView,
            String url,
            String message,
            ProxyJsPromptResult result) {
        // For alert, confirm, beforeunload and prompt, a false default leaves handling of the
        // dialog to the platform rather than to this listener.
        return false;
    }

    public void onGetVisitedHistory(ValueCallback<String[]> callback) {
    }

    public void onReceivedTitle(ProxyWebView webView, String title) {
    }

    public void onReceivedTouchIconUrl(ProxyWebView webView, String s, boolean b) {
    }

    public void onPermissionRequestCanceled(PermissionRequestBase request) {
    }

    public boolean onJsAlert(ProxyWebView webView,
            String url,
            String message,
            ProxyJsPromptResult result) {
        return false;
    }

    public boolean onJsPrompt(ProxyWebView webView,
            String url,
            String message,
            String defaultValue,
            JsPromptResultBase result) {
        return false;
    }

    public void onPermissionRequest(PermissionRequestBase request) {
        // When WebChromeClientProxy calls this, the request is a PermissionRequestProxy whose
        // run() calls deny(). Unless a subclass overrides this method, every web permission
        // request is refused.
        request.run();
    }

    public boolean onCreateWindow(ProxyWebView webView,
            boolean dialog,
            boolean userGesture,
            Message resultMsg) {
        // A false result tells the platform that no new window was created for the page's request.
        return false;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void onProgressChanged(ProxyWebView webView, int i) {
    }

    @Deprecated
    public void onConsoleMessageLegacy(String msg, int lineID, String sourceID) {
    }

    public boolean onJsConfirm(ProxyWebView webView,
            String url,
            String message,
            ProxyJsPromptResult result) {
        return false;
    }

    @Deprecated
    public void onShowCustomViewWithOrientation(ProxyWebView webView,
            int requestedOrientation,
            ProxyCustomView callback) {

    }

    public boolean onShowFileChooser(ProxyWebView webView,
            ValueCallback<Uri[]> filePathCallback,
            FileChooserParamsBase fileChooserParams) {
        return false;
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public void onShowCustomView(ProxyWebView webView, ProxyCustomView callback) {
    }
}
