package com.yy.mobile.util.log.logger.printer.transformation;

/** Turns one log call into the line written to the file (null or "" writes nothing). */
public interface ILogTransformation {
    String log(String prefix, long time, String flag, String tag, Throwable tr, String msg, Object... args);
}
