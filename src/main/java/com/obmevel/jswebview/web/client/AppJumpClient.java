/*
 * Claims, with TRUE, any URL that contains the configured appJumpUrl, without acting on it, and
 * passes all other URLs down the chain; url must be non-null.
 */
package com.obmevel.jswebview.web.client;

import com.duowan.c4.api.proxy.ProxyWebView;

/**
 * function :     拦截包含跳转地址的URL
 */
public class AppJumpClient extends CommonWebViewClient {

    @Override
    public LoadValue shouldOverrideUrl(ProxyWebView proxyWebView, String url) {
        if (webListener != null && url.contains(webListener.appJumpUrl)) {
            return LoadValue.TRUE;
        }
        return super.shouldOverrideUrl(proxyWebView, url);
    }


}
