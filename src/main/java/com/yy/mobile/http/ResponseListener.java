package com.yy.mobile.http;

/** Receives a request's parsed result, on the processor's delivery thread. */
public interface ResponseListener<T> {
    /**
     * response is the result set by parseDataToResponse.
     */
    void onResponse(T response);
}
