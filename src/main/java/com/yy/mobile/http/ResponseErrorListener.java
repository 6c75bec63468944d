package com.yy.mobile.http;

/** Receives a request's failure, on the processor's delivery thread. */
public interface ResponseErrorListener {
    /**
     * error is a RequestError, or one of its subclasses such as TimeoutError or ServerError.
     */
    void onErrorResponse(RequestError error);
}
