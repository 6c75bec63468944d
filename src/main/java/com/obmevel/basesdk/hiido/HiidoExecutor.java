/*
 * Adapts YYTaskExecutor to the IYYTaskExecutor interface while limiting how many tasks run at
 * once, and passes main-thread calls straight through. A task with no delay joins pendingQueue,
 * and drainQueue starts it only while runningCount is below MAX_THREADS. A delayed task starts at
 * once with its delay, is counted as running, and is recorded in runnableTasks so removeTask can
 * cancel it. Each TaskRunnable calls onTaskFinished when its task returns or throws, which frees a
 * slot and starts the next pending task.
 */
package com.obmevel.basesdk.hiido;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.perf.taskexecutor.IQueueTaskExecutor;
import com.yy.mobile.perf.taskexecutor.IYYTaskExecutor;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.HardwareUtil;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;

public class HiidoExecutor implements IYYTaskExecutor {
    /**
     * Cap on tasks counted as running: 8 on devices with at least four cores, otherwise 6.
     */
    private static final int MAX_THREADS = HardwareUtil.getCpuCoreCount() >= 4 ? 8 : 6;

    @Override
    public void postToMainThread(Runnable runnable, long timeout) {
        YYTaskExecutor.postToMainThread(runnable, timeout);
    }

    @Override
    public void postIdleRunnableToMainThread(Runnable runnable) {
        YYTaskExecutor.postIdleRunnableToMainThread(runnable);
    }

    @Override
    public void removeRunnableFromMainThread(Runnable runnable) {
        YYTaskExecutor.removeRunnableFromMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return YYTaskExecutor.isMainThread();
    }

    @Override
    public IQueueTaskExecutor createAQueueExcuter() {
        return new QueueExecutorWrapper(YYTaskExecutor.createAQueueExcuter());
    }

    @Override
    public void execute(Runnable task, long delayMillis) {
        execute(task, null, delayMillis, YYTaskExecutor.THREAD_PRIORITY_BACKGROUND);
    }

    @Override
    public void execute(Runnable task, long delayMillis, int priority) {
        execute(task, null, delayMillis, priority);
    }

    @Override
    public void execute(Runnable task, Runnable afterRunnable, long delayMillis) {
        execute(task, afterRunnable, delayMillis, YYTaskExecutor.THREAD_PRIORITY_BACKGROUND);
    }

    @Override
    public void execute(Runnable task, Runnable afterRunnable, long delayMillis, int priority) {
        if (delayMillis > 0) {
            // Delayed tasks skip the cap check and hold a slot for the whole delay. The map is
            // keyed by the caller's Runnable, so posting the same Runnable again replaces the
            // earlier wrapper.
            TaskRunnable runnable = new TaskRunnable(task);
            synchronized (runnableTasks) {
                runnableTasks.put(task, runnable);
            }
            synchronized (this) {
                runningCount += 1;
            }
            YYTaskExecutor.execute(runnable, afterRunnable, delayMillis, priority);
            return;
        }
        // Tasks without a delay are not added to runnableTasks, so removeTask can only drop them
        // while they are still pending.
        TaskRunnable t = new TaskRunnable(task, afterRunnable, delayMillis, priority);
        synchronized (pendingQueue) {
            pendingQueue.add(t);
        }
        drainQueue();
    }

    @Override
    public void removeTask(Runnable task) {
        if (task == null) {
            return;
        }
        TaskRunnable runnable = null;
        synchronized (runnableTasks) {
            runnable = runnableTasks.get(task);
            if (runnable != null) {
                runnableTasks.remove(task);
            }
        }
        synchronized (pendingQueue) {
            if (pendingQueue.size() > 0) {
                // Matches by reference and removes only the first match; the break right after
                // remove stops the loop from iterating further over the modified list.
                for (TaskRunnable s : pendingQueue) {
                    if (s != null && s.task == task) {
                        pendingQueue.remove(s);
                        break;
                    }
                }
            }
        }

        // Only an unfinished delayed task has a wrapper here. Cancelling it frees its slot, with
        // the count clamped at zero, and drainQueue fills that slot.
        if (runnable != null) {
            YYTaskExecutor.removeTask(runnable);
            runningCount--;
            if (runningCount < 0) {
                runningCount = 0;
            }
            drainQueue();
        }
    }

