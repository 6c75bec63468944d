package com.yy.yyappupdate.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Runs the update service's tasks (queries, downloads, installs, log flushes) off the main thread.
 */
public class TaskEngine {
    private final ExecutorService executor;

    TaskEngine(ExecutorService executor) {
        this.executor = executor;
    }

    public void execute(Runnable task) {
        // Null tasks and tasks given after shutdown() are dropped without error.
        if (task != null && !executor.isShutdown()) {
            executor.execute(task);
        }
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * Queued tasks still run; only new ones are refused.
     */
    public void shutdown() {
        executor.shutdown();
    }
}
