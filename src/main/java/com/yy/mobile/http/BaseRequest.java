/*
 * Keeps the state a request needs from queueing to delivery: URL and method, headers and params,
 * priority and sequence for ordering, cache settings and entry, retry policy and network. After a
 * subclass's parseDataToResponse fills mResponse, postResponse hands the result to the success
 * listener, or its error to the error listener, on the delivery handler. Cancellation is one
 * atomic flag checked again when each delivery runs, so a request canceled after its response
 * arrived reaches no listener. The static helpers turn response headers into a cache entry and the
 * body into text.
 */
package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.RequestBody;

import org.apache.http.HttpEntity;

/**
 * The common part of the framework's requests: a GET by default, answered from the cache when the
 * cache allows, retried by a DefaultRetryPolicy, with results delivered through the processor's
 * handler (the main thread unless set otherwise). A subclass only turns the response data into its
 * result in parseDataToResponse.
 */
public abstract class BaseRequest<T> implements Request<T> {

    protected String mUrl;
    protected int mMethod = GET;
    protected final Map<String, String> mHeaders = new HashMap<>();
    protected final Map<String, Object> mHttpParams = new HashMap<>();
    protected Priority mPriority = Priority.NORMAL;
    /**
     * Order of adding, used by compareTo to keep equal-priority requests first in, first out.
     */
    protected int mSequence;
    protected Cache mCache;
    protected boolean mShouldCache;
    protected Cache.Entry mCacheEntry;
    protected CacheController mCacheController;
    protected RetryPolicy mRetryPolicy;
    protected Network mNetwork;
    protected RequestProcessor mRequestProcessor;
    protected ResponseListener<T> mSuccessListener;
    protected ResponseErrorListener mErrorListener;
    protected ProgressListener mProgressListener;
    /**
     * Volatile so a response set on one thread is seen by postResponse on another; subclasses set
     * it in parseDataToResponse.
     */
    protected volatile Response<T> mResponse;
    protected final AtomicBoolean mCanceled = new AtomicBoolean(false);

    public BaseRequest(Cache cache, String url, ResponseListener<T> successListener,
                       ResponseErrorListener errorListener) {
        this(cache, url, successListener, errorListener, null);
    }

