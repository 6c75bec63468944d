package com.yy.mobile.http;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.proxy.HttpProxyManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

/**
 * Request manager<br/>
 * <pre>
 * RequestManager.instance().init(context, "cacheDir");
 * Request request = RequestManager.instance().submitXXXRequest(params...);
 * RequestManager.instance().deInit();
 * </pre>
 *
 */

public class RequestManager {

    private static RequestManager mFactory;
    private RequestProcessor mCommonProcessor;

    private Cache mCache;
    private GlobalRequestParameterAppender mGlobalRequestParameterAppender;

    private boolean mInit = false;

    private RequestManager() {
    }

    /**
     * The single instance is created lazily under the class lock.
     */
    public static synchronized RequestManager instance() {
        if (mFactory == null) {
            mFactory = new RequestManager();
        }
        return mFactory;
    }

    public synchronized void init(Context context, String cacheSubName) {
        // The null interceptor is skipped by the loop, so this only installs the proxy-auth
        // interceptor.
        init(context, cacheSubName, (RequestIntercepter) null);
        // mInit is also set by the varargs init; setting it again here has no further effect.
        mInit = true;
    }

    public synchronized void init(Context context, String cacheSubName, RequestIntercepter... interceptors) {
        // The disk cache is capped at 5242880 bytes (5 MB); the 0.2F is passed to DiskCache as it
        // stands.
        mCache = new DiskCache(DiskCache.getCacheDir(context, cacheSubName), 5242880L, 0.2F);
        mCache.initialize();

        mCommonProcessor = new DefaultRequestProcessor(1, "Http_");
        // Registered first, so the proxy auth header is set on every request before any caller
        // interceptor runs.
        mCommonProcessor.addRequestIntercepter(new RequestIntercepter() {
            @Override
            public boolean onIntercept(Request request) {
                HttpProxyManager.getInstance().setHttpHeaderProxyAuth(request);
                return true;
            }
        });
        if (interceptors != null) {
            for (RequestIntercepter interceptor : interceptors) {
                if (interceptor != null) {
                    mCommonProcessor.addRequestIntercepter(interceptor);
                }
            }
        }
        mCommonProcessor.setDebug(BasicConfig.getInstance().isDebuggable());
        mCommonProcessor.start();
        mInit = true;
    }

    public synchronized void addRequestIntercepter(RequestIntercepter... interceptors) {
        // Interceptors added before init, or after deInit, are dropped without notice.
        if (!mInit || mCommonProcessor == null) {
            return;
        }

        if (interceptors != null) {
            for (RequestIntercepter interceptor : interceptors) {
                if (interceptor != null) {
                    mCommonProcessor.addRequestIntercepter(interceptor);
                }
            }
        }
    }

    public synchronized void deInit() {
        if (mCommonProcessor != null) {
            // Stopping keeps the processor and cache objects; a later init replaces them.
            mCommonProcessor.stop();
        }
        mInit = false;
    }

    public RequestProcessor getCommonProcessor() {
        return mCommonProcessor;
    }

    public Cache getCache() {
        return mCache;
    }

    public interface GlobalRequestParameterAppender {
        RequestParam getGlobalAppendRequestParam();
    }

