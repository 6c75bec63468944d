/*
 * Runs a cache clear on a processor worker by going through the request path. The request swaps in
 * a network that clears the cache instead of sending HTTP, and it turns caching off so the
 * processor neither looks anything up nor stores anything for it.
 */
package com.yy.mobile.http;

/** Empties the cache, off the main thread. The result is null. */
public class CacheCleanRequest extends BaseRequest<Object> {

    public CacheCleanRequest(Cache cache, ResponseListener<Object> successListener,
                             ResponseErrorListener errorListener) {
        super(cache, "cache://clean", successListener, errorListener);
        mShouldCache = false;
        setNetwork(new Network() {
            @Override
            public ResponseData performRequest(Request<?> request) {
                Cache cache = getCache();
                if (cache != null) {
                    cache.clear();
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
