package com.yy.mobile.util.log.logger;

import android.util.Log;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.logger.printer.AndroidPrinter;
import com.yy.mobile.util.log.logger.printer.IPrinter;
import com.yy.mobile.util.log.logger.printer.IPrinterFactory;
import com.yy.mobile.util.log.logger.printer.LocalFilePrinter;
import com.yy.mobile.util.log.logger.printer.writer.IPrinterListener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * This is the implementation of Logger.
 */
public class GeneralLogger extends AbstractLogger {
    /**
     * Single background thread that drains a queue of log runnables; after more than
     * MAX_UNKNOWN_EXCEPTION unexpected throwables it stops running and refuses new work.
     */
    private static class MyExcutor extends Thread implements IQueueExecutor {
        private final BlockingQueue<Runnable> mQueue = new LinkedBlockingQueue<>();
        private Runnable mRunnableToRun;
        private static final int MAX_UNKNOWN_EXCEPTION = 5;
        private int mCatchNum = 0;
        private volatile Runnable mFlushRunable = null;

        @Override
        public void start() {
            super.start();
        }

        public void doStop() {
            // A thread that was never started or has died cannot drain the queue, so there is
            // nothing to discard.
            if (!this.isAlive() || this.isInterrupted()) {
                return;
            }

            try {
                // Clearing drops pending entries that have not yet been printed; the thread itself
                // keeps running and blocks in take().
                mQueue.clear();
            } catch (Exception e) {
                Log.e(TAG, "doStop() error", e);
            }
        }

