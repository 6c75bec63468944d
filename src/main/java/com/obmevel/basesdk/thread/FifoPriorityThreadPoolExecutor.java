package com.obmevel.basesdk.thread;

import android.os.Process;

import com.yy.mobile.util.log.MLog;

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
 * Thread pool whose tasks sort by priority, with ties broken in submission order.
 */
public class FifoPriorityThreadPoolExecutor extends ThreadPoolExecutor {

    //region 字段和类定义
    private AtomicInteger sequence = new AtomicInteger();
    private UncaughtThrowableStrategy uncaughtStrategy = UncaughtThrowableStrategy.LOG;

    /**
     * Decides what afterExecute does with a throwable a task did not catch. IGNORE uses the
     * default no-op handle.
     */
    public enum UncaughtThrowableStrategy {
        /**
         * Silently catch and ignore any uncaught {@link Throwable}s (this is dangerous since errors may be missed,
         * but can happen if a user is inadvertently using a library that relies on relatively normal interrupts of its
         * threads).
         */
        IGNORE,
        /**
         * Catch and log any uncaught {@link Throwable}s using {@link MLog}.
         */
        LOG {
            @Override
            protected void handle(Throwable t) {
                MLog.error("YYThreadPoolExecutor", "Request threw uncaught throwable", t);
            }
        },
        /**
         * Rethrow any uncaught {@link Throwable}s wrapped in a {@link RuntimeException}.
         */
        THROW {
            // Rethrows
            @Override
            protected void handle(Throwable t) {
                // The base handle does nothing, so this only wraps and rethrows on the pool
                // thread.
                super.handle(t);
                throw new RuntimeException(t);
            }
        };

        protected void handle(Throwable t) {
            // Ignore
        }
    }
    //endRegion

    //region 重写端口

    @Override
    protected <T> RunnableFuture<T> newTaskFor(final Runnable runnable, final T value) {
        // Each task takes the next sequence number so that equal priorities run first in, first
        // out.
        return new PriorityFutureTask<>(runnable, value, sequence.getAndIncrement());
    }

    @Override
    protected void afterExecute(final Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // Tasks that went through newTaskFor swallow their exceptions inside the Future, so the
        // failure is pulled out with get.
        if (t == null && r instanceof Future<?>) {
            // Throwables thrown during a request are wrapped in an ExecutionException and considered
            // to be "done". Throwables thrown due to interrupting an uncompleted request mark the
            // task as cancelled and do not mark it as done.
            final Future<?> future = (Future<?>) r;
            if (future.isDone() && !future.isCancelled()) {
                try {
                    future.get();
                } catch (final InterruptedException e) {
                    uncaughtStrategy.handle(e);
                } catch (final ExecutionException e) {
                    uncaughtStrategy.handle(e);
                }
            }
        }
    }
    //endRegion

    /**
     * Creates a new {@link FifoPriorityThreadPoolExecutor}
     *
     * @param poolSize The number of threads; waiting tasks queue by priority.
     */
    protected FifoPriorityThreadPoolExecutor(int poolSize) {
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(), new YYTaskThreadFactory());
    }

    /**
     * Implementation of {@link FutureTask} and {@link Comparable} which
     * defines an {@link Prioritized} priority and implements a  FIFO {@link Comparable#compareTo(Object)}.
     *
     * @param <T> The type of request the {@link Runnable} produces.
     */
    static class PriorityFutureTask<T> extends FutureTask<T> implements Prioritized, Comparable{

        private final int priority;
        private final int sequenceNumber;

        //region 端口实现
        @Override
        @SuppressWarnings("unchecked")
        // Unchecked Obj to typed.
        public int compareTo(Object o) {
            return comparePriority((Prioritized) o);
        }


        PriorityFutureTask(final Runnable runnable, final T result, final int sequence) {
            super(runnable, result);
            if (runnable instanceof Prioritized) {
                priority = ((Prioritized) runnable).getPriority();
            } else {
                // Runnables that are not Prioritized get a default priority of 10.
                priority = 10;
            }
            sequenceNumber = sequence;
        }

        @Override
        public boolean equals(final Object o) {
            if (!(o instanceof PriorityFutureTask)) {
                return false;
            }
            final PriorityFutureTask<?> other = (PriorityFutureTask<?>) o;
            return sequenceNumber == other.sequenceNumber && priority == other.priority;
        }

        @Override
        public int hashCode() {
            int result = priority;
            result = 31 * result + sequenceNumber;
            return result;
        }

        public int comparePriority(final Prioritized prioritized) {
            // A higher priority sorts first. For example, with this task at 5 and the other at 10
            // the result is 5, so this task comes after the other.
            final int result = prioritized.getPriority() - priority;
            if (result == 0 && prioritized instanceof PriorityFutureTask) {
                final PriorityFutureTask<?> other = (PriorityFutureTask) prioritized;
                // Equal priorities fall back to the sequence number, so the earlier submission
                // comes first.
                return sequenceNumber - other.sequenceNumber;
            }
            return result;
        }

        /**
         * @return The priority defined by the {@link Prioritized} in the {@link Runnable}
         * provided to {@link #PriorityFutureTask(Runnable, Object, int)}.
         */
        @Override
        public int getPriority() {
            return priority;
        }
        //endRegion
    }

    //region YYTaskThreadFactory

    public static class YYTaskThreadFactory implements ThreadFactory {
        /**
         * Not synchronized, so two threads created at the same time may get the same name.
         */
        int threadCount = 0;

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "YYTask-thread-" + threadCount) {
                @Override
                public void run() {

                    // Runs on the new thread, so only pool workers are dropped to background
                    // priority.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                    super.run();
                }
            };
            threadCount++;
            return thread;
        }
    }

    //endregion
}
