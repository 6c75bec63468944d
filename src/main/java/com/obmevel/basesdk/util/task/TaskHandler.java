/*
 * A lazily created singleton that posts, delays and cancels Runnables on the main thread's Looper.
 * To cancel a pending task, pass the same Runnable instance to removeCallbacks.
 */
package com.obmevel.basesdk.util.task;

import android.os.Handler;
import android.os.Looper;

/** Main-thread timers (timeouts and such). */
public class TaskHandler {

    private static volatile TaskHandler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskHandler getInstance() {
        // Double-checked locking, where volatile keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (TaskHandler.class) {
                if (instance == null) {
                    instance = new TaskHandler();
                }
            }
        }
        return instance;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }
}
