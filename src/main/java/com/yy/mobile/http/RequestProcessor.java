package com.yy.mobile.http;

import android.os.Handler;

/** Runs requests on worker threads and delivers their results through a handler. */
public interface RequestProcessor {
    /**
     * Each intercepter sees the request first. One returning false drops it.
     */
    void add(Request request);

    void addRequestIntercepter(RequestIntercepter intercepter);

    void setDebug(boolean debug);

    void start();

    void stop();

    /** The handler results are delivered through; null selects the main thread again. */
    void setHandler(Handler handler);

    Handler getHandler();

    ByteArrayPool getByteArrayPool();

    /** A text summary of the queue, for diagnostics. */
    String dump();
}
