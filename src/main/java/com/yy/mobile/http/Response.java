package com.yy.mobile.http;

/**
 * Response
 *
 */

public class Response<T> {

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }

    public static <T> Response<T> error(RequestError error) {
        return new Response<T>(error);
    }


    public final T result;

    public final RequestError error;

    /**
     * Mutable flags, set after construction; the factories always leave both false.
     */
    public boolean intermediate = false;

    public boolean notModified = false;

    public final Cache.Entry cacheEntry;

    /**
     * Private success constructor
     *
     * @param result the parsed result to send to the success listener
     */
    private Response(T result, Cache.Entry headers) {
        this.result = result;
        // The cache entry may be null for responses that are not cached.
        this.cacheEntry = headers;
        this.error = null;
    }

    /**
     * Error responses always have a null result and a null cache entry.
     */
    private Response(final RequestError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    /**
     * Returns whether this response is considered successful.
     *
     * @return if it is successful
     */
    public boolean isSuccess() {
        // Success depends only on the error being null, so a success with a null result still
        // counts as success.
        return error == null;
    }
}
