/*
 * Runs tasks on a fixed-size pool whose queue is a PriorityBlockingQueue, so waiting tasks start
 * in priority order and, within one priority, in submission order. Each submitted runnable is
 * wrapped by newTaskFor in a PriorityFutureTask. That wrapper records the runnable's priority and
 * a sequence number from a shared counter, and the queue orders wrappers through compareTo. Worker
 * threads come from NamedThreadFactory. After each task, afterExecute inspects the finished
 * future, so an exception thrown inside a task reaches the configured UncaughtThrowableStrategy,
 * which is LOG by default.
 */
package com.obmevel.utils.taskexecutor;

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

public class FifoPriorityThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Applied in afterExecute to failures taken out of finished futures.
     */
    private UncaughtThrowableStrategy uncaughtStrategy = UncaughtThrowableStrategy.LOG;
    /**
     * Shared by all submissions. getAndIncrement gives each wrapped task a distinct, increasing
     * sequence, which breaks ties between equal priorities.
     */
    private AtomicInteger sequenceNumber = new AtomicInteger();

    public static enum UncaughtThrowableStrategy {
        IGNORE,
        LOG {
            @Override
            protected void handle(Throwable t) {
                MLog.error("YYThreadPoolExecutor", "Request threw uncaught throwable",
                        t, new Object[0]);
            }
        },
        /**
         * The base handle does nothing, so this strategy only rethrows the failure wrapped in a
         * RuntimeException, which escapes afterExecute on the worker thread.
         */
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

    static class PriorityFutureTask<T> extends FutureTask<T> implements Prioritized, Comparable {
        private final int priority;
        private final int sequence;

        PriorityFutureTask(Runnable runnable, T result, int id) {
            super(runnable, result);
            // Runnables that do not implement Prioritized get the default priority 10.
            this.priority = runnable instanceof Prioritized ?
                    ((Prioritized) runnable).getPriority() : 10;
            this.sequence = id;
        }

        public boolean equals(Object o) {
            if (!(o instanceof PriorityFutureTask)) {

                return false;
            }
            PriorityFutureTask target = (PriorityFutureTask) o;
            // Two tasks are equal only when both sequence and priority match. hashCode combines
            // the same two fields, so equal tasks hash alike.
            return sequence == target.sequence && priority == target.priority;
        }

        public int hashCode() {
            return priority * 31 + sequence;
        }

        // Higher priority first; equal priorities keep submission order.
        public int comparePriority(Prioritized another) {
            // Example: this priority 5 against another 10 gives 10 - 5 = 5, which is positive, so
            // this task sorts after the higher one. With equal priorities and sequences 3 (this)
            // and 7, the result is 3 - 7 = -4, so the earlier submission goes first.
            int firstCmp = another.getPriority() - priority;
            return firstCmp == 0 && another instanceof PriorityFutureTask ?
                    sequence - ((PriorityFutureTask) another).sequence : firstCmp;
        }

        @Override
        public int compareTo(Object another) {
            // Throws ClassCastException if the other object is not Prioritized.
            return comparePriority((Prioritized) another);
        }

        @Override
        public int getPriority() {
            return priority;
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        int threadCount = 0;

        public Thread newThread(Runnable r) {
            Thread newThread = new Thread(r, "YYTask-thread-" + threadCount) {
                @Override
                public void run() {
                    // Lowers the worker thread's scheduling priority before the pool's worker loop
                    // runs; on Android a larger value means a lower priority.
                    android.os.Process.setThreadPriority(10);
                    super.run();
                }

            };
            threadCount++;
            return newThread;
        }
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // Only tasks that go through submit pass here. The sequence lets equal-priority tasks keep
        // the order in which they were wrapped.
        return new PriorityFutureTask(runnable, value, sequenceNumber.getAndIncrement());
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // A task's own exception is captured inside the FutureTask, so t stays null; calling get()
        // brings it back out as an ExecutionException.
        if (t == null && r instanceof Future) {
            Future future = (Future) r;
            // Cancelled futures are skipped, because get() would throw a CancellationException
            // rather than report a task failure.
            if (future.isDone() && !future.isCancelled()) {
                try {
                    future.get();
                } catch (InterruptedException e) {
                    uncaughtStrategy.handle(e);
                } catch (ExecutionException e) {
                    uncaughtStrategy.handle(e);
                }
            }
        }
    }

    protected FifoPriorityThreadPoolExecutor(int poolSize) {
        // Core and maximum size are both poolSize, so the pool never grows past it and the zero
        // keep-alive does not retire core threads. The unbounded priority queue holds every task
        // beyond the running ones.
        super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory());
    }
}
