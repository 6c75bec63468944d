/*
 * Gives server-side failures their own RequestError type so callers can tell them apart; each
 * constructor passes its argument to the matching RequestError constructor.
 */
package com.yy.mobile.http;

/** The server answered with an error status. */
public class ServerError extends RequestError {
    public ServerError() {
        super();
    }

    public ServerError(ResponseData responseData) {
        super(responseData);
    }

    public ServerError(String message) {
        super(message);
    }

    public ServerError(Throwable cause) {
        super(cause);
    }
}
