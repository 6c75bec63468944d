/*
 * Turns a response into a BytesWrapper result holding the body bytes and headers exactly as they
 * arrived, with no decoding. The cache information passed along with it is built by
 * parseCacheHeaders from the same response data.
 */
package com.yy.mobile.http;

/** A GET whose result is the raw response body. */
public class BytesQueryRequest<T> extends BaseRequest<BytesQueryRequest.BytesWrapper> {

    /** The body bytes and the response headers. */
    public static class BytesWrapper {
        public final byte[] data;
        public final java.util.Map<String, String> headers;

        public BytesWrapper(byte[] data, java.util.Map<String, String> headers) {
            this.data = data;
            this.headers = headers;
        }

        @Override
        public String toString() {
            // Reports only the size, so logging a result never prints its bytes; null data counts
            // as size 0.
            return "BytesWrapper{size=" + (data == null ? 0 : data.length) + "}";
        }
    }

    public BytesQueryRequest(Cache cache, String url, ResponseListener<BytesWrapper> successListener,
                             ResponseErrorListener errorListener) {
        super(cache, url, successListener, errorListener);
    }

    public BytesQueryRequest(Cache cache, String url, ResponseListener<BytesWrapper> successListener,
                             ResponseErrorListener errorListener, ProgressListener progressListener) {
        super(cache, url, successListener, errorListener, progressListener);
    }

    @Override
    public void parseDataToResponse(ResponseData responseData) {
        // The wrapper holds the same array and header map as responseData, not copies.
        mResponse = Response.success(new BytesWrapper(responseData.data, responseData.headers),
                parseCacheHeaders(responseData));
    }
}
