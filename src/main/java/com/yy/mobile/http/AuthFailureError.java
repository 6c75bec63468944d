/*
 * Offers the same four ways to build it as RequestError: empty, from the failed response data,
 * from a message, or from a cause.
 */
package com.yy.mobile.http;

/** The server refused the credentials (401 or 403). */
public class AuthFailureError extends RequestError {
    public AuthFailureError() {
        super();
    }

    public AuthFailureError(ResponseData responseData) {
        super(responseData);
    }

    public AuthFailureError(String message) {
        super(message);
    }

    public AuthFailureError(Throwable cause) {
        super(cause);
    }
}
