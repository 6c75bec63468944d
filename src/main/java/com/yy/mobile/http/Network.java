package com.yy.mobile.http;

/** Carries out a request over the network. */
public interface Network {
    /**
     * Failure is signalled by throwing a RequestError, not by the return value.
     */
    ResponseData performRequest(Request<?> request) throws RequestError;

    void abort();
}
