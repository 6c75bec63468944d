/*
 * Sends each log to the installed LogWriter when one is set. Otherwise it formats the message,
 * prints it to logcat under the AppUpdate tag and stores it with a timestamp in memory. Once 50
 * entries are held, it passes the list and path to a flush task run on the TaskEngine. Flushing
 * needs init to have supplied an engine first. unInit clears only the engine, so entries keep
 * being stored but are no longer flushed.
 */
package com.yy.yyappupdate.log;

import android.util.Log;

import com.yy.yyappupdate.task.LogFlushTaskFactory;
import com.yy.yyappupdate.task.TaskEngine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

enum ULogImpl {
    INSTANCE;

    private static final String lOG_TAG = "AppUpdate";

    private static final int MAX_LOG_NUM = 50;

    private final List<String> mLogs = new LinkedList<>();
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private LogWriter mWriter;
    private String mLogPath;
    private TaskEngine mEngine;

    public void init(String logPath, LogWriter writer, TaskEngine engine) {
        mLogPath = logPath;
        mEngine = engine;
        mWriter = writer;
    }

    public void unInit() {
        mEngine = null;
    }

    public void log(int priority, String format, Object... args) {
        if (mWriter != null) {
            // hand the log to the installed writer.
            mWriter.write(priority, format, args);
            return;
        }
        // Formatting is skipped without arguments, so a message containing % prints as given
        // instead of reaching String.format.
        if (args.length > 0) {
            format = String.format(format, args);
        }
        Log.println(priority, lOG_TAG, format);
        saveLogs(format);
        tryFlushLog();
    }

    public void flushLog() {
        if (mWriter == null) {
            if (!mLogs.isEmpty() && mEngine != null) {
                synchronized (mLogs) {
                    // pass log to log flush task.
                    Runnable runnable = LogFlushTaskFactory.create(mLogPath, mLogs);
                    mEngine.execute(runnable);
                }
            }
        }
    }

    private void saveLogs(String log) {
        synchronized (mLogs) {
            // The date format is used only under this lock, which matters because SimpleDateFormat
            // is not thread-safe.
            String date = mDateFormat.format(new Date());
            String str = String.format("%s %s", date, log);
            mLogs.add(str);
        }
    }

    private void tryFlushLog() {
        // Runs after each stored entry: the 50th one triggers flushLog, and so does any later
        // entry while 50 or more are held.
        if (mLogs.size() >= MAX_LOG_NUM) {
            flushLog();
        }
    }
}
