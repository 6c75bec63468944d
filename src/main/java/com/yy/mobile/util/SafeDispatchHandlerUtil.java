package com.yy.mobile.util;

import android.os.Looper;

/** Runs work on the main thread through a SafeDispatchHandler. */
public class SafeDispatchHandlerUtil {
    private static SafeDispatchHandler sMainHandler;

    /**
     * Created lazily under the class lock, so there is one per process.
     */
    private static synchronized SafeDispatchHandler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new SafeDispatchHandler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /** Runs at once when called on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable task) {
        if (task == null) {
            return;
        }
        // On the main thread the task runs synchronously, before this method returns. Its
        // exceptions then reach the caller and are not caught by the safe handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler().post(task);
        }
    }
}
