package com.yy.mobile.util.log.logger;

/** A leveled logger: verbose, debug, info, warn and error, with printf-style messages. */
public interface ILogger {
    void v(String tag, String msgWithFormat, Object... args);

    void d(String tag, String msgWithFormat, Object... args);

    void i(String tag, String msgWithFormat, Object... args);

    void w(String tag, String msgWithFormat, Object... args);

    void e(String tag, String msgWithFormat, Object... args);

    void e(String tag, Throwable throwable, String msgWithFormat, Object... args);

    /** Writes out what is buffered. */
    void flush();

    /** Stops logging; later calls write nothing. */
    void stop();
}
