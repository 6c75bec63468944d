// Stand-in for the YY SDK's delayed-task scheduler: runs tasks after a delay on one background
// thread; removeCallbacks cancels a task not yet run.
package com.yy.mobile.util.asynctask;

import android.os.Handler;
import android.os.HandlerThread;

public final class ScheduledTask {
    private static volatile ScheduledTask sInstance;
    private final Handler mHandler;

    private ScheduledTask() {
        HandlerThread thread = new HandlerThread("ScheduledTask");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public static ScheduledTask getInstance() {
        if (sInstance == null) {
            synchronized (ScheduledTask.class) {
                if (sInstance == null) {
                    sInstance = new ScheduledTask();
                }
            }
        }
        return sInstance;
    }

    public boolean scheduledDelayed(Runnable task, long delayMillis) {
        return task != null && mHandler.postDelayed(task, Math.max(0, delayMillis));
    }

    public boolean scheduled(Runnable task) {
        return scheduledDelayed(task, 0);
    }

    public void removeCallbacks(Runnable task) {
        if (task != null) {
            mHandler.removeCallbacks(task);
        }
    }
}
