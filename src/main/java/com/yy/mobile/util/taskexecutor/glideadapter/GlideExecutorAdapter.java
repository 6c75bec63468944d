/*
 * Routes the image loader's background work into a shared FIFO priority thread pool by installing
 * an ExecutorService wrapper over it. Every method delegates to the pool. Only submit(Runnable)
 * differs: it wraps the task in a pooled ExecutorRunnable and derives a priority from Glide's
 * Priority ordinal when the task is Prioritized. Wrappers come from a static free list capped at
 * 100 entries and return to it after they run, so a wrapper must not be touched once it has been
 * handed to the pool.
 */
package com.yy.mobile.util.taskexecutor.glideadapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.taskexecutor.FifoPriorityThreadPoolExecutor;
import com.yy.mobile.util.taskexecutor.Prioritized;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * glide库的线程池适配
 */
public class GlideExecutorAdapter {
    /**
     * Each call installs a new wrapper around the same pool instance, so calling shutdown through
     * the wrapper shuts down the shared pool itself.
     */
    public static void resetImageExecutor(final FifoPriorityThreadPoolExecutor sThreadPool) {
        ImageLoader.setExecutor(new ExecutorService() {
            @Override
            public void shutdown() {
                sThreadPool.shutdown();
            }

            @NonNull
            @Override
            public List<Runnable> shutdownNow() {
                return sThreadPool.shutdownNow();
            }

            @Override
            public boolean isShutdown() {
                return sThreadPool.isShutdown();
            }

            @Override
            public boolean isTerminated() {
                return sThreadPool.isTerminated();
            }

            @Override
            public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
                return sThreadPool.awaitTermination(timeout, unit);
            }

            @NonNull
            @Override
            public <T> Future<T> submit(Callable<T> task) {
                return sThreadPool.submit(task);
            }

            @NonNull
            @Override
            public <T> Future<T> submit(Runnable task, T result) {
                return sThreadPool.submit(task, result);
            }

            @NonNull
            @Override
            public Future<?> submit(Runnable task) {
                // The default level 5 covers tasks that are not Prioritized and Glide NORMAL. For
                // example, a task reporting Priority.LOW.ordinal() gets 10, and one reporting HIGH
                // or IMMEDIATE gets 0.
                ExecutorRunnable runnable = ExecutorRunnable.obtain();
                runnable.priority = 5;
                runnable.task = task;
                if (task instanceof Prioritized) {
                    int priority = ((Prioritized) task).getPriority();
                    if (priority == Priority.HIGH.ordinal() || priority == Priority.IMMEDIATE.ordinal()) {
                        runnable.priority = 0;
                    } else if (priority == Priority.LOW.ordinal()) {
                        runnable.priority = 10;
                    }
                }
                // Submitting the wrapper rather than the raw task exposes the derived level
                // through its Prioritized interface.
                return sThreadPool.submit(runnable);
            }

            @NonNull
            @Override
            public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
                return sThreadPool.invokeAll(tasks);
            }

            @NonNull
            @Override
            public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
                return sThreadPool.invokeAll(tasks, timeout, unit);
            }

            @NonNull
            @Override
            public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
                return sThreadPool.invokeAny(tasks);
            }

            @Override
            public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                return sThreadPool.invokeAny(tasks, timeout, unit);
            }

            @Override
            public void execute(Runnable command) {
                // Unlike submit(Runnable), execute passes the command straight through, with no
                // wrapper and no priority mapping.
                sThreadPool.execute(command);
            }


        });
    }

    /**
     * Prioritized carrier for one submitted Runnable. Instances are recycled through a singly
     * linked free list held in static fields, with mNext as the link.
     */
    private static class ExecutorRunnable implements Prioritized, Runnable {
        Runnable task;
        int priority;

        public ExecutorRunnable() {
        }

        @Override
        public void run() {
            // An empty wrapper still goes back to the free list.
            if (task==null){
                recycle();
                return;
            }
            task.run();
            recycle();
        }

        @Override
        public int getPriority() {
            return priority;
        }

        /**
         * Only the task reference is cleared, and priority keeps its old value until submit
         * overwrites it.
         */
        private void reset() {
            task=null;
        }


        /**
         * Pops the head of the free list under sPoolSync, or allocates a new wrapper when the list
         * is empty. Clearing mNext detaches the popped wrapper from the list.
         */
        public static ExecutorRunnable obtain() {
            synchronized (sPoolSync) {
                if (sPool != null) {
                    ExecutorRunnable r = sPool;
                    sPool = sPool.mNext;
                    r.mNext = null;
                    sPoolSize--;
                    return r;
                }
            }
            return new ExecutorRunnable();
        }


        void recycle() {
            reset();
            synchronized (sPoolSync) {
                // Once 100 wrappers are waiting, further ones are not linked in and are left to
                // the garbage collector.
                if (sPoolSize < MAX_POOL_SIZE) {
                    mNext = sPool;
                    sPool = this;
                    sPoolSize++;
                }
            }


        }

        private static final int MAX_POOL_SIZE = 100;
        private static ExecutorRunnable sPool;
        private static int sPoolSize;
        private static final Object sPoolSync = new Object();
        private ExecutorRunnable mNext;

    }
}
