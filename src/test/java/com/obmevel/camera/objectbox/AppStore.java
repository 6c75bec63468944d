package com.obmevel.camera.objectbox;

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
        if (!started) {
            ObjectBoxManager.INSTANCE.init(context);
            started = true;
        }
    }
}
