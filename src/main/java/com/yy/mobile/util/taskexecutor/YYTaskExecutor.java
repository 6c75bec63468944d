/*
 * Schedules work for the whole process on Android: background work goes to one shared
 * FifoPriorityThreadPoolExecutor, main-thread work to a main-Looper handler built on first use,
 * and idle work to a main-queue idle handler with a timeout. A background submission is wrapped in
 * a recycled or new ExecutorRunnable carrying task, callback and priority. A delay is timed on the
 * main handler, which then hands the wrapper to the pool, and the callback is posted back to the
 * main thread. Three static maps keyed by the caller's Runnable track pending delay triggers,
 * queued wrappers and idle handlers, so removeTask and removeRunnableFromMainThread can cancel
 * them. QueueRunnableExcuter layers a one-at-a-time FIFO on top of the same pool.
 */
package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import androidx.collection.ArrayMap;
import android.util.Log;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.glideadapter.GlideExecutorAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class YYTaskExecutor {

    public static final int THREAD_PRIORITY_HIGH = 0;
    public static final int THREAD_PRIORITY_NORMAL = 5;
    public static final int THREAD_PRIORITY_LOW = 14;
    public static final int THREAD_PRIORITY_BACKGROUND = 10;
    public static final int THREAD_WORK_PRIORITY = 5;
    
    private static volatile HandlEx sMainThreadHandler;
    /**
     * Pool sizes depend on the CPU core count: with 8 cores the pool gets 15 core and 40 maximum
     * threads, with 4 cores 10 and 30.
     */
    private static final int MIN_THREADPOOL_SIZE = HardwareUtil.getCpuCoreCount() > 4 ? 15 : 10;    
    private static final int MAX_THREADPOOL_SIZE = HardwareUtil.getCpuCoreCount() > 4 ? 40 : 30;
    /**
     * Debuggable builds choose THROW for uncaught task failures, other builds choose LOG.
     */
    private static FifoPriorityThreadPoolExecutor sThreadPool 
                                            = new FifoPriorityThreadPoolExecutor(MIN_THREADPOOL_SIZE, MAX_THREADPOOL_SIZE
                                            , BasicConfig.getInstance().isDebuggable() ? FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.THROW : FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG);
    /**
     * Maps each caller task to the trigger Runnable waiting on the main handler; a second delayed
     * submission of the same task replaces the entry, so removeTask reaches only the latest
     * trigger.
     */
    private static final HashMap<Runnable, Runnable> sDelayExecutorRunnableCache = new HashMap<Runnable, Runnable>();
    /**
     * Maps each caller task to its wrapper from pool submission until the wrapper starts running,
     * which is the window in which removeTask can still pull it out of the pool's queue.
     */
    private static final HashMap<Runnable, Runnable> sExecutorRunnableCache = new HashMap<Runnable, Runnable>();
    /**
     * Maps each idle runnable to its handler until it runs or is removed.
     */
    private static final HashMap<Runnable, CustomIdelHandler> sMainThreadIdelRunnableCache = new HashMap<Runnable, CustomIdelHandler>();
    /**
     * Filled on the first isMainThread call and reused afterwards.
     */
    private static Thread sMainThread = null;
    
    /**
     * 在后台线程执行一个任务(默认优先级：THREAD_PRIORITY_BACKGROUND)
     *
     * @param task
     */
    public static void execute(final Runnable task) {
        execute(task, 0);
    }

    /**
     * 延迟一段时间在后台线程执行一个任务(默认优先级：THREAD_PRIORITY_BACKGROUND)
     *
     * @param task
     * @param delayMills
     */
    public static void execute(final Runnable task, final long delayMills) {
        execute(task, null, delayMills, THREAD_PRIORITY_BACKGROUND);
    }
    
    public static void execute(final Runnable task, final long delayMills, final int priority) {
        execute(task, null, delayMills, priority);
    }

    public static void execute(final Runnable task, final Runnable callBack,
            final long delayMills) {
        execute(task, callBack, delayMills, THREAD_PRIORITY_BACKGROUND);
    }
    
    /**
     * 在后台线程执行一个任务并在主线程通知回调({@code callBack})执行结果
     *
     * @param task
     * @param callBack
     */
    public static void execute(final Runnable task, final Runnable callBack) {
        execute(task, callBack, 0);
    }

    /**
     * 延迟一段时间在后台线程执行一个任务并在主线程通知回调执行结果
     *
     * @param task
     * @param callBack : 如果不需要callBack回调, 请传null
     * @param delayMills
     */
    public static void execute(final Runnable task, final Runnable callBack,
            final long delayMills, final int priority) {
        if (task == null) {
            return;
        }
        // Negative delays run immediately: -50 becomes 0 and takes the no-delay branch below.
        final long finalDelayTime = delayMills < 0 ? 0 : delayMills;
        // Negative becomes BACKGROUND (10); zero and positive values are kept as given.
        // For example, 5 stays 5.
        final int finalPriority = priority < 0 ? THREAD_PRIORITY_BACKGROUND : priority;
        // Reuses a recycled wrapper when the free list has one; null means the list is empty and a
        // new anonymous wrapper is built.
        ExecutorRunnable executorRunnable = ExecutorRunnable.obtain();
        if (executorRunnable == null) {
            executorRunnable = new ExecutorRunnable() {
                public void run() {
                    // task/callBack/priority are this runnable's own fields, since pooled instances get reused
                    try {
                        // Priority 10 leaves the worker thread as it is; any other value is
                        // applied only for this task, for example 0 sets the thread to 0 and the
                        // finally block puts it back to 10.
                        if(priority != THREAD_PRIORITY_BACKGROUND) {
                            android.os.Process.setThreadPriority(priority);
                        }
                        // The entry is dropped before the task runs, because once it is running
                        // the pool can no longer remove it.
                        synchronized (sExecutorRunnableCache) {
                            sExecutorRunnableCache.remove(task);
                        }
                        task.run();
                        // The callback is posted to the main thread only after the task returns
                        // normally; a throwing task skips it.
                        if (callBack != null) {
                            getMainThreadHandler().post(callBack);
                        }
                    } catch (Throwable th) {
                        synchronized (sExecutorRunnableCache) {
                            sExecutorRunnableCache.remove(task);
                        }
                        MLog.error("YYTaskExecutor execute error one:", th);
                        if (BasicConfig.getInstance().isDebuggable()) {
                            final Throwable finalThrowable = th;
                            // In debuggable builds the failure is rethrown on the main thread,
                            // wrapped with its stack trace text, so it surfaces there instead of
                            // only in the log.
                            getMainThreadHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    throw new RuntimeException(getStackTraceString(finalThrowable), finalThrowable);
                                }
                            });
                        }
                    } finally {
                        try {
                            if(priority != THREAD_PRIORITY_BACKGROUND) {
                                android.os.Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND);
                            }
                        } catch (Throwable th) {
                            Log.e("YYTaskExecutor", " error ignore: " + th.getMessage());
                        }
                        // Recycling clears task, callback and priority and may hand this wrapper
                        // to the next submission, so nothing may read those fields after this
                        // call.
                        recycle();
                    }
                }
            };
        }
        executorRunnable.task = task;
        executorRunnable.callBack = callBack;
        executorRunnable.priority = finalPriority;
        
        // A positive delay is timed on the main-thread handler, and the wrapper is submitted to
        // the pool only when it fires, so the wait doesn't hold a worker thread.
        if (finalDelayTime > 0) {
            final ExecutorRunnable finalExecutorRunnable = executorRunnable;
            Runnable executeRunnable = new Runnable() {
                @Override
                public void run() {
                    // The trigger removes its own map entry before submitting, so a removeTask
                    // after this point finds the wrapper in the other map instead.
                    synchronized (sDelayExecutorRunnableCache) {
                        sDelayExecutorRunnableCache.remove(task);
                    }
                    execute(finalExecutorRunnable);
                }
            };
            synchronized (sDelayExecutorRunnableCache) {
                sDelayExecutorRunnableCache.put(task, executeRunnable);
            }
            postToMainThread(executeRunnable, finalDelayTime);
        } else {
            execute(executorRunnable);
        }
    }
    
    private static void execute(ExecutorRunnable executorRunnable) {
        if(executorRunnable == null || executorRunnable.task == null) {
            return;
        }
        try {
            // The task is recorded before submission so removeTask can find it as soon as the pool
            // holds it; a shut-down pool drops the wrapper without recording it.
            if (!sThreadPool.isShutdown()) {
                synchronized (sExecutorRunnableCache) {
                    sExecutorRunnableCache.put(executorRunnable.task, executorRunnable);
                }
                sThreadPool.execute(executorRunnable);
            }
        } catch (final Throwable e) {
            // Submission failures are logged; debuggable builds also rethrow them on the main
            // thread.
            if (BasicConfig.getInstance().isDebuggable()) {
                getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        throw new RuntimeException(getStackTraceString(e), e);
                    }
                });
            }
            MLog.error("YYTaskExecutor execute error two:", e);
        }
    }

    /**
     * Cancels a task at whichever stage it has reached: a pending delay trigger is taken off the
     * main handler, a queued wrapper is removed from the pool, and any main-thread post or idle
     * handler registered with the same Runnable is dropped too. A task that has already started
     * running is not stopped.
     */
    public static void removeTask(Runnable task) {
        if (task == null) {
            return;
        }
        Runnable delayRunnbale = null;
        synchronized (sDelayExecutorRunnableCache) {
            delayRunnbale = sDelayExecutorRunnableCache.remove(task);
        }
        if (delayRunnbale != null) {
            getMainThreadHandler().removeCallbacks(delayRunnbale);
        }
        Runnable executorRunnable = null;
        synchronized (sExecutorRunnableCache) {
            executorRunnable = sExecutorRunnableCache.remove(task);
        }
        removeRunnableFromMainThread(task);
        if (executorRunnable != null) {
            try {
                if (sThreadPool != null) {
                    // Errors from removing the wrapper are logged and otherwise ignored.
                    sThreadPool.remove(executorRunnable);
                }
            } catch (Throwable th) {
                Log.e("YYTaskExecutor", " error ignore: " + th.getMessage());
            }
        }
    }

    /**
     * 创建一个任务队列执行器
     * 规则：
     * 1 按队列顺序执行
     * 2 任务执行完毕要回调
     */
    public static IQueueTaskExecutor createAQueueExcuter() {
        // Each call returns an independent queue; tasks from different queues can still run side
        // by side on the shared pool.
        return new QueueRunnableExcuter();
    }
    
    /***************************** main thread ******************************************/
    /**
     * 当前执行的代码将在主线程执行
     *
     * @param task
     */
    public static void postToMainThread(Runnable task) { postToMainThread(task, 0); }
    
    public static void postToMainThread(Runnable task, long delayMills) {
        if (task == null) {
            return;
        }
        // A delay of 0 still goes through the message queue, so the task never runs inline, even
        // when called from the main thread.
        getMainThreadHandler().postDelayed(task, delayMills);
    }

    public static void postIdleRunnableToMainThread(Runnable runnable) {
        // The handler is stored before it is posted so removeRunnableFromMainThread can stop it;
        // registering the same runnable twice keeps only the newer handler in the map.
        CustomIdelHandler idelHandler = new CustomIdelHandler(runnable);
        synchronized (sMainThreadIdelRunnableCache) {
            sMainThreadIdelRunnableCache.put(runnable, idelHandler);
        }
        idelHandler.post();
    }

    public static void removeRunnableFromMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        //自定义的和普通的都要移除
        getMainThreadHandler().removeCallbacks(runnable);
        CustomIdelHandler idelHandler;
        synchronized (sMainThreadIdelRunnableCache) {
            idelHandler = sMainThreadIdelRunnableCache.remove(runnable);
        }
        // A null handler means the idle runnable already ran or was never registered.
        if (idelHandler != null) {
            idelHandler.stop();
        }
    }
    
    public static boolean isMainThread() {
        Thread thread = Thread.currentThread();
        // The main thread is looked up once and cached; a null main Looper leaves the cache empty
        // and the method returns false.
        if (sMainThread == null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null)
                sMainThread = mainLooper.getThread();
        }
        if (sMainThread == thread) {
            return true;
        }
        return false;
    }

    /**
     * Shuts the shared pool down and clears the reference; errors from shutdown are only logged.
     */
    public static synchronized void destroy() {
        if (sThreadPool != null) {
            try {
                sThreadPool.shutdown();
            }catch (Throwable th){
                Log.e("YYTaskExecutor", "Empty Catch on destroy", th);
            }
            sThreadPool = null;
        }
    }
    
    public static void resetImageExecutor() {
        GlideExecutorAdapter.resetImageExecutor(sThreadPool);
    }
    
    private static HandlEx getMainThreadHandler() {
        // Built on first use and bound to the main Looper, so every post through it runs on the
        // main thread.
        if (sMainThreadHandler == null) {
            sMainThreadHandler = new HandlEx("MainThreadHandler + 8", Looper.getMainLooper());
        }
        return sMainThreadHandler;
    }

    private static String getStackTraceString(Throwable th) { return android.util.Log.getStackTraceString(th); }

    /****************************** queue executor ***************************************/
    
    private static class QueueRunnableExcuter implements IQueueTaskExecutor {
        
        /**
         * Waiting tasks in submission order; the head is the one dispatched, and it leaves the
         * list once its wrapper starts running.
         */
        private ArrayList<Runnable> mTasks = new ArrayList<Runnable>();
        /**
         * Maps each waiting task to the wrapper that will run it.
         */
        private ArrayMap<Runnable, QueueExecutorRunnable> mQueueExecutorRunnables 
                                                = new ArrayMap<Runnable, QueueExecutorRunnable>();
        /**
         * True from dispatch of the head until that task finishes or is removed while still
         * waiting; it keeps at most one task of this queue in flight.
         */
        private boolean mRunning = false;
        
        private void executeNext() {
            QueueExecutorRunnable executorRunnable = null;
            synchronized (this) {
                if (mRunning) {
                    return;
                }
                // The head is chosen and the flag set under the lock, but the pool call happens
                // outside it, so the queue's monitor isn't held during submission.
                if (!mRunning && mTasks.size() > 0) {
                    Runnable firstTask = mTasks.get(0);
                    executorRunnable = mQueueExecutorRunnables.get(firstTask);
                    mRunning = true;
                }
            }
            if (executorRunnable != null) {
                // The queue wrapper itself is submitted as the task, so it is also the key that
                // YYTaskExecutor.removeTask later uses.
                YYTaskExecutor.execute(executorRunnable, null, executorRunnable.delayMills, executorRunnable.priority);
            }
        }
        
        @Override
        public void execute(final Runnable task, long delayMills) {
            execute(task, delayMills, THREAD_PRIORITY_BACKGROUND);
        }
        
        @Override
        public void execute(final Runnable task, long delayMills, int priority) {
            execute(task, null, delayMills, priority);
        }
        
        @Override
        public void execute(final Runnable task, Runnable callback, long delayMills) {
            execute(task, callback, delayMills, THREAD_PRIORITY_BACKGROUND);
        }
        
        @Override
        public void execute(final Runnable task, final Runnable callBack,
                final long delayMills, final int priority) {
            if(task == null) {
                return;
            }
            
            QueueExecutorRunnable queueExecutorRunnable = new QueueExecutorRunnable() {
                @Override
                public void run() {
                    // Entries are dropped when the task starts, so a later removeTask for it no
                    // longer treats it as the waiting head.
                    synchronized (QueueRunnableExcuter.this) {
                        mTasks.remove(task);
                        mQueueExecutorRunnables.remove(task);
                    }
                    try {
                        task.run();
                    } finally {
                        synchronized (QueueRunnableExcuter.this) {
                            // The flag is cleared only after task.run returns or throws; only then
                            // is the next task started.
                            mRunning = false;
                        }
                        executeNext();
                    }
                    // The callback is posted only after a normal return, and after the next task
                    // has already been dispatched.
                    if (callBack != null) {
                        getMainThreadHandler().post(callBack);
                    }
                }
            };
            queueExecutorRunnable.task = task;
            queueExecutorRunnable.callBack = callBack;
            queueExecutorRunnable.delayMills = delayMills;
            queueExecutorRunnable.priority = priority;
            // Removing first moves a resubmitted task to the tail with its new wrapper; for a
            // waiting list [A, B], submitting A again gives [B, A].
            synchronized (this) {
                mTasks.remove(task);
                mTasks.add(task);
                mQueueExecutorRunnables.put(task, queueExecutorRunnable);
            }
            executeNext();
        }
        
        @Override
        public void removeTask(Runnable task) {
            if(task == null) {
                return;
            }
            QueueExecutorRunnable queueExecutorRunnable = null;
            boolean wasHead;
            synchronized (this) {
                // The head is still listed only while it is dispatched but not yet started, since
                // its wrapper removes it on start. Only then is the running flag released here; a
                // task removed mid-run keeps the queue blocked until it returns.
                wasHead = mRunning && mTasks.indexOf(task) == 0;
                mTasks.remove(task);
                queueExecutorRunnable = mQueueExecutorRunnables.remove(task);
                wasHead = wasHead && queueExecutorRunnable != null;
                if (wasHead) {
                    mRunning = false;
                }
            }
            if(queueExecutorRunnable != null) {
                // Cancels the dispatched submission through the shared caches, keyed by the queue
                // wrapper.
                YYTaskExecutor.removeTask(queueExecutorRunnable);
            }
            // Starts the next waiting task, because the cancelled head never reaches the finally
            // block that would do so.
            if (wasHead) {
                executeNext();
            }
        }
    }

    /******************************* 拓展类 *********************************************/
    
    public static abstract class RunnableEx implements Runnable {
        /**
         * Arbitrary argument stored with the task for its run method to read.
         */
        private Object mArg;

        public void setArg(Object arg) {
            mArg = arg;
        }

        public Object getArg() {
            return mArg;
        }
    }

    private static class CustomIdelHandler implements MessageQueue.IdleHandler {
        /**
         * Fallback timeout: if the main queue hasn't gone idle within 10,000 ms, the runnable is
         * run by a timed post instead.
         */
        private static final long mRunnableDelayTime = 10000;
        /**
         * The main Looper's message queue, read through ReflectionHelper from its mQueue field; if
         * this is null, post throws.
         */
        private static final MessageQueue mMainThreadQueue = (MessageQueue) ReflectionHelper.getFieldValue(Looper.getMainLooper(), "mQueue");
        private static final Handler mHandler = new HandlEx("IdleHandler", Looper.getMainLooper());
        private Runnable mRunnable = null;
        /**
         * Timeout path: the idle handler is unregistered first so the runnable runs only once.
         */
        private final Runnable mPostRunnable = new Runnable() {
            @Override
            public void run() {
                if (mMainThreadQueue != null) {
                    mMainThreadQueue.removeIdleHandler(CustomIdelHandler.this);
                }
                mRunnable.run();
                synchronized (sMainThreadIdelRunnableCache) {
                    sMainThreadIdelRunnableCache.remove(mRunnable);
                }
            }
        };

        public CustomIdelHandler(Runnable runnable) {
            mRunnable = runnable;
        }

        @Override
        public boolean queueIdle() {
            // Idle path: the timeout post is cancelled first; returning false tells the queue to
            // drop this handler after one call.
            mHandler.removeCallbacks(mPostRunnable);
            mRunnable.run();
            synchronized (sMainThreadIdelRunnableCache) {
                sMainThreadIdelRunnableCache.remove(mRunnable);
            }
            return false;
        }

        /**
         * Both paths are armed together and each cancels the other, so the runnable runs once, at
         * the first idle moment or after 10 seconds.
         */
        public void post() {
            if (mMainThreadQueue == null) {
                throw new Error("CustomIdelHandler main thread queue is null!");
            }
            mHandler.postDelayed(mPostRunnable, mRunnableDelayTime);
            mMainThreadQueue.addIdleHandler(this);
        }

        public void stop() {
            if (mMainThreadQueue != null) {
                mMainThreadQueue.removeIdleHandler(this);
                mHandler.removeCallbacks(mPostRunnable);
            }
        }

    }

    private static abstract class ExecutorRunnable implements Prioritized, Comparable<Prioritized>, Runnable {
        
        /**
         * At most 100 recycled wrappers are kept; any recycled beyond that are left for garbage
         * collection.
         */
        private static final int MAX_POOL_SIZE = 100;
        private static final Object sPoolSync = new Object();
        /**
         * Head of a singly linked free list threaded through mNext and guarded by sPoolSync.
         */
        private static ExecutorRunnable sPool;
        private static int sPoolSize;
        
        private ExecutorRunnable mNext;
        
        Runnable task;
        Runnable callBack;
        int priority;
        
        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public int hashCode() {
            return priority;
        }
        
        @Override
        public int compareTo(Prioritized another) {
            return another.getPriority() - priority;
        }
        
        private void reset(){
            task = null;
            callBack = null;
            priority = THREAD_PRIORITY_BACKGROUND;
        }

        /**
         * Pops the head of the free list, or returns null when it is empty so the caller builds a
         * new wrapper.
         */
        public static ExecutorRunnable obtain(){
            synchronized (sPoolSync){
                if(sPool != null){
                    ExecutorRunnable m = sPool;
                    sPool = m.mNext;
                    m.mNext = null;
                    sPoolSize--;
                    return m;
                }
            }
            return null;
        }

        void recycle(){
            reset();
            synchronized (sPoolSync){
                if(sPoolSize < MAX_POOL_SIZE){
                    mNext = sPool;
                    sPool = this;
                    sPoolSize++;
                }
            }
        }
    }
    
    private static abstract class QueueExecutorRunnable extends ExecutorRunnable {
        /**
         * Delay applied each time the queue dispatches this wrapper to YYTaskExecutor.
         */
        long delayMills;
    }

}
