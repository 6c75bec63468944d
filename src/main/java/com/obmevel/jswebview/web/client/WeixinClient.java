/*
 * Opens any URL starting with schemePrefix in another app through an ACTION_VIEW intent and claims
 * it with TRUE; other URLs go down the chain.
 */
package com.obmevel.jswebview.web.client;

import android.content.Intent;
import android.net.Uri;

import com.duowan.c4.api.proxy.ProxyWebView;
import com.yy.mobile.util.log.MLog;

/**
 * function :     用外部应用打开匹配前缀的URL
 */
public class WeixinClient extends CommonWebViewClient {

    @Override
    public LoadValue shouldOverrideUrl(ProxyWebView proxyWebView, String url) {
        if (webListener != null && url.startsWith(webListener.schemePrefix)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // A failed launch, such as when no app handles the URL, is only logged at verbose
            // level, and the URL still counts as handled.
            try {
                proxyWebView.getContext().startActivity(intent);
            }catch (Exception e){
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("PullAppClient", "start weixin error " + e.toString());
                }
            }
            return LoadValue.TRUE;
        }
        return super.shouldOverrideUrl(proxyWebView, url);
    }
}
