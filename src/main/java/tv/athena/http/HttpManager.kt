/*
 * Keeps one shared OkHttp client built from an HttpService and runs request objects through it,
 * either blocking in execute or in the background in enqueue. setHttpService must run first,
 * because both lateinit fields are read by every later call. Each request first passes the
 * service's request interceptors. buildCall then turns its url, headers, method and body into an
 * OkHttp call. toResponse copies the code, body and headers into a response object and tells the
 * response interceptors how many milliseconds the request took.
 */
package tv.athena.http

import android.util.Log
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import tv.athena.http.api.IMultipartBody
import tv.athena.http.api.IResponse
import tv.athena.http.api.callback.ICallback
import tv.athena.http.interceptor.CacheInterceptor
import tv.athena.http.interceptor.DnsInterceptor
import tv.athena.http.interceptor.NetworkCacheInterceptor
import tv.athena.http.interceptor.TimeoutInterceptor
import tv.athena.klog.api.KLog
import tv.athena.util.ContextHolder
import tv.athena.util.FileUtil2
import tv.athena.util.JsonUtil

internal object HttpManager {


    val TAG = "HttpManager"

    lateinit var mHttpService: HttpService

    lateinit var mOkHttpClient: OkHttpClient

    object HttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            KLog.debug("HttpLog", " $message")
        }

    }

    /**
     * Calling this again replaces the service and builds a new client; calls already made keep the
     * client that created them.
     */
    fun setHttpService(httpService: HttpService) {
        mHttpService = httpService;
        buildClient()
    }

    fun buildClient() {
        val builder = OkHttpClient.Builder()
        builder.followRedirects(true)
        builder.retryOnConnectionFailure(true)
        // connectTimeout is read as seconds, so a value of 15 gives a 15 second connect limit.
        builder.connectTimeout(mHttpService.connectTimeout.toLong(), TimeUnit.SECONDS)
        val dns = mHttpService.dns
        if (null != dns) {
            builder.dns(DnsInterceptor(dns))
        }

        //出现故障，最大重试次数
        if (mHttpService.retryCount > 0) {
            // Only a retryCount above zero adds this interceptor; zero or a negative value leaves
            // it out.
            builder.addInterceptor(TimeoutInterceptor(mHttpService.retryCount))
        }

        if (mHttpService.useCache) {
            Log.d(TAG, "network cache filePath ${FileUtil2.getCacheDir(ContextHolder.getContext())}")
            val cacheDirectory = File("${FileUtil2.getCacheDir(ContextHolder.getContext())}", "network")
            // 10 * 1024 * 1024 = 10,485,760 bytes is the most the disk cache in the "network"
            // subfolder may hold.
            val cacheSize = 10 * 1024 * 1024 // 10 MiB
            // The same cacheMaxAge goes to both interceptors below: the network interceptor sees
            // responses as they come off the wire, and the application interceptor runs once per
            // call.
            val cache = Cache(cacheDirectory, cacheSize.toLong())
            //设置缓存
            builder.cache(cache)
            //设置离线缓存拦截器
            builder.addNetworkInterceptor(NetworkCacheInterceptor(mHttpService.cacheMaxAge))
            //设置在线缓存拦截器
            builder.addInterceptor(CacheInterceptor(mHttpService.cacheMaxAge))
        }
        //是否打印日志
        if (mHttpService.useLog) {
            //这里使用日志拦截器 HttpLoggingInterceptor 来打印日志。
            val loggingInterceptor = HttpLoggingInterceptor(HttpLogger)
            // BASIC logs only the request and response lines, with no headers or bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
            builder.addInterceptor(loggingInterceptor)
        }

        mOkHttpClient = builder.build();
    }


    /**
     * Returns null when a request interceptor stops the request or when the call throws. Any other
     * status, such as 404, is still returned as a response.
     */
    fun <T : Any> execute(request: RequestImpl<T>): IResponse<T>? {
        if (!runRequestInterceptors(request)) {
            return null
        }

        request.call = buildCall(request)
        val response: Response?
        var resp: ResponseImpl<T>? = null
        try {
            response = request.call?.execute()
            resp = toResponse(request, response)

        } catch (e: Exception) {
            KLog.error(TAG, "execute onResponse()->  :HTTP ERROR  ", e)
        }
        return resp
    }

    /**
     * A stopped request goes to onFailure without any response interceptor being told.
     */
    fun <T : Any> enqueue(requestImpl: RequestImpl<T>, callback: ICallback<T>) {
        if (!runRequestInterceptors(requestImpl)) {
            callback.onFailure(requestImpl, Exception("requestInterceptors make this request stop "))
            return
        }
        requestImpl.call = buildCall(requestImpl);
        requestImpl.call?.enqueue(CallbackAdapter(requestImpl, callback))
    }

    class CallbackAdapter<T : Any> constructor(private val requestImpl: RequestImpl<T>, private val callback: ICallback<T>) : Callback {

        /**
         * Response interceptors get a null response and the IOException, so they can tell a
         * transport failure from an HTTP status.
         */
        override fun onFailure(call: Call?, e: IOException?) {
            Log.w(TAG, "onFailure =  $requestImpl Error  = ${e?.message}")
            notifyResponseInterceptors(requestImpl, null, e)
            callback.onFailure(requestImpl, e)
        }

        override fun onResponse(call: Call?, response: Response?) {
            val iResponse = toResponse(requestImpl, response)
            Log.i(TAG, "onResponse = $iResponse")
            // Only 200 to 299 counts as success. A 304, for example, goes to onFailure, even
            // though toResponse has already notified the response interceptors.
            if (iResponse.code in 200..299) { //成功
                callback.onResponse(iResponse)
            } else {
                callback.onFailure(requestImpl, Exception("HTTP ERROR CODE ${iResponse.code}"))
            }
        }
    }

    private fun <T : Any> toResponse(h: RequestImpl<T>, response: Response?): ResponseImpl<T> {
        val resp: ResponseImpl<T> = ResponseImpl(h.mResponseType)
        if (response != null) {
            resp.code = response.code()
            resp.responseBody = response.body()
            val headers = response.headers()
            if (headers != null) {
                for ((key, value) in headers.toMultimap()) {
                    // Only the first value of each header name is kept, so with two Set-Cookie
                    // headers the second is lost.
                    resp.headerMap[key] = value[0]
                }
            }
        }
        notifyResponseInterceptors(h, resp, null)
        return resp
    }

    private fun <T : Any> runRequestInterceptors(h: RequestImpl<T>): Boolean {
        for (interptor in mHttpService.requestInterceptors) {
            // The first interceptor that returns false ends the loop. Later interceptors do not
            // run, and executed and startTime stay unset.
            if (!interptor.intercept(h)) {
                return false
            }
        }
        h.executed = true
        // notifyResponseInterceptors passes now minus this start time as the elapsed ms.
        h.startTime = System.currentTimeMillis()
        Log.i(TAG, "Request = $h ")
        return true
    }

    private fun <T : Any> notifyResponseInterceptors(h: RequestImpl<T>, resp: ResponseImpl<*>?, e: IOException?) {
        for (interptor in mHttpService.responseInterceptors) {
            // The third argument is the elapsed time in milliseconds since runRequestInterceptors
            // set startTime.
            interptor.intercept(h, resp, System.currentTimeMillis() - h.startTime, e)
        }
    }

    private fun <T : Any> buildCall(h: RequestImpl<T>): Call {
        val client = mOkHttpClient
        val requestBuilder = Request.Builder()
        requestBuilder.url(h.url)

        val headerMap = h.headers
        if (headerMap != null) {
            val headers = ArrayList<Request.Builder>()
            for ((key, value) in headerMap) {
                val builder = requestBuilder.addHeader(key, value)
                if (builder != null) {
                    headers.add(builder)
                }
            }
        }

        val requestBody = buildRequestBody(h)
        //请求body
        requestBuilder.method(h.method, requestBody)
        return client.newCall(requestBuilder.build())
    }


    private val JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8")


    /**
     * 根据multipart、表单参数或json body构建请求体
     */
    private fun <T : Any> buildRequestBody(h: RequestImpl<T>): RequestBody? {
        // Multipart takes precedence over a plain form. A non-null body that converts to JSON
        // replaces both and returns early, so it skips the progress wrapper.
        var requestBody: RequestBody? = null
        //请求为multipart/form-data
        if (h.multipartBodies != null) {
            val mpbBuilder: MultipartBody.Builder = MultipartBody.Builder()
            val mediaType = MediaType.parse(h.multiPartType)
            if (mediaType != null) {
                mpbBuilder.setType(mediaType)
            }
            //也许有多个，暂时使用这样的方法
            val multipartBodies: List<IMultipartBody>? = h.multipartBodies
            multipartBodies?.forEach {
                // Each part is sent as a file with its own mimeType, under its given field name
                // and file name.
                mpbBuilder.addFormDataPart(it.name, it.fileName, RequestBody.create(MediaType.parse(it.mimeType), it.file))
            }

            // In multipart mode, the form params become extra text parts next to the files.
            h.httpParams?.forEach {
                mpbBuilder.addFormDataPart(it.key, it.value)
            }
            requestBody = mpbBuilder.build()
        } else if (h.httpParams != null) { //普通表单
            //创建一个FormBody.Builder
            val builder = FormBody.Builder()
            h.httpParams?.forEach {
                builder.add(it.key, it.value)
            }
            requestBody = builder.build()
        }


        //请求为json
        if (h.body != null) {
            if (h.body is String) {
                // A String body is sent exactly as given, labelled as JSON, without being checked.
                return RequestBody.create(JSON_MEDIA_TYPE, h.body as String)
            } else {
                try {
                    // Any other body is serialised. If the result is null or serialising throws,
                    // the method falls through and returns the multipart or form body, or null if
                    // neither was built.
                    var json = JsonUtil.toJson(h.body!!)
                    if (json != null) {
                        return RequestBody.create(JSON_MEDIA_TYPE, json)
                    }
                } catch (e: Exception) {
                    KLog.warn(TAG, "buildRequestBody()->   : body parse json error")
                }
            }
        }

        //监听文件上传进度
        if (h.progressListener != null && requestBody != null) {
            // Upload progress is reported only for multipart or form bodies, never for JSON
            // bodies.
            requestBody = ProgressRequestBody(requestBody, h.progressListener)
        }
        return requestBody
    }

}
