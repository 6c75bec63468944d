/*
 * Marks a request that failed for lack of a connection; each constructor passes its argument to
 * the matching RequestError constructor.
 */
package com.yy.mobile.http;

/** No connection could be made. */
public class NoConnectionError extends RequestError {
    public NoConnectionError() {
        super();
    }

    public NoConnectionError(ResponseData responseData) {
        super(responseData);
    }

    public NoConnectionError(String message) {
        super(message);
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
