package com.yy.mobile.http;

/** The connection failed while the response was read. */
public class NetworkError extends RequestError {
    /**
     * These four constructors match the other RequestError subclasses: none, response data,
     * message or cause.
     */
    public NetworkError() {
        super();
    }

    public NetworkError(ResponseData responseData) {
        super(responseData);
    }

    public NetworkError(String message) {
        super(message);
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
