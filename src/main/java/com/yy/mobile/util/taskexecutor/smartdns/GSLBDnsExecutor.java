/*
 * Throttles tasks handed over by the GSLB SDK's TaskDispatcher. Each task is queued in FIFO order
 * and dispatched to YYTaskExecutor only while fewer than MAX_CONCURRENCY_TASKS are running. Every
 * addTask and every finished task triggers one executeNext call, which moves at most one queued
 * task, so the counter and the queue stay in step. Queue and counter updates are guarded by the
 * instance monitor.
 */
package com.yy.mobile.util.taskexecutor.smartdns;

import com.yy.gslbsdk.thread.TaskDispatcher;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.HardwareUtil;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;

/**
 * GSLBDns线程池
 */
public class GSLBDnsExecutor implements TaskDispatcher.TaskCallback {
    private final String Tag = GSLBDnsExecutor.class.getName();
    /**
     * Allows 15 concurrent tasks on devices with at least four cores, otherwise 12.
     */
    private static final int MAX_CONCURRENCY_TASKS = HardwareUtil.getCpuCoreCount() >= 4 ?
            15 : 12;
    private volatile int mCurrentActiveTasks = 0;
    private ArrayList<GSLBDnsRunnable> mRunnablesToPost = new ArrayList<GSLBDnsRunnable>();

    @Override
    public boolean addTask(Runnable task) {
        synchronized (this) {
            mRunnablesToPost.add(new GSLBDnsRunnable(task));
        }
        executeNext();
        return true;
    }

    private void onTaskFinished(GSLBDnsRunnable run) {
        synchronized (this) {
            mCurrentActiveTasks--;
        }
        executeNext();
    }

    /**
     * Takes the head of the queue inside the lock but calls YYTaskExecutor outside it, so the lock
     * is not held during dispatch. For example, with 15 tasks active on a four-core device, a new
     * task stays queued until one finishes and drops the count to 14.
     */
    private void executeNext() {
        GSLBDnsRunnable runnable = null;
        synchronized (this) {
            if (mCurrentActiveTasks < (MAX_CONCURRENCY_TASKS) && mRunnablesToPost.size() > 0) {
                runnable = mRunnablesToPost.get(0);
                mRunnablesToPost.remove(0);
                if (runnable != null) {
                    mCurrentActiveTasks++;
                }
            }
        }
        if (runnable != null) {
            YYTaskExecutor.execute(runnable);
        }
    }

    public int getActiveCount() {
        return mCurrentActiveTasks;
    }

    public boolean isShutdown() {
        return false;
    }

    public boolean isTerminated() {
        return false;
    }

    /**
     * Only discards queued tasks: running ones continue, and the time argument is ignored.
     */
    public void shutdownNow(long time) {
        synchronized (this) {
            mRunnablesToPost.clear();
        }
    }

    public int getPoolSize() {
        return 20;
    }

    private class GSLBDnsRunnable implements Runnable {
        private Runnable mRunnable;

        public GSLBDnsRunnable(Runnable runnable) {
            this.mRunnable = runnable;
        }

        /**
         * Reports completion before rethrowing on failure, so a throwing task still frees its slot
         * and lets the next queued task start.
         */
        @Override
        public void run() {
            try {
                if (mRunnable != null) {
                    mRunnable.run();
                }
                onTaskFinished(this);
                if (BasicConfig.getInstance().isDebuggable() && mRunnable != null) {
                    synchronized (GSLBDnsExecutor.this) {
                        MLog.info(Tag, "onTaskFinished:" + mRunnable + "  RunnablesToPost" + mRunnablesToPost.size());
                    }
                }
            } catch (Throwable e) {
                onTaskFinished(this);
                MLog.info(Tag, "onTaskFinished:" + mRunnable + " error:" + e);
                throw e;
            }
        }
    }
}
