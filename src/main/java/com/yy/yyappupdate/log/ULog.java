/*
 * Static front for the logger, where every method forwards to the single ULogImpl instance. debug,
 * info, warn and error pass the matching android.util.Log priority. init hands over the log path,
 * writer and task engine, and uninit and flush forward in the same way.
 */
package com.yy.yyappupdate.log;

import android.util.Log;

import com.yy.yyappupdate.task.TaskEngine;

public final class ULog {

    public static void debug(String format, Object... args) {
        ULogImpl.INSTANCE.log(Log.DEBUG, format, args);
    }

    public static void info(String format, Object... args) {
        ULogImpl.INSTANCE.log(Log.INFO, format, args);
    }

    public static void warn(String format, Object... args) {
        ULogImpl.INSTANCE.log(Log.WARN, format, args);
    }

    public static void error(String format, Object... args) {
        ULogImpl.INSTANCE.log(Log.ERROR, format, args);
    }

    public static void init(String logPath, LogWriter writer, TaskEngine engine) {
        ULogImpl.INSTANCE.init(logPath, writer, engine);
    }

    public static void uninit() {
        ULogImpl.INSTANCE.unInit();
    }

    public static void flush() {
        ULogImpl.INSTANCE.flushLog();
    }
}
