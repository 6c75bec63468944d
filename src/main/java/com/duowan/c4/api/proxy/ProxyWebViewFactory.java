package com.duowan.c4.api.proxy;

import android.content.Context;

/**
 * Builds the delegate of a C4WebView. The Chromium engine's delegate (C4WebViewProxy) needs the engine's native
 * library and unpacked assets; without them the system web view serves (SysWebViewProxy).
 */
public final class ProxyWebViewFactory {
    private ProxyWebViewFactory() {
    }

    public static ProxyWebView create(Context context, boolean chromiumEnabled) {
        // chromiumEnabled is taken as given: passing true is valid only once the engine's native
        // library and assets are in place.
        if (chromiumEnabled) {
            return new C4WebViewProxy(context);
        }
        return new SysWebViewProxy(context);
    }
}
