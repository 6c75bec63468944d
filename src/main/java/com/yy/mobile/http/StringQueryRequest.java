/*
 * Answers a request with the response body decoded as text by parseString, together with the cache
 * metadata from parseCacheHeaders; because of the cast, T should be String for listeners to get a
 * matching type.
 */
package com.yy.mobile.http;

/** A GET whose result is the response body as text. */
public class StringQueryRequest<T> extends BaseRequest<T> {

    public StringQueryRequest(Cache cache, String url, ResponseListener<T> successListener,
                              ResponseErrorListener errorListener) {
        super(cache, url, successListener, errorListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void parseDataToResponse(ResponseData responseData) {
        mResponse = (Response<T>) Response.success(parseString(responseData), parseCacheHeaders(responseData));
    }
}