    public BaseRequest(Cache cache, String url, ResponseListener<T> successListener,
                       ResponseErrorListener errorListener, ProgressListener progressListener) {
        mCache = cache;
        // A null or NoCache store turns caching off; shouldCache also checks mCache, so
        // setShouldCache(true) cannot turn it on without a store.
        mShouldCache = cache != null && !(cache instanceof NoCache);
        mUrl = url;
        mSuccessListener = successListener;
        mErrorListener = errorListener;
        mProgressListener = progressListener;
        // Every request starts with a DefaultRetryPolicy, which setRetryPolicy replaces only with
        // a non-null policy.
        mRetryPolicy = new DefaultRetryPolicy();
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public String getKey() {
        // The URL alone is the cache key, so requests to one URL with different methods or bodies
        // share an entry.
        return mUrl;
    }

    @Override
    public int getMethod() {
        return mMethod;
    }

    @Override
    public void setMethod(int method) {
        mMethod = method;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    public Map<String, Object> getHttpParams() {
        return mHttpParams;
    }

    @Override
    public RequestBody getRequestBody() {
        return null;
    }

    @Override
    public HttpEntity getPostEntity() {
        return null;
    }

    @Override
    public Priority getPriority() {
        return mPriority;
    }

    @Override
    public void setPriority(Priority priority) {
        // Null falls back to NORMAL, so compareTo always has a priority to compare.
        mPriority = priority == null ? Priority.NORMAL : priority;
    }

    @Override
    public int getSequence() {
        return mSequence;
    }

    @Override
    public void setSequence(int sequence) {
        mSequence = sequence;
    }

    @Override
    public Cache getCache() {
        return mCache;
    }

    @Override
    public boolean shouldCache() {
        return mShouldCache && mCache != null;
    }

    @Override
    public void setShouldCache(boolean shouldCache) {
        mShouldCache = shouldCache;
    }

    @Override
    public Cache.Entry getCacheEntry() {
        return mCacheEntry;
    }

    @Override
    public void setCacheEntry(Cache.Entry entry) {
        mCacheEntry = entry;
    }

    @Override
    public CacheController getCacheController() {
        return mCacheController;
    }

    @Override
    public void setCacheController(CacheController controller) {
        mCacheController = controller;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    @Override
    public void setRetryPolicy(RetryPolicy retryPolicy) {
        if (retryPolicy != null) {
            mRetryPolicy = retryPolicy;
        }
    }

    @Override
    public int getTimeoutMs() {
        // The timeout comes from the retry policy, so it follows whatever that policy sets for the
        // current attempt.
        return mRetryPolicy.getCurrentTimeout();
    }

    @Override
    public Network getNetwork() {
        // Created on first use; cancel can abort only a network that was created here or set.
        if (mNetwork == null) {
            mNetwork = new BaseNetwork();
        }
        return mNetwork;
    }

    @Override
    public void setNetwork(Network network) {
        mNetwork = network;
    }

    @Override
    public RequestProcessor getRequestProcessor() {
        return mRequestProcessor;
    }

    @Override
    public void setRequestProcessor(RequestProcessor processor) {
        mRequestProcessor = processor;
    }

    @Override
    public ResponseListener<T> getSuccessListener() {
        return mSuccessListener;
    }

    @Override
    public void setSuccessListener(ResponseListener<T> listener) {
        mSuccessListener = listener;
    }

    @Override
    public ResponseErrorListener getErrorListener() {
        return mErrorListener;
    }

    @Override
    public void setErrorListener(ResponseErrorListener listener) {
        mErrorListener = listener;
    }

    @Override
    public ProgressListener getProgressListener() {
        return mProgressListener;
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    public Response<T> getResponse() {
        return mResponse;
    }

    protected Handler deliveryHandler() {
        // Uses the processor's handler when there is one, and otherwise a new main-thread handler
        // on each call.
        if (mRequestProcessor != null && mRequestProcessor.getHandler() != null) {
            return mRequestProcessor.getHandler();
        }
        return new Handler(Looper.getMainLooper());
    }

    @Override
    public void postResponse() {
        // Reads the volatile field once so the check and the posted delivery see the same
        // response.
        final Response<T> response = mResponse;
        if (response == null) {
            return;
        }
        // A failed response goes to the error listener with its error instead of to the success
        // listener.
        if (!response.isSuccess()) {
            postError(response.error);
            return;
        }
        deliveryHandler().post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it is posted, so a cancel in between
                // drops the result.
                if (isCanceled()) {
                    return;
                }
                ResponseListener<T> listener = getSuccessListener();
                if (listener != null) {
                    listener.onResponse(response.result);
                }
            }
        });
    }

    @Override
    public void postError(final RequestError error) {
        deliveryHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isCanceled()) {
                    return;
                }
                ResponseErrorListener listener = getErrorListener();
                if (listener != null) {
                    listener.onErrorResponse(error);
                }
            }
        });
    }

    @Override
    public void postProgress(final ProgressInfo progressInfo) {
        // Unlike the other two deliveries, the progress listener is fixed when posting, and
        // without one nothing is posted.
        final ProgressListener listener = getProgressListener();
        if (listener == null) {
            return;
        }
        deliveryHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isCanceled()) {
                    listener.onProgress(progressInfo);
                }
            }
        });
    }

    @Override
    public void cancel() {
        // The flag stops any delivery not yet run; the network, if created, is aborted too.
        mCanceled.set(true);
        if (mNetwork != null) {
            mNetwork.abort();
        }
    }

    @Override
    public boolean isCanceled() {
        return mCanceled.get();
    }

    @Override
    public void finish(String reason) {
        if (HttpLog.isDebug()) {
            HttpLog.v("finish %s: %s", reason, this);
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        // For example two NORMAL requests with sequences 3 and 5 give 3 - 5 = -2, so the one added
        // first sorts ahead; with different priorities the larger ordinal sorts first.
        Priority left = getPriority();
        Priority right = other.getPriority();
        // Higher priority first, then first added first.
        return left == right ? getSequence() - other.getSequence() : right.ordinal() - left.ordinal();
    }

    /**
     * A cache entry for the response from its Date, Cache-Control, Expires and ETag headers; an
     * entry that may not be stored (no-cache, no-store) gets ttl 0.
     */
    public static Cache.Entry parseCacheHeaders(ResponseData response) {
        // Lifetimes are added to the local clock, so the entry's times are local absolute
        // milliseconds.
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = 0;
        long serverExpires = 0;
        long maxAge = 0;
        boolean hasCacheControl = false;
        String value = header(headers, "Date");
        if (value != null) {
            serverDate = parseDate(value);
        }
        value = header(headers, "Cache-Control");
        if (value != null) {
            hasCacheControl = true;
            // no-cache or no-store stops the scan and leaves maxAge 0 even after a max-age, so
            // "max-age=60, no-cache" gives 0.
            for (String token : value.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    maxAge = 0;
                    break;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // "max-age=" is 8 characters, so the rest is the seconds; an unreadable
                        // number counts as 0.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException ignored) {
                        maxAge = 0;
                    }
                }
            }
        }
        value = header(headers, "Expires");
        if (value != null) {
            serverExpires = parseDate(value);
        }
        long softExpire = 0;
        // Any Cache-Control header wins over Expires, even one with no max-age, which gives a
        // lifetime of 0; "max-age=60" gives now + 60000.
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = header(headers, "ETag");
        // Soft and hard expiry are the same time, 0 when no header gave a lifetime.
        entry.softTtl = softExpire;
        entry.ttl = softExpire;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;
        return entry;
    }

    /**
     * Case-insensitive scan returning the first matching name's value; null headers or no match
     * give null.
     */
    private static String header(Map<String, String> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (name.equalsIgnoreCase(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private static long parseDate(String value) {
        // An unparseable date gives null from HttpDate.parse, read here as 0.
        Date date = okhttp3.internal.http.HttpDate.parse(value);
        return date == null ? 0 : date.getTime();
    }

    /** The response body as text in the charset of its Content-Type (UTF-8 when none is named). */
    public static String parseString(ResponseData response) {
        // The last charset= part wins: "text/html; charset=GBK" decodes the body as GBK.
        String charset = "UTF-8";
        String type = header(response.headers, "Content-Type");
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    charset = part.substring(8);
                }
            }
        }
        try {
            // An unsupported charset name falls back to the platform default charset.
            return new String(response.data, charset);
        } catch (java.io.UnsupportedEncodingException e) {
            return new String(response.data);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{url=" + mUrl + ", method=" + mMethod + ", priority=" + mPriority
                + ", seq=" + mSequence + ", canceled=" + mCanceled.get() + "}";
    }
}
