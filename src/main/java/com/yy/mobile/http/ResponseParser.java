package com.yy.mobile.http;

/** Turns a raw response into the caller's result. */
public interface ResponseParser<T, R> {
    /**
     * Any exception may be thrown. The caller treats it as a failed parse.
     */
    R parse(T response) throws Exception;
}
