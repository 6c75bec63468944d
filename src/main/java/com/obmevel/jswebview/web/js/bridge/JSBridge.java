/*
 * Object exposed to page JavaScript that forwards raw messages and handler-not-found notices to
 * its BridgeClient. It does nothing when that client is null.
 */
package com.obmevel.jswebview.web.js.bridge;

import android.webkit.JavascriptInterface;

import com.yy.mobile.util.log.MLog;

public class JSBridge {

    private static final String TAG = "JSBridge";

    private BridgeClient bridgeClient = null;

    public JSBridge(BridgeClient bridgeClient) {
        this.bridgeClient = bridgeClient;
    }

    @JavascriptInterface
    public void javaScriptMessageBridge(final String message) {
        if(bridgeClient != null) {
            bridgeClient.handleMessage(message);
        }
    }

    @JavascriptInterface
    public void onJsHandlerNotFound(String callbackID, String handler) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "webdev, onJsHandlerNotFound, callbackId = " + callbackID + ", handlerName = " + handler);
        }
        if(bridgeClient != null) {
            bridgeClient.notifyHandlerNotFound(callbackID, handler);
        }
    }
}
