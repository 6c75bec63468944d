/*
 * Limits how many submitted runnables run at once. execute queues each one in a wrapper, and
 * scheduleNext starts the head of the queue on YYTaskExecutor while fewer than maxConcurrent are
 * running. When a wrapped task ends, normally or by throwing, it lowers the running count and
 * calls scheduleNext again. Queued tasks therefore start in submission order as slots free up. The
 * pending list and the count are guarded by this executor's own monitor.
 */
package com.obmevel.utils.taskexecutor;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {

    private String tag;
    /**
     * 没有执行的task队列
     */
    private ArrayList<WrappedRunnable> pendingTasks = new ArrayList<>();
    /**
     * 同时最多可执行任务个数
     */

    private int maxConcurrent;

    /**
     * 现在正在执行的task个数
     */
    private volatile int runningCount;


    @Override
    public void execute(Runnable command) {
        synchronized (this) {
            pendingTasks.add(new WrappedRunnable(command));
        }

        // Called outside the lock. It starts at most one task per call, and the rest wait until
        // finishing tasks trigger further calls.
        scheduleNext();
    }

    private void onTaskFinished(WrappedRunnable task) {
        // Decremented under the lock, as scheduleNext reads and increments it under the lock.
        synchronized (this) {
            runningCount--;
        }
        scheduleNext();

    }

    private void scheduleNext() {
        WrappedRunnable runnable = null;
        synchronized (this) {
            if (runningCount < maxConcurrent && pendingTasks.size() > 0) {
                runnable = pendingTasks.get(0);
                pendingTasks.remove(0);
                if (runnable != null) {
                    ++runningCount;
                }
            }
        }
        if (runnable != null) {
            // Handed off after the monitor is released, so the lock is not held while the pool
            // accepts the task.
            YYTaskExecutor.execute(runnable);
        }
    }

    private class WrappedRunnable implements Runnable {

        private Runnable task;

        WrappedRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                if (task != null) {
                    task.run();
                }
                // Runs before the debug log, so the slot is freed and the next task is scheduled
                // as soon as this one ends.
                onTaskFinished(this);
                if (BasicConfig.getInstance().isDebuggable() && task != null) {
                    synchronized (SerialExecutor.this) {
                        MLog.info(tag, "onTaskFinished:" + task + "  RunnablesToPost" + pendingTasks.size());
                    }
                }
            } catch (Throwable e) {
                // The bookkeeping runs on failure too, otherwise the slot would never be released.
                // The throwable is then rethrown to the running thread.
                onTaskFinished(this);
                MLog.info(tag, "onTaskFinished:" + task + " error:" + e);
                throw e;
            }
        }
    }
}
