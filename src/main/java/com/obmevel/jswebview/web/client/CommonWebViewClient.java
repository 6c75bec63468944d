/*
 * Base of a chain of URL handlers. Each client tests its own rule and, if it does not claim the
 * URL, hands it to the next client set with setNextClient. The first TRUE or FALSE from further
 * down the chain is returned, and a chain that ends without one yields NOT_CATCH.
 */
package com.obmevel.jswebview.web.client;

import com.duowan.c4.api.proxy.ProxyWebView;
import com.obmevel.jswebview.web.WebClientConfig;

public class CommonWebViewClient {
    /**
     * Web跳转到的逻辑处理
     */
    public static enum ClientType {
        APP(1), BROWSER(2), HOSTNOTHING(3), SCHEMENOTHING(4);

        private int value = 0;

        ClientType(int value) {
            this.value = value;
        }

        /**
         * Maps 1, 2 and 3 to APP, BROWSER and HOSTNOTHING; any other number, such as 0 or 4, gives
         * SCHEMENOTHING.
         */
        public static ClientType valueOf(int value) {
            switch (value) {
                case 1:
                    return ClientType.APP;
                case 2:
                    return ClientType.BROWSER;
                case 3:
                    return ClientType.HOSTNOTHING;
                default:
                    return ClientType.SCHEMENOTHING;
            }
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * 接下来要做什么
     */
    public static enum LoadValue {
        /**是当前的client处理无以后的处理*/
        TRUE,
        /**是当前对指定的URL没有处理*/
        FALSE,
        /**当前的client对当前的ur不感兴趣*/
        NOT_CATCH;
    }

    private CommonWebViewClient nextClient;
    /**
     * Supplies appJumpUrl, appPackageName and schemePrefix to subclasses; when it is null,
     * subclasses skip their own rule and only forward.
     */
    protected WebClientConfig webListener;

    public CommonWebViewClient() {
    }

    public void setNextClient(CommonWebViewClient nextClient) {
        this.nextClient = nextClient;
    }

    public void setWebListener(WebClientConfig webListener) {
        this.webListener = webListener;
    }

    /**
     * 对访问的URL进行检测
     * @param proxyWebView 访问的WebView
     * @param url 访问的URL
     * @return 下一步要干啥
     */
    public LoadValue shouldOverrideUrl(ProxyWebView proxyWebView, String url) {
        if (nextClient != null) {
            LoadValue value = nextClient.shouldOverrideUrl(proxyWebView, url);
            if(LoadValue.TRUE.equals(value) || LoadValue.FALSE.equals(value)) {
                return value;
            }
        }
        return LoadValue.NOT_CATCH;
    }

}
