package com.yy.mobile.http;

/** Sees every request a processor takes, before it is queued; false drops the request. */
public interface RequestIntercepter {
    /**
     * Returning false means the request is never queued or run.
     */
    boolean onIntercept(Request request);
}
