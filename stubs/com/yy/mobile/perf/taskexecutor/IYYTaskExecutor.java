// Stand-in for the YY performance SDK's task-executor interfaces (com.yy.mobile.perf.taskexecutor),
// which the app implements to lend its executor to the statistics SDK.
package com.yy.mobile.perf.taskexecutor;

/** Runs tasks on worker threads and on the main thread. */
public interface IYYTaskExecutor {
    void postToMainThread(Runnable runnable, long delayMillis);

    void postIdleRunnableToMainThread(Runnable runnable);

    void removeRunnableFromMainThread(Runnable runnable);

    boolean isMainThread();

    IQueueTaskExecutor createAQueueExcuter();

    void execute(Runnable task, long delayMillis);

    void execute(Runnable task, long delayMillis, int priority);

    void execute(Runnable task, Runnable afterRunnable, long delayMillis);

    void execute(Runnable task, Runnable afterRunnable, long delayMillis, int priority);

    void removeTask(Runnable task);
}
