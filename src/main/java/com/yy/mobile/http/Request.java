package com.yy.mobile.http;

import java.util.Map;

import okhttp3.RequestBody;

import org.apache.http.HttpEntity;

/**
 * One HTTP request of the framework: where it goes, how it is sent, whether it may be answered from
 * the cache, and where its result is delivered. Requests run on a RequestProcessor, ordered by
 * priority and then by the order they were added.
 */
public interface Request<T> extends Comparable<Request<T>> {

    /** HTTP methods, as getMethod() gives them. */
    int GET = 0;
    int POST = 1;
    int PUT = 2;
    int DELETE = 3;

    enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    String getUrl();

    void setUrl(String url);

    /** The cache key; the URL unless a request says otherwise. */
    String getKey();

    int getMethod();

    void setMethod(int method);

    Map<String, String> getHeaders();

    /** Connection parameters (for example "http.virtual-host"), sent as headers. */
    Map<String, Object> getHttpParams();

    /** The body for POST and PUT; null for none. */
    RequestBody getRequestBody();

    /** The body as an Apache entity, for the HttpClient path; null for none. */
    HttpEntity getPostEntity();

    Priority getPriority();

    void setPriority(Priority priority);

    /**
     * The order of adding. It breaks ties between requests of equal priority.
     */
    int getSequence();

    void setSequence(int sequence);

    Cache getCache();

    boolean shouldCache();

    void setShouldCache(boolean shouldCache);

    /**
     * The stored entry this request may be answered from, or revalidated against.
     */
    Cache.Entry getCacheEntry();

    void setCacheEntry(Cache.Entry entry);

    CacheController getCacheController();

    void setCacheController(CacheController controller);

    /**
     * Its retry() decides whether a failed attempt runs again.
     */
    RetryPolicy getRetryPolicy();

    void setRetryPolicy(RetryPolicy retryPolicy);

    int getTimeoutMs();

    Network getNetwork();

    void setNetwork(Network network);

    RequestProcessor getRequestProcessor();

    void setRequestProcessor(RequestProcessor processor);

    ResponseListener<T> getSuccessListener();

    void setSuccessListener(ResponseListener<T> listener);

    ResponseErrorListener getErrorListener();

    void setErrorListener(ResponseErrorListener listener);

    ProgressListener getProgressListener();

    void setProgressListener(ProgressListener listener);

    /** Turns the network's (or the cache's) data into the result; sets getResponse(). */
    void parseDataToResponse(ResponseData responseData);

    Response<T> getResponse();

    /**
     * Hands getResponse() to the success listener, on the processor's delivery thread.
     */
    void postResponse();

    /**
     * The error goes to the error listener, on the processor's delivery thread.
     */
    void postError(RequestError error);

    void postProgress(ProgressInfo progressInfo);

    /**
     * Marks the request. isCanceled reports it from then on.
     */
    void cancel();

    boolean isCanceled();

    /** Called when the processor is done with the request. */
    void finish(String reason);
}
