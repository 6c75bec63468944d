/*
 * Claims with TRUE any URL that starts with the configured schemePrefix and otherwise forwards it
 * down the chain, doing nothing else with it.
 */
package com.obmevel.jswebview.web.client;

import com.duowan.c4.api.proxy.ProxyWebView;

/**
 * function :     scheme
 */
public class SchemeClient extends CommonWebViewClient {

    @Override
    public LoadValue shouldOverrideUrl(ProxyWebView proxyWebView, String url) {
        if (webListener != null && url.startsWith(webListener.schemePrefix)) {
            return LoadValue.TRUE;
        }
        return super.shouldOverrideUrl(proxyWebView, url);
    }
}
