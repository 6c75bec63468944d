/*
 * Gives timed-out requests their own RequestError type; each constructor passes its argument to
 * the matching RequestError constructor.
 */
package com.yy.mobile.http;

/** The server did not answer in time. */
public class TimeoutError extends RequestError {
    public TimeoutError() {
        super();
    }

    public TimeoutError(ResponseData responseData) {
        super(responseData);
    }

    public TimeoutError(String message) {
        super(message);
    }

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
