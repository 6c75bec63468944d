package com.duowan.c4.api.proxy;

import com.duowan.c4.CookieStore;

/**
 * The cookies of the web views (the shared cookie store).
 */
public class ProxyCookieManager {
    /**
     * Every instance reads and writes the same singleton store, so cookies set through one are
     * seen by all.
     */
    public String getCookie(String url) {
        return CookieStore.getInstance().getCookie(url);
    }

    public void setCookie(String url, String value) {
        CookieStore.getInstance().setCookie(url, value);
    }

    public void flush() {
        CookieStore.getInstance().flush();
    }
}
