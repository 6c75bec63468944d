package com.yy.mobile.util.log.logger;

/** Runs queued work in order, off the caller's thread. */
public interface IQueueExecutor {
    void execute(Runnable runnable);
}
