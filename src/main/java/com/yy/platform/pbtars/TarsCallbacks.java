/*
 * Callback contracts: one listener gets a result or an error with its request id, and one
 * converter maps a value to another of the same type.
 */
package com.yy.platform.pbtars;

public interface TarsCallbacks {
    public static interface ResponseCallback<T> {
        public void onSuccess(int requestId, T response);
        public void onFailure(int requestId, int errCode, Exception error);
    }

    public static interface ResultConverter<T>{
        public T convert(T result);
    }
}