        public void flush(Runnable runnable) {
            // Only one pending flush is kept; a second call before the thread picks it up replaces
            // the first.
            mFlushRunable = runnable;
            // Wake the thread in case it is blocked in take() on an empty queue.
            mQueue.offer(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void execute(Runnable runnable) {
            // Once the run loop has given up, queuing would only grow memory with no consumer.
            if (mCatchNum > MAX_UNKNOWN_EXCEPTION) {
                android.util.Log.e(TAG, "GeneralLogger is stop working !");
                return;
            }

            // Entries offered before start() or after the thread has died are silently dropped.
            if (!this.isAlive() || this.isInterrupted()) {
                return;
            }
            try {
                mQueue.put(runnable);
            } catch (InterruptedException e) {
                if (BasicConfig.getInstance().isDebuggable()) {
                    android.util.Log.e(TAG, "put log runnable error", e);
                }
            }
        }

        @Override
        public void run() {
            this.setName("GeneralLog Thread");
            while (true) {
                // The flush is checked only between entries, so it runs after the entry currently
                // blocking in take() arrives, not immediately.
                if (mFlushRunable != null) {
                    mFlushRunable.run();
                    mFlushRunable = null;
                }
                try {
                    // take() blocks while the queue is empty; the loop never exits except by the
                    // break below.
                    mRunnableToRun = mQueue.take();
                    if (mRunnableToRun != null) {
                        mRunnableToRun.run();
                    }
                } catch (InterruptedException e) {
                    android.util.Log.e(TAG, "run error 1", e);
                } catch (NullPointerException e) {
                    android.util.Log.e(TAG, "run error 2", e);
                } catch (Throwable e) {
                    // Only throwables other than interrupts and null pointers count toward the
                    // limit; the sixth such failure ends the thread.
                    mCatchNum++;
                    if (mCatchNum > MAX_UNKNOWN_EXCEPTION) {
                        break;
                    }
                    try {
                        // Guarded because reporting through Android's log could itself throw and
                        // must not kill the loop.
                        android.util.Log.e(TAG, "run error 3", e);
                    } catch (Throwable e1) {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * A builder for construct a new Logger.
     */
    public static class Builder {

        private String mDir;
        private String mFileNamePrefix;
        private boolean mOpenAndroidLog;
        private int mLogLevel;
        private IQueueExecutor mExecutor;
        private IPrinter mPrinter;
        private IPrinterListener mPrinterListener;
        private String mProcessName = "";

        private Builder(String dir, String fileNamePrefix, String processName) {
            mDir = dir;
            mFileNamePrefix = fileNamePrefix;
            mProcessName = processName;
        }

         /**
         * Obtain a builder for construct Logger.
         * Use the builder's methods to change the log's configuration
         * and invoke {@code build} to create a new Logger.
         *
         * @param dir         the log dir for this logger, must not be empty.
         * @param fileNamePrefix       the log file name prefix, must not be empty.
         * @param processName the log file name suffix.
         */
        public static Builder obtain(String dir, String fileNamePrefix, String processName) {
            // Only dir and fileNamePrefix are checked; processName may be null or empty.
            if (Utils.isEmpty(dir) || Utils.isEmpty(fileNamePrefix)) {
                throw new RuntimeException("GeneralLoggerlogDir and logName must be not empty!");
            }

            return new Builder(dir, fileNamePrefix, processName);
        }

        /**
         * Whether to enable Android Log.
         *
         * @param openAndroidLog (Optional) in addition to logging to the logging
         *                       file, also log to Android. Default to be {@code false}
         * @return      This builder.
         */
        public Builder setOpenAndroidLogFlag(boolean openAndroidLog) {
            mOpenAndroidLog = openAndroidLog;

            return this;
        }

        /**
         * Set the level to ignore log. The bigger the level, the more logs ignored.
         *
         * @param level the ignore level
         * @return This builder.
         */
        public Builder setOutputLevel(int level) {
            mLogLevel = level;
            return this;
        }

        /**
         * Set the executor. When it is null a background log thread is created.
         *
         * @param executor execute queue
         * @return This builder.
         */
        public Builder setExecutor(IQueueExecutor executor) {
            mExecutor = executor;
            return this;
        }

        /**
         * Set the log printer.
         *
         * @param printerFactory log printer factory, when set null will use
         * {@link LocalFilePrinter}
         * @return This builder.
         */
        public Builder setPrinterFactory(IPrinterFactory printerFactory) {
            if (null != printerFactory) {
                mPrinter = printerFactory.getPrinter();
            } else {
                mPrinter = null;
            }
            return this;
        }

        /**
         * Set logger's events listener, {@link IPrinterListener}
         * @param printerListener printer listener
         * @return This builder.
         */
        public Builder setPrinterListener(IPrinterListener printerListener) {

            mPrinterListener = printerListener;
            return this;
        }

        /**
         * Create a new Logger from this builder's configuration.
         * @return a new Logger
         */
        public GeneralLogger build() {
            // Printer and listener are set on the shared printer before the logger exists, so any
            // path given here is applied before the first entry.
            if (null == mPrinter) {
                mPrinter = new LocalFilePrinter();
            }

            mPrinter.updatePath(mDir, mFileNamePrefix, mProcessName);
            mPrinter.setListener(mPrinterListener);

            // A null executor makes the constructor start a new background thread per built
            // logger.
            GeneralLogger logger = new GeneralLogger(mPrinter, mExecutor);

            // mLogLevel defaults to 0 when never set, which behaves like 1 and prints every level.
            logger.setOutputLevel(mLogLevel);
            logger.setOpenAndroidLogFlag(mOpenAndroidLog);

            return logger;
        }

    }

    private static final String TAG = "GeneralLogger";

    private boolean mOpenAndroidLog;
    private boolean mStoped;
    private IPrinter mPrinter;
    private IQueueExecutor mExecutor;

    /**
     * Instantiates a new logger.
     *
     * @param consolePrinter Printer that writes the logs
     * @param executor Executor that runs the printing; a log thread is created when null
     */
    private GeneralLogger(IPrinter consolePrinter, IQueueExecutor executor) {
        mExecutor = executor;
        if (null == mExecutor) {
            initExecutor();
        }
        mPrinter = consolePrinter;
    }

    /** Change Logger dir and name at runtime */
    public void updatePath(String dir, String fileNamePrefix, String processName) {
        mPrinter.updatePath(dir, fileNamePrefix, processName);
    }

    public void setPrinterListener (IPrinterListener printerListener) {
        mPrinter.setListener(printerListener);
    }

    /**
     * Get the absolute path of the log file which is currently in use.
     */
    public String getCurrentLogFilePath () {
        return mPrinter.getCurrentLogFilePath();
    }

    /** Flushes the printer's pending data on the log thread. */
    @Override
    public void flush() {
        // Flushing is only supported for the built-in thread; a custom executor gets no flush.
        if (mExecutor != null && mExecutor instanceof MyExcutor) {
            if (mExecutor instanceof Thread) {
                Thread th = (Thread) mExecutor;
                // Priority is raised so the pending entries drain sooner, and lowered back inside
                // the runnable once the printer has flushed.
                th.setPriority(Thread.MAX_PRIORITY);
            }

            ((MyExcutor) mExecutor).flush(new Runnable() {
                @Override
                public void run() {
                    // The marker lines are logged directly to the printer, bypassing the queue,
                    // and only when v or d output is on.
                    if (mOutputLevel < 3) {
                        log("I/:", System.currentTimeMillis(), "", TAG, null, "flush!");
                    }
                    mPrinter.flush(true);
                    if (mOutputLevel < 3) {
                        log("I/:", System.currentTimeMillis(), "", TAG, null, "flush end!");
                    }

                    Thread th = Thread.currentThread();
                    th.setPriority(Thread.NORM_PRIORITY);
                }
            });

        }

    }

    @Override
    public void stop() {
        if (mExecutor instanceof MyExcutor) {
            ((MyExcutor) mExecutor).doStop();
        }
        // After stop, log() still writes errors to Android's log but queues nothing for the
        // printer.
        mExecutor = null;
        mStoped = true;
    }

    @Override
    public void setOutputLevel(int level) {
        super.setOutputLevel(level);
    }

    /** Whether to also print logs to Android's log. */
    public void setOpenAndroidLogFlag(boolean flag) {
        mOpenAndroidLog = flag;
    }

    private void initExecutor() {
        MyExcutor ex = new MyExcutor();
        mExecutor = ex;
        ex.start();
    }

    @Override
    public void log(String level, long time, String thread, String tag, Throwable throwable, final String msgWithFormat, Object... args) {
        String message = msgWithFormat;
        // In debuggable builds the caller's file and line are appended; index 6 assumes the call
        // came through AbstractLogger's level methods, so a different call chain points at the
        // wrong frame.
        if (BasicConfig.getInstance().isDebuggable()) {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            if (!FP.empty(stackTraceElements) && stackTraceElements.length > 6) {
                StackTraceElement element = stackTraceElements[6];
                message += " (" + element.getFileName() + " " + element.getLineNumber() + ")";
            }
        }
        // Reference comparison works because every error call passes the same "E/:" literal;
        // errors go to Android's log even when the flag is off.
        if (mOpenAndroidLog || level == "E/:") {
            AndroidPrinter.log(level, tag, throwable, message, args);
        }
        IQueueExecutor executor = mExecutor;
        if (executor == null || mPrinter == null) {
            // Checked after the Android output so stopped or printerless loggers still surface
            // messages there.
            return;
        }

        // Pooled objects avoid one allocation per log call; every field is set before queuing
        // because a reused instance was reset.
        LoggerRunnable runnable = LoggerRunnable.obtain();
        runnable.throwable = throwable;
        runnable.level = level;
        runnable.time = time;
        runnable.thread = thread;
        runnable.tag = tag;
        runnable.msgWithFormat = message;
        runnable.args = args;
        // The printer is captured now, so entries already queued keep the printer current at call
        // time.
        runnable.printer = mPrinter;

        executor.execute(runnable);
    }

    private static class LoggerRunnable implements Runnable {
        /**
         * Caps the free list so a burst of logs does not keep more than 500 idle objects alive.
         */
        private static final int MAX_POOL_SIZE = 500;

        private static final Object sPoolSync = new Object();
        private static LoggerRunnable sPool;
        private static int sPoolSize = 0;

        private LoggerRunnable mNext;

        public String level;
        public long time;
        public String thread;
        public String tag;
        public String msgWithFormat;
        public Object[] args;
        public Throwable throwable;
        public IPrinter printer;

        @Override
        public void run() {
            // A runnable without a printer returns without calling recycle and is never put back
            // into the pool.
            if (printer == null) {
                return;
            }
            printer.log(level, time, thread, tag, throwable, msgWithFormat, args);
            // Recycled only after printing, since the printer reads the fields during log().
            recycle();
        }

        private void reset() {
            thread = null;
            level = null;
            tag = null;
            msgWithFormat = null;
            args = null;
            time = 0;
            throwable = null;
            printer = null;
        }

        public static LoggerRunnable obtain() {
            synchronized (sPoolSync) {
                if (sPool != null) {
                    LoggerRunnable m = sPool;
                    sPool = m.mNext;
                    // Detach from the list so the returned object holds no reference to other
                    // pooled entries.
                    m.mNext = null;
                    sPoolSize--;
                    return m;
                }
            }
            return new LoggerRunnable();
        }

        void recycle() {
            reset();
            synchronized (sPoolSync) {
                if (sPoolSize < MAX_POOL_SIZE) {
                    mNext = sPool;
                    sPool = this;
                    sPoolSize++;
                }
            }
        }
    }
}
