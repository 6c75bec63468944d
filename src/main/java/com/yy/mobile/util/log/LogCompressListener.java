package com.yy.mobile.util.log;

/** Told how a log collection ended: the packed file, or an error number. */
public interface LogCompressListener {
    /**
     * Called on the worker thread that packed the logs, with the zip's absolute path.
     */
    void onCompressFinished(String packPath);

    /**
     * errNo is one of LogManager's ERR_ values.
     */
    void onCompressError(int errNo);
}
