package com.yy.mobile.util.taskexecutor;

/** Runs its tasks one after another, each after its delay; the callback runs on the main thread after the task. */
public interface IQueueTaskExecutor {
    void execute(Runnable task, long delayMills);

    void execute(Runnable task, long delayMills, int priority);

    void execute(Runnable task, Runnable callback, long delayMills);

    void execute(Runnable task, Runnable callback, long delayMills, int priority);

    void removeTask(Runnable task);
}