    /**
     * get请求 api 用户接受结果和错误类型Rx
     *
     * @param url         Request url
     * @param requestParam Request parameters object
     * @return
     */
    public <T, R> Single<R> get(final String url, final RequestParam requestParam, final ResponseParser<T, R> parser) {
        // Nothing is submitted until subscription, and each subscription submits a new request.
        Single<T> factory = Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(final SingleEmitter<T> e) throws Exception {
                // Global parameters are appended after the caller's parameters, so both appear in
                // the query string.
                StringQueryRequest<T> request = new StringQueryRequest<T>(mCache, getUrlWithQueryString(url, requestParam,
                        mGlobalRequestParameterAppender == null ? null : mGlobalRequestParameterAppender.getGlobalAppendRequestParam()),
                        new ResponseListener<T>() {
                            @Override
                            public void onResponse(T response) {
                                e.onSuccess(response);
                            }
                        },
                        new ResponseErrorListener() {
                            @Override
                            public void onErrorResponse(RequestError error) {
                                e.onError(error);
                            }
                        });
                request.setPriority(Request.Priority.NORMAL);
                if (requestParam != null && requestParam.getCacheController() != null) {
                    request.setCacheController(requestParam.getCacheController());
                }
                // If the manager is not initialised, submitRequest returns null and the emitter
                // never gets a success or an error.
                submitRequest(request);
            }
        });
        // The raw response is mapped through the parser; an exception from the parser becomes an
        // error of the returned single.
        return factory.map(new Function<T, R>() {
            @Override
            public R apply(T response) throws Exception {
                return parser.parse(response);
            }
        });
    }

    /**
     * post请求 api 用户接受结果和错误类型Rx
     *
     * @param url
     */

    public <T, R> Single<R> post(final String url, final RequestParam requestParam, final ResponseParser<T, R> parser) {
        Single<T> factory = Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(final SingleEmitter<T> e) throws Exception {
                // Unlike get, this takes no global parameters and no cache controller.
                PostRequest<T> request = new PostRequest<T>(url, requestParam, new ResponseListener<T>() {
                    @Override
                    public void onResponse(T response) {
                        e.onSuccess(response);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        e.onError(error);
                    }
                });
                request.setPriority(Request.Priority.NORMAL);
                submitRequest(request);
            }
        });
        return factory.map(new Function<T, R>() {
            @Override
            public R apply(T t) throws Exception {
                return parser.parse(t);
            }
        });
    }

    /**
     * Submit a {@link StringQueryRequest}.
     *
     * @param url           Request url
     * @param requestParam  Request parameters object
     * @param successListener Success listener to receive data
     * @param errorListener   Error listener to receive error
     * @return The request or null if init failed or (re-)initialization failed or some arguments are null
     * @see #submitStringQueryRequest(String, RequestParam, boolean, ResponseListener,
     * ResponseErrorListener)
     */
    public StringQueryRequest submitStringQueryRequest(String url, RequestParam requestParam,
                                                       ResponseListener<String> successListener, ResponseErrorListener errorListener) {
        return submitStringQueryRequest(url, requestParam, false, successListener, errorListener);
    }

    /**
     * Submit a {@link StringQueryRequest}.
     *
     * @param url           Request url
     * @param requestParam  Request parameters object
     * @param highPriority  Whether the requst have the highest priority of all other requests
     * @param successListener Success listener to receive data
     * @param errorListener   Error listener to receive error
     * @return The request or null if init failed or (re-)initialization failed or some arguments are null
     */

    public StringQueryRequest submitStringQueryRequest(String url, RequestParam requestParam, boolean highPriority,
                                                       ResponseListener<String> successListener, ResponseErrorListener errorListener) {
        // Returns null rather than throwing when not initialised or when required arguments are
        // null; callers must check.
        if (!mInit || mCommonProcessor == null) {
            return null;
        }
        if (url == null || successListener == null || errorListener == null) {
            return null;
        }
        StringQueryRequest request = new StringQueryRequest(mCache, getUrlWithQueryString(url, requestParam,
                mGlobalRequestParameterAppender == null ? null : mGlobalRequestParameterAppender.getGlobalAppendRequestParam()),
                successListener, errorListener);
        request.setPriority(highPriority ? Request.Priority.HIGH : Request.Priority.NORMAL);
        if (requestParam != null && requestParam.getCacheController() != null) {
            request.setCacheController(requestParam.getCacheController());
        }
        mCommonProcessor.add(request);
        return request;
    }

    /**
     * Get the url with all query strings added
     *
     * @param url          Original url
     * @param requestParam Query str
     * @return
     */
    public static String getUrlWithQueryString(String url, RequestParam requestParam) {
        if (requestParam != null) {
            String param = requestParam.getParamString();
            // A null or empty param string leaves the URL unchanged.
            if (param != null && param.length() > 0) {
                // Uses "&" when the URL already has a query; the URL is not null-checked, so a
                // null URL with a non-empty param throws.
                if (url.indexOf("?") == -1) {
                    url = url + "?" + param;
                } else {
                    url = url + "&" + param;
                }
            }
        }
        return url;
    }

    /**
     * Get the url with all query strings added
     *
     * @param url           Original url
     * @param requestParams Multiple query strings
     * @return
     */
    public static String getUrlWithQueryString(String url, RequestParam... requestParams) {
        // Parameters are applied in array order; null entries are skipped by the single overload.
        if (requestParams != null && requestParams.length > 0) {
            for (RequestParam requestParam : requestParams) {
                url = getUrlWithQueryString(url, requestParam);
            }
        }
        return url;
    }

    /**
     * Submit a {@link MultipartPostRequest}.
     *
     * @param urlBackup     Request url
     * @param requestParam  Request parameters object, should be multipart object
     * @param successListener Success listener to receive data
     * @param errorListener   Error listener to receive error
     * @return The request or null if init failed or (re-)initialization failed or some arguments are null
     */
    public MultipartPostRequest submitMultipartPostRequest(String urlBackup, RequestParam requestParam,
                                                           ResponseListener<String> successListener, ResponseErrorListener errorListener, ProgressListener progressListener) {
        if (!mInit || mCommonProcessor == null) {
            return null;
        }
        if (urlBackup == null || requestParam == null || successListener == null || errorListener == null) {
            return null;
        }

        MultipartPostRequest request = new MultipartPostRequest(urlBackup, requestParam, successListener,
                errorListener, progressListener);
        mCommonProcessor.add(request);
        return request;
    }

    public MultipartPostRequest submitMultipartPostRequest(String urlBackup, RequestParam requestParam,
                                                           ResponseListener<String> successListener, ResponseErrorListener errorListener, ProgressListener progressListener,
                                                           RetryPolicy retryPolicy) {
        if (!mInit || mCommonProcessor == null) {
            return null;
        }
        if (urlBackup == null || requestParam == null || successListener == null || errorListener == null) {
            return null;
        }

        MultipartPostRequest request = new MultipartPostRequest(urlBackup, requestParam, successListener,
                errorListener, progressListener, retryPolicy);
        // Only this overload sets the proxy header here; the processor interceptor also sets it,
        // so the header is set twice.
        HttpProxyManager.getInstance().setHttpHeaderProxyAuth(request);
        mCommonProcessor.add(request);
        return request;
    }

    /**
     * Submit a {@link MultipartPostRequest}.
     *
     * @param urlBackup    Request url
     * @param requestParam Request parameters object
     * @return The request or null if init failed or (re-)initialization failed
     * @see #submitMultipartPostRequest(String, RequestParam, ResponseListener,
     * ResponseErrorListener)
     */
    public MultipartPostRequest submitMultipartPostRequest(final String urlBackup, final RequestParam requestParam,
                                                           final ResponseListener<String> successListener,
                                                           final ResponseErrorListener errorListener) {
        if (!mInit || mCommonProcessor == null) {
            return null;
        }
        if (urlBackup == null || requestParam == null || successListener == null || errorListener == null) {
            return null;
        }
        MultipartPostRequest<String> request = new MultipartPostRequest<String>(urlBackup, requestParam,
                successListener, errorListener);
        mCommonProcessor.add(request);

        return request;
    }

    /**
     * Submit a {@link MultipartPostRequest}.
     *
     * @param requestParam Request parameters object
     * @param immediate    Whether it is an immediate request.
     * @return The request or null if init failed or (re-)initialization failed
     */
    public MultipartPostRequest submitCrashReportRequest(String urlBackup, RequestParam requestParam,
                                                         ResponseListener<String> successListener, ResponseErrorListener errorListener,
                                                         boolean immediate) {
        if (!mInit || mCommonProcessor == null) {
            return null;
        }
        if (urlBackup == null || requestParam == null || successListener == null || errorListener == null) {
            return null;
        }
        MultipartPostRequest<String> request = new MultipartPostRequest<String>(urlBackup, requestParam,
                successListener, errorListener);
        if (HttpLog.isDebug()) {
            HttpLog.d("submitCrashReportRequest add1");
        }
        if (immediate) {
            if (HttpLog.isDebug()) {
                HttpLog.d("submitCrashReportRequest add2");
            }
            mCommonProcessor.add(request);
        } else {
            // The non-immediate path clears the processor's shared handler before adding; this
            // affects every later request on that processor, not only this one.
            mCommonProcessor.setHandler(null);
            mCommonProcessor.add(request);
        }
        return request;
    }

    /**
     * Submit a {@link DownloadRequest}, result should be file save path
     *
     * @param url           Url
     * @param savePath      File save path
     * @param successListener Success listener to receive data, result is equal to #savePath if download success
     * @param errorListener   Error listener to receive error
     * @param progressListener Progress listener to receive download progress
     * @return The request or null if init failed or (re-)initialization failed or some arguments are null
     * @see #submitDownloadRequest(String, String, ResponseListener, ResponseErrorListener,
     * ProgressListener, boolean)
     */
    public DownloadRequest submitDownloadRequest(String url, String savePath, ResponseListener<String> successListener,
                                                 ResponseErrorListener errorListener, ProgressListener progressListener) {
        return submitDownloadRequest(url, savePath, successListener, errorListener, progressListener, false);
    }

    /**
     * Submit a {@link DownloadRequest}, result should be file save path
     *
     * @param url             Url
     * @param savePath        File save path
     * @param successListener   Success listener to receive data, result is equal to #savePath if download success
     * @param errorListener     Error listener to receive error
     * @param progressListener  Progress listener to receive download progress
     * @param continueExisting  Whether continue existing download entry, if true, it will
     *                          check if exists existing entries with #savePath automatically.
     * @return The request or null if init failed or (re-)initialization failed or some arguments are null
     */
    public DownloadRequest submitDownloadRequest(String url, String savePath, ResponseListener<String> successListener,
                                                 ResponseErrorListener errorListener, ProgressListener progressListener, boolean continueExisting) {
        if (!mInit || mCommonProcessor == null) {
            return null;
        }
        // Unlike the other submit methods, the progress listener is required here.
        if (url == null || savePath == null || successListener == null || errorListener == null
                || progressListener == null) {
            return null;
        }
        DownloadRequest request = new DownloadRequest(url, savePath, successListener, errorListener,
                progressListener, continueExisting);
        mCommonProcessor.add(request);
        return request;
    }

    /**
     * Submit a {@link CacheCleanRequest}, may be blocked for there are many disk io.
     *
     * @param successListener Success listener to receive success
     * @param errorListener   Error listener to receive error
     * @return The request or null if init failed or (re-)initialization failed or some arguments are null
     */
    public CacheCleanRequest submitCacheCleanRequest(ResponseListener<Object> successListener,
                                                     ResponseErrorListener errorListener) {
        if (!mInit || mCommonProcessor == null) {
            return null;
        }
        if (successListener == null || errorListener == null) {
            return null;
        }

        // Cache requests run on the same processor as network requests, so heavy disk work there
        // delays them.
        CacheCleanRequest request = new CacheCleanRequest(mCache, successListener, errorListener);
        mCommonProcessor.add(request);
        return request;
    }

    /**
     * Submit a {@link CacheShrinkRequest}, may be blocked for there are many disk io.
     *
     * @param successListener Success listener to receive success
     * @param errorListener   Error listener to receive error
     * @return The request or null if init failed or (re-)initialization failed or some arguments are null
     */
    public CacheShrinkRequest submitCacheShrinkRequest(ResponseListener<Object> successListener,
                                                       ResponseErrorListener errorListener) {
        if (!mInit || mCommonProcessor == null) {
            return null;
        }
        if (successListener == null || errorListener == null) {
            return null;
        }

        CacheShrinkRequest request = new CacheShrinkRequest(mCache, successListener, errorListener);
        mCommonProcessor.add(request);
        return request;
    }

    /**
     * Submit a {@link StringPostRequest} with JSON content type.
     *
     * @param urlBackup     Request url
     * @param string        Post data
     * @param requestParam  Custom RequestParam object, String RequestParam object is recommended.
     * @param successListener Success listener to receive success
     * @param errorListener   Error listener to receive error
     * @return The request or null if init failed or (re-)initialization failed or some arguments are null
     */
    public StringPostRequest submitStringPostJsonRequest(String urlBackup, String string, RequestParam requestParam,
                                                         ResponseListener<String> successListener, ResponseErrorListener errorListener) {
        if (!mInit || mCommonProcessor == null) {
            return null;
        }
        if (urlBackup == null || requestParam == null || successListener == null || errorListener == null) {
            return null;
        }
        StringPostRequest request = new StringPostRequest(urlBackup, requestParam, successListener, errorListener);
        // The content type is set before the body string, so the body is sent as JSON.
        request.setContentType("application/json");
        request.setString(string);
        mCommonProcessor.add(request);
        return request;
    }

    /**
     * Submit a {@link StringPostRequest}.
     *
     * @param urlBackup     Request url
     * @param string        Post data
     * @param contentType   String content type
     * @param requestParam  Custom RequestParam object, String RequestParam object is recommended.
     * @param successListener Success listener to receive success
     * @param errorListener   Error listener to receive error
     * @return The request or null if init failed or (re-)initialization failed or some arguments are null
     */
    public StringPostRequest submitStringPostJsonRequest(String urlBackup, String string, String contentType,
                                                         RequestParam requestParam, ResponseListener<String> successListener,
                                                         ResponseErrorListener errorListener) {
        if (!mInit || mCommonProcessor == null) {
            return null;
        }
        if (urlBackup == null || requestParam == null || successListener == null || errorListener == null) {
            return null;
        }
        StringPostRequest request = new StringPostRequest(urlBackup, requestParam, successListener, errorListener);
        // A null contentType is passed through as it stands.
        request.setContentType(contentType);
        request.setString(string);
        mCommonProcessor.add(request);
        return request;
    }

    /**
     * Submit a request, this is the least API when the callers need to construct the request themself.
     *
     * @param request The request to be scheduled.
     * @return The request or null if init failed or (re-)initialization failed
     */
    public Request submitRequest(Request request) {
        // The request is not null-checked here.
        if (!mInit || mCommonProcessor == null) {
            return null;
        }
        mCommonProcessor.add(request);
        return request;
    }

    public void setGlobalRequestParameterAppender(GlobalRequestParameterAppender globalRequestParameterAppender) {
        // Not synchronized; the appender is read each time a GET is built, so a change applies
        // only to requests built afterwards.
        this.mGlobalRequestParameterAppender = globalRequestParameterAppender;
    }

    /**
     * Dump the current status of pending and running requests for debug use.
     *
     * @return String dump string
     * @see RequestProcessor#dump()
     */
    public String dump() {
        // Returns null when not initialised, not an empty string.
        if (!mInit || mCommonProcessor == null) {
            return null;
        }
        return mCommonProcessor.dump();
    }

    public boolean isInit() {
        return mInit;
    }

}
