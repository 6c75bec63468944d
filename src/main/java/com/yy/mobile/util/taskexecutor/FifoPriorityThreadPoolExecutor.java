package com.yy.mobile.util.taskexecutor;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread pool whose waiting tasks run by priority (Prioritized tasks, higher first), and in the
 * order they came among equal priorities. What happens to a task's uncaught failure is set by the
 * UncaughtThrowableStrategy.
 */
public class FifoPriorityThreadPoolExecutor extends ThreadPoolExecutor {
    private static final String TAG = "PriorityExecutor";
    private final AtomicInteger ordering = new AtomicInteger();
    private final UncaughtThrowableStrategy uncaughtThrowableStrategy;

    public enum UncaughtThrowableStrategy {
        /** Ignore the failure. */
        IGNORE,
        /** Log the failure. */
        LOG {
            @Override
            protected void handle(Throwable t) {
                Log.e(TAG, "Request threw uncaught throwable", t);
            }
        },
        /** Rethrow the failure on the pool thread. */
        THROW {
            @Override
            protected void handle(Throwable t) {
                super.handle(t);
                throw new RuntimeException(t);
            }
        };

        protected void handle(Throwable t) {
        }
    }

    public FifoPriorityThreadPoolExecutor(int poolSize) {
        this(poolSize, poolSize, UncaughtThrowableStrategy.LOG);
    }

    public FifoPriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                          UncaughtThrowableStrategy uncaughtThrowableStrategy) {
        super(corePoolSize, maximumPoolSize, 60, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                new DefaultThreadFactory());
        this.uncaughtThrowableStrategy = uncaughtThrowableStrategy;
        allowCoreThreadTimeOut(true);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new LoadTask<T>(runnable, value, ordering.getAndIncrement());
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new LoadTask<T>(callable, ordering.getAndIncrement());
    }

    @Override
    public void execute(Runnable command) {
        if (command instanceof LoadTask) {
            super.execute(command);
        } else {
            super.execute(new LoadTask<Object>(command, null, ordering.getAndIncrement()));
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (t == null && r instanceof Future<?>) {
            Future<?> future = (Future<?>) r;
            if (future.isDone() && !future.isCancelled()) {
                try {
                    future.get();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    uncaughtThrowableStrategy.handle(e.getCause());
                }
            }
        }
    }

    /** Removes a task given as it was passed to execute. */
    @Override
    public boolean remove(Runnable task) {
        if (super.remove(task)) {
            return true;
        }
        for (Runnable r : getQueue()) {
            if (r instanceof LoadTask && ((LoadTask<?>) r).task == task) {
                return super.remove(r);
            }
        }
        return false;
    }

    static class DefaultThreadFactory implements ThreadFactory {
        private final AtomicInteger threadNum = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread t = new Thread(runnable, "fifo-pool-thread-" + threadNum.getAndIncrement()) {
                @Override
                public void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    super.run();
                }
            };
            t.setDaemon(true);
            return t;
        }
    }

    static class LoadTask<T> extends FutureTask<T> implements Comparable<LoadTask<?>> {
        private final int priority;
        private final int order;
        final Object task;

        LoadTask(Runnable runnable, T result, int order) {
            super(runnable, result);
            this.priority = runnable instanceof Prioritized ? ((Prioritized) runnable).getPriority() : 0;
            this.order = order;
            this.task = runnable;
        }

        LoadTask(Callable<T> callable, int order) {
            super(callable);
            this.priority = callable instanceof Prioritized ? ((Prioritized) callable).getPriority() : 0;
            this.order = order;
            this.task = callable;
        }

        @Override
        public int compareTo(LoadTask<?> other) {
            int result = other.priority - priority;
            return result == 0 ? order - other.order : result;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof LoadTask && ((LoadTask<?>) o).order == order;
        }

        @Override
        public int hashCode() {
            return order;
        }
    }
}
