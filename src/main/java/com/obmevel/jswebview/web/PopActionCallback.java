/*
 * Relays the JavaScript bridge's replies for a WebViewFragment onto the host activity's UI thread.
 * A response goes to the adapter's onResult. A failed "askForHandlePopAction" call falls back to
 * native back navigation. Both package-private fields must be set before any reply arrives.
 */
package com.obmevel.jswebview.web;

import com.obmevel.jswebview.web.js.bridge.ResponseCallback;
import com.yy.mobile.util.log.MLog;

class PopActionCallback implements ResponseCallback {
    WebViewFragment fragment;
    WebViewFragment.ChromeCallbackAdapter chromeCallback;

    @Override public void onResponse(final Object result) {
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chromeCallback.onResult(result);
            }
        });
    }

    @Override public void onError(String callbackId, final String handlerName) {
        MLog.warn("WebViewFragment" ,  "devone, callbackId = " + callbackId + ", handlerName = " + handlerName);
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the pop-action handler gets this fallback: the web view steps back through
                // its history when it can, otherwise the host activity is closed.
                if ("askForHandlePopAction".equals(handlerName)) {
                    if (fragment.webView.canGoBack()) {
                        fragment.webView.goBack();
                    } else {
                        fragment.getActivity().finish();
                    }
                }
            }
        });
    }

}
