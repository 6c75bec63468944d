// Stand-in for the athena HTTP API interfaces (outside SDK); the implementation is the platform's tv.athena.http.
package tv.athena.http.api

import java.io.File
import java.lang.reflect.Type
import tv.athena.http.api.callback.ICallback
import tv.athena.http.api.callback.IProgressListener

interface IRequest<T> {
    val url: String
    val method: String
    val headers: MutableMap<String, String>?
    val httpParams: MutableMap<String, String>?
    fun setUrl(url: String): IRequest<T>
    fun setMethod(method: String): IRequest<T>
    fun addHeaders(headers: Map<String, String>): IRequest<T>
    fun addHeader(key: String, value: String): IRequest<T>
    fun getHeader(name: String): String?
    fun addHttpParams(params: Map<String, String>): IRequest<T>
    fun addHttpParam(key: String, value: String): IRequest<T>
    fun getHttpParam(name: String): String?
    fun execute(): IResponse<T>?
    fun enqueue(callback: ICallback<T>)
    fun cancel(): Boolean
    fun isCanceled(): Boolean
}

interface IUpLoadRequest<T> : IRequest<T> {
    fun setProgressListener(listener: IProgressListener): IRequest<T>
}

interface IResponse<T> {
    val statusCode: Int
    val result: T?
    val headers: Map<String, String>
    fun getHeader(name: String): String?
}

interface IMultipartBody {
    val mimeType: String
    val name: String
    val fileName: String?
    val file: File
}

class MultipartBodyImpl(
    override val mimeType: String,
    override val name: String,
    override val fileName: String?,
    override val file: File
) : IMultipartBody

interface IDns {
    /** Addresses for the host, or null/empty to use the system lookup. */
    fun lookup(hostname: String): List<String>?
}

interface IRequestInterceptor {
    /** False stops the request. */
    fun intercept(request: IRequest<*>): Boolean
}

interface IResponseInterceptor {
    fun intercept(request: IRequest<*>, response: IResponse<*>?, costTime: Long, e: Exception?)
}

interface RequestAdapter<R, T> {
    fun responseType(): Type
    fun adapt(request: IRequest<R>): T

    interface Factory {
        fun create(returnType: Type, annotations: Array<Annotation>, httpService: IHttpService): RequestAdapter<*, *>?
    }
}

interface IHttpService {
    fun config(): IHttpConfig
    fun <T> create(service: Class<T>): T
}

interface IHttpConfig {
        fun apply(): IHttpService
        fun addRequestAdapterFactory(requestAdapterFactory: RequestAdapter.Factory): IHttpConfig
        fun useLog(enabled: Boolean): IHttpConfig
        fun useCache(enabled: Boolean): IHttpConfig
        fun setCacheMaxAge(cacheMaxAge: Long): IHttpConfig
        fun setCurrentRetryCount(retryCount: Int): IHttpConfig
        fun addRequestInterceptor(requestInterceptors: Array<IRequestInterceptor>): IHttpConfig
        fun addResponseInterceptor(responseInterceptors: Array<IResponseInterceptor>): IHttpConfig
        fun convertToHttps(enabled: Boolean): IHttpConfig
        fun setConnectTimeout(timeOutMill: Long): IHttpConfig
        fun dns(dns: IDns): IHttpConfig
        fun putBaseUrlMapping(key: String, url: String): IHttpConfig
        fun reportMatrixReturnCode(reportReturnCode: Int): IHttpConfig
}
