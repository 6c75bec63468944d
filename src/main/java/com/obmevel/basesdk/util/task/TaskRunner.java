package com.obmevel.basesdk.util.task;

import android.os.Handler;
import android.os.HandlerThread;

/** One background thread for small tasks, in order, optionally delayed. */
public class TaskRunner {

    private static volatile TaskRunner instance;

    private final Handler handler;

    /**
     * The thread is started here and never quit, so it and its queue last for the life of the
     * process.
     */
    private TaskRunner() {
        HandlerThread thread = new HandlerThread("TaskRunner");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static TaskRunner getInstance() {
        if (instance == null) {
            synchronized (TaskRunner.class) {
                if (instance == null) {
                    instance = new TaskRunner();
                }
            }
        }
        return instance;
    }

    /**
     * Tasks run one at a time in the order posted, so a slow task delays every task after it.
     */
    public void execute(Runnable task) {
        handler.post(task);
    }

    /** Runs the task on the runner's thread after the delay (0: as soon as it is free). */
    public void execute(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /**
     * Same as execute(task, delayMillis).
     */
    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /**
     * Only tasks still queued are dropped; a task already running finishes.
     */
    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }
}
