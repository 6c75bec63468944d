package com.duowan.c4;

import android.webkit.CookieManager;

/**
 * The web views' cookie store, kept by the system cookie manager (the fallback engine's store).
 */
public final class CookieStore {
    /**
     * Volatile so the unsynchronized first check in getInstance() sees a fully built store once
     * another thread has published it.
     */
    private static volatile CookieStore instance;
    private boolean shared;

    private CookieStore() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check keeps two racing threads from each building one.
     */
    public static CookieStore getInstance() {
        if (instance == null) {
            synchronized (CookieStore.class) {
                if (instance == null) {
                    instance = new CookieStore();
                }
            }
        }
        return instance;
    }

    /** Whether cookies are shared with the other web views of the process. */
    public void setShared(boolean shared) {
        this.shared = shared;
        // Turning sharing on or off also turns on cookie acceptance in the system manager; neither
        // value turns it off.
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public boolean isShared() {
        return shared;
    }

    public String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    public void setCookie(String url, String value) {
        CookieManager.getInstance().setCookie(url, value);
    }

    public void flush() {
        CookieManager.getInstance().flush();
    }
}
