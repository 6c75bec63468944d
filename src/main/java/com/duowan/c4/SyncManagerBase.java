package com.duowan.c4;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Base of the cookie sync manager: run() syncs once; clear() drops the cookies of the shared store.
 */
public abstract class SyncManagerBase implements Runnable {
    protected final Context context;
    protected final String threadName;

    protected SyncManagerBase(Context context, String threadName) {
        this.context = context;
        this.threadName = threadName;
    }

    @Override
    public void run() {
        sync();
    }

    public abstract void sync();

    public void clear() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieStore.getInstance().flush();
    }
}
