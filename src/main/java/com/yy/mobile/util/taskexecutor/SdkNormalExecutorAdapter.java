/*
 * Caps how many submitted Runnables run at once: execute wraps each command in a ProtoRunnable,
 * appends it to a FIFO list and calls executeNext. executeNext sends the list head to
 * YYTaskExecutor's background pool only while the active count is below the limit. When a wrapped
 * task ends, normally or by throwing, it decrements the count and calls executeNext again, so each
 * finished task pulls in at most one waiting task. The list and the count are shared state guarded
 * by the adapter's own monitor.
 */
package com.yy.mobile.util.taskexecutor;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * sdk使用标准线程池规则的执行器
 * 当前规则：
 * 1、一次最多同时执行5个任务，剩余放到任务队列
 */
public class SdkNormalExecutorAdapter implements Executor {

    private static final int MAX_CONCURRENCY_TASKS = 5;
    // 一次允许执行的任务数量。
    private int mMaxConcurrencyTasks;
    // 当前正在执行的任务数量。
    private volatile int mCurrentActiveTasks = 0;
    // sdk描述。
    private String mSdkDes;
    // sdk自定义的任务队列。
    private ArrayList<ProtoRunnable> mRunnablesToPost = new ArrayList<>();

    /**
     *
     *
     * @param sdkDes sdk描述,必传,用于log打印。
     */
    public SdkNormalExecutorAdapter(int maxConcurrencyTasks, String sdkDes) {
        mMaxConcurrencyTasks = maxConcurrencyTasks;
        mSdkDes = sdkDes;

        // A zero or negative limit falls back to 5; for example, passing 0 lets five tasks run at
        // once.
        if (mMaxConcurrencyTasks <= 0) {
            mMaxConcurrencyTasks = MAX_CONCURRENCY_TASKS;
        }
        
        // An empty description is replaced so log lines always carry a non-empty tag.
        if(StringUtils.isEmpty(mSdkDes)) {
            mSdkDes = "SdkNormalExecutorAdapter";
        }
    }

    @Override
    public void execute(Runnable command) {
        synchronized (this) {
            mRunnablesToPost.add(new ProtoRunnable(command));
        }

        executeNext();
    }
    
    private void onTaskFinished(ProtoRunnable command) {
        synchronized (this) {
            mCurrentActiveTasks--;
        }
        executeNext();
    }
    
    private void executeNext() {
        ProtoRunnable runnable = null;
        synchronized (this) {
            // The limit check, the removal of the head and the increment all happen under one
            // lock, so two threads finishing tasks together can't dispatch past the limit.
            if (mCurrentActiveTasks < mMaxConcurrencyTasks && mRunnablesToPost.size() > 0) {
                runnable = mRunnablesToPost.get(0);
                mRunnablesToPost.remove(0);
                if (runnable != null) {
                    // 任务正式开始前，先+1，防止多线程并发导致的线程数量过多。
                    mCurrentActiveTasks++;
                }
            }
        }

        if (runnable != null) {
            // Dispatch happens outside the lock, at YYTaskExecutor's default background priority,
            // so the adapter's monitor isn't held while the pool accepts the task.
            YYTaskExecutor.execute(runnable);
        }
    }
    
    private class ProtoRunnable implements Runnable {
        
        private Runnable mRunnable;
        
        public ProtoRunnable(Runnable runnable) {
            mRunnable = runnable;
        }

        @Override
        public void run() {
            try {
                if (mRunnable != null) {
                    mRunnable.run();
                }
                onTaskFinished(this);

                if (BasicConfig.getInstance().isDebuggable()) {
                    if (mRunnable != null) {
                        synchronized (SdkNormalExecutorAdapter.this) {
                            MLog.info(mSdkDes, "onTaskFinished:" + mRunnable + "  RunnablesToPost"
                                    + mRunnablesToPost.size());
                        }
                    }
                }
            } catch (Throwable throwable) {
                // The slot is released before the error is rethrown, so a failing task doesn't
                // keep occupying one of the allowed concurrent runs.
                onTaskFinished(this);
                MLog.info(mSdkDes, "onTaskFinished:" + mRunnable + " error:" + throwable);
                throw throwable;
            }
        }
    }
}