    /**
     * runningCount is guarded by this, and pendingQueue and runnableTasks by their own monitors;
     * drainQueue takes this before pendingQueue.
     */
    private volatile int runningCount = 0;
    private ArrayList<TaskRunnable> pendingQueue = new ArrayList<TaskRunnable>();
    private HashMap<Runnable, TaskRunnable> runnableTasks = new HashMap<Runnable, TaskRunnable>();

    /**
     * Starts at most one pending task per call, taken from the head, and hands it to
     * YYTaskExecutor outside the locks. Example: with a cap of 6, six running and one queued, a
     * finishing task drops the count to 5; this call pops the queued task and the count returns to
     * 6.
     */
    private void drainQueue() {
        TaskRunnable next = null;
        synchronized (this) {
            if (runningCount < MAX_THREADS) {
                synchronized (pendingQueue) {
                    if (pendingQueue.size() > 0) {
                        next = pendingQueue.get(0);
                        pendingQueue.remove(0);
                    }
                }
                if (next != null) {
                    runningCount += 1;
                }
            }
        }
        if (next != null) {
            YYTaskExecutor.execute(next, next.afterRunnable, next.delayMillis, next.priority);
        }
    }

    private void onTaskFinished(TaskRunnable task) {
        synchronized (this) {
            runningCount--;
        }

        if (task != null) {
            synchronized (runnableTasks) {
                // The identity check stops an older wrapper that finishes from removing a newer
                // wrapper registered for the same Runnable.
                if (runnableTasks.get(task.task) == task) {
                    runnableTasks.remove(task.task);
                }
            }
        }

        drainQueue();
    }


    /**
     * Forwards every call unchanged to the library's queue executor, so tasks posted here are not
     * counted against the cap.
     */
    private static class QueueExecutorWrapper implements IQueueTaskExecutor {
        private com.yy.mobile.util.taskexecutor.IQueueTaskExecutor delegate;

        QueueExecutorWrapper(com.yy.mobile.util.taskexecutor.IQueueTaskExecutor delegate) {
            this.delegate = delegate;
        }

        @Override
        public void execute(Runnable task, long delayMillis) {
            delegate.execute(task, delayMillis);
        }

        @Override
        public void execute(Runnable task, long delayMillis, int priority) {
            delegate.execute(task, delayMillis, priority);
        }

        @Override
        public void execute(Runnable task, Runnable afterRunnable, long delayMillis) {
            delegate.execute(task, afterRunnable, delayMillis);
        }

        @Override
        public void execute(Runnable task, Runnable afterRunnable, long delayMillis, int priority) {
            delegate.execute(task, afterRunnable, delayMillis, priority);
        }

        @Override
        public void removeTask(Runnable task) {
            delegate.removeTask(task);
        }
    }

    /**
     * Wraps a caller's task with the arguments needed to start it later from the queue. The
     * one-argument form is used for delayed tasks, whose delay and priority go straight to
     * YYTaskExecutor.
     */
    private class TaskRunnable implements Runnable {
        public Runnable task;
        public Runnable afterRunnable = null;
        public long delayMillis = 0;
        public int priority = YYTaskExecutor.THREAD_PRIORITY_BACKGROUND;

        TaskRunnable(Runnable runnable) {
            task = runnable;
        }

        TaskRunnable(Runnable task, Runnable afterRunnable, long delayMillis, int priority) {
            this.task = task;
            this.afterRunnable = afterRunnable;
            this.delayMillis = delayMillis;
            this.priority = priority;
        }

        @Override
        public void run() {
            try {
                if (task != null) {
                    task.run();
                }
                onTaskFinished(this);
                if (BasicConfig.getInstance().isDebuggable() && task != null) {
                    synchronized (HiidoExecutor.this) {
                        MLog.info("HiidoExecutor", "onTaskFinished:" + task + "  RunnablesToPost" + pendingQueue.size());
                    }
                }
            } catch (Throwable e) {
                // The slot is released on failure too, and the error is then rethrown so it still
                // reaches the executing thread.
                onTaskFinished(this);
                MLog.info("HiidoExecutor", "onTaskFinished:" + task + " error:" + e);
                throw e;
            }
        }
    }
}
