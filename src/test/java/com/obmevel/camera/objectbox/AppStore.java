package com.obmevel.camera.objectbox;

import com.yy.mobile.config.BasicConfig;

import android.content.Context;

/**
 * Builds the app's store once per test process, as the app does at its start: the DAOs are process-wide objects
 * that keep the box of the store they first saw.
 */
public final class AppStore {
    private static boolean started;

    private AppStore() {
    }

    public static synchronized void start(Context context) {
        // The app sets its context before it builds the store (YoyiApplication.onCreate); the login service that
        // entities ask for the user id reads its account and log folder through it.
        BasicConfig.getInstance().setAppContext(context);
        BasicConfig.getInstance().setLogDir("yoyi/logs");
        if (!started) {
            ObjectBoxManager.INSTANCE.init(context);
            started = true;
        }
    }
}
