package com.yy.mobile.util.log.logger.printer;

import com.yy.mobile.util.log.logger.printer.writer.IPrinterListener;

/** Writes formatted log entries somewhere (a file, the Android log). */
public interface IPrinter {
    void log(String level, long time, String thread, String tag, Throwable throwable, String msgWithFormat,
             Object... args);

    /** Where the entries go: a directory, a file name prefix and the process name. */
    void updatePath(String logDir, String logName, String processName);

    String getCurrentLogFilePath();

    void setListener(IPrinterListener listener);

    void setBuffered(boolean buffered);

    /** Writes out what is buffered; with release, also closes the writer. */
    void flush(boolean release);
}
