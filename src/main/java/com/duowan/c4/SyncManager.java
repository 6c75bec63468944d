/*
 * Lazily builds one shared SyncManager behind a static flag: createInstance rejects a null
 * Context, sets the flag and delegates to getInstance, which throws IllegalStateException while
 * the flag is still false. Both factories are static synchronized, so concurrent first calls
 * create a single instance.
 */
package com.duowan.c4;

import android.content.Context;

/**
 * Singleton sync manager; createInstance must be called before getInstance.
 */
@Deprecated
public final class SyncManager extends SyncManagerBase {
    private static boolean initialized = false;

    @Override
    public void run() {
        super.run();
    }

    private SyncManager() {
        // The base constructor gets nulls; the Context that createInstance checks is not stored
        // anywhere.
        super(null, null);
    }

    public synchronized static SyncManager getInstance() {
        ensureInitialized();
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    public synchronized static SyncManager createInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Invalid context argument");
        }
        // The flag must be set before getInstance runs, or its ensureInitialized check would
        // throw.
        markInitialized();
        return getInstance();
    }

    @Deprecated
    @Override
    public void sync() {
        CookieStore.getInstance().flush();
    }

    static void markInitialized() {
        initialized = true;
    }

    private static void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("CookieSyncManager::"
                    + "createInstance() needs to be called before CookieSyncManager::"
                    + "getInstance()");
        }
    }

    private static SyncManager instance = null;
}
