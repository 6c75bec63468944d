/*
 * Handles a URL that contains appJumpUrl while the configured package is not installed: it passes
 * the URL to the page's businessAppJump function and claims it. Otherwise the URL goes down the
 * chain.
 */
package com.obmevel.jswebview.web.client;

import com.duowan.c4.api.proxy.ProxyWebView;
import com.obmevel.basesdk.util.PackageUtils;
import com.yy.mobile.util.log.MLog;

import java.util.Locale;

/**
 * function :     目标应用未安装时，交给页面的businessAppJump处理跳转
 */
public class BrowserClient extends CommonWebViewClient {
    @Override
    public LoadValue shouldOverrideUrl(ProxyWebView proxyWebView, String url) {
        if(webListener != null) {
            if(url.contains(webListener.appJumpUrl) &&
                    !PackageUtils.isAppInstalled(proxyWebView.getContext(), webListener.appPackageName)) {
                try {
                    proxyWebView.loadUrl("javascript:businessAppJump(" + toJsStringLiteral(url) + ")");
                } catch (Exception e) {
                    MLog.error("PullBrowserClient", e);
                }
                // TRUE is returned even if loadUrl threw, so later clients never see this URL.
                return LoadValue.TRUE;
            }
        }
        return super.shouldOverrideUrl(proxyWebView, url);
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }
}
