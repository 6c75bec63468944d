package com.yy.mobile.http;

/** Trims the cache below its size limit, off the main thread. The result is null. */
public class CacheShrinkRequest extends BaseRequest<Object> {

    public CacheShrinkRequest(Cache cache, ResponseListener<Object> successListener,
                             ResponseErrorListener errorListener) {
        super(cache, "cache://shrink", successListener, errorListener);
        mShouldCache = false;
        setNetwork(new Network() {
            @Override
            public ResponseData performRequest(Request<?> request) {
                Cache cache = getCache();
                if (cache != null) {
                    cache.shrink();
                }
                // An empty body gives parsing a non-null response; nothing is read from it.
                return new ResponseData(new byte[0]);
            }

            // There is nothing to stop, since the work is one local call.
            @Override
            public void abort() {
            }
        });
    }

    @Override
    public void parseDataToResponse(ResponseData responseData) {
        mResponse = Response.success(null, null);
    }
}
