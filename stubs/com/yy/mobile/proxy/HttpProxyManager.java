// Stand-in for the YY SDK's HTTP proxy manager: no proxy is configured in this build, so requests
// are left unchanged.
package com.yy.mobile.proxy;

public final class HttpProxyManager {
    private static final HttpProxyManager INSTANCE = new HttpProxyManager();

    private HttpProxyManager() {
    }

    public static HttpProxyManager getInstance() {
        return INSTANCE;
    }

    public boolean isProxyEnabled() {
        return false;
    }

    /** Would add the proxy's authorization header to the request; no proxy, so nothing is added. */
    public void setHttpHeaderProxyAuth(Object request) {
    }
}
