/*
 * Sets up the shared request state for an upload: a NoCache store, the POST method and caching
 * off, with any retry policy given replacing the default. A null parameter object becomes a
 * DefaultRequestParam, so a subclass can read mRequestParam without a null check.
 */
package com.yy.mobile.http;

/**
 * A POST carrying request parameters, never cached; the result is the response body as text. A
 * subclass builds the body from mRequestParam.
 */
public abstract class AbstractUploadRequest<T> extends BaseRequest<T> {
    protected RequestParam mRequestParam;

    public AbstractUploadRequest(String url, RequestParam requestParam, ResponseListener<T> successListener,
                                 ResponseErrorListener errorListener) {
        this(url, requestParam, successListener, errorListener, null, null);
    }

    public AbstractUploadRequest(String url, RequestParam requestParam, ResponseListener<T> successListener,
                                 ResponseErrorListener errorListener, ProgressListener progressListener) {
        this(url, requestParam, successListener, errorListener, progressListener, null);
    }

    public AbstractUploadRequest(String url, RequestParam requestParam, ResponseListener<T> successListener,
                                 ResponseErrorListener errorListener, ProgressListener progressListener,
                                 RetryPolicy retryPolicy) {
        super(new NoCache(), url, successListener, errorListener, progressListener);
        mRequestParam = requestParam == null ? new DefaultRequestParam() : requestParam;
        mMethod = POST;
        mShouldCache = false;
        // setRetryPolicy ignores null, so the two shorter constructors keep BaseRequest's
        // DefaultRetryPolicy.
        setRetryPolicy(retryPolicy);
    }

    public RequestParam getRequestParam() {
        return mRequestParam;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void parseDataToResponse(ResponseData responseData) {
        // The body text is cast to T unchecked, so T is expected to be String; the cache headers
        // are still parsed into the response.
        mResponse = (Response<T>) Response.success(parseString(responseData), parseCacheHeaders(responseData));
    }
}
