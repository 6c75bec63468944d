/*
 * Turns an annotated interface into a proxy whose method calls become requests, and holds the
 * client-wide settings. create returns a dynamic proxy that sends each call to invokeMethod.
 * invokeMethod runs AnnotationParser over the method and parameter annotations to fill a
 * RequestBuilder, builds a RequestImpl and records the response type taken from the generic return
 * type. It then hands the request to the first RequestAdapter factory that accepts that return
 * type. Timeouts, caching, interceptors, DNS and base URL keys are plain fields written through
 * HttpConfigBuilder, whose apply also registers this service with HttpManager.
 */
package tv.athena.http

import android.util.Log
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.Collections
import tv.athena.annotation.ServiceRegister
import tv.athena.core.lifecycle.ServiceLifecycle
import tv.athena.http.api.IDns
import tv.athena.http.api.IHttpConfig
import tv.athena.http.api.IHttpService
import tv.athena.http.api.IRequestInterceptor
import tv.athena.http.api.IResponseInterceptor
import tv.athena.http.api.RequestAdapter
import tv.athena.http.parser.AnnotationParser
import tv.athena.http.report.ReportCodeInterceptor
import tv.athena.util.ClazzTypeUtils

@ServiceRegister(serviceInterface = IHttpService::class)
class HttpService : ServiceLifecycle, IHttpService {
    var retryCount = 0

    var useCache = false

    var useLog = false

    var connectTimeout = 10000L

    var cacheMaxAge = 0L

    var dns: IDns? = null

    var convertToHttps = false

    /**
     * Wrapped by Collections.synchronizedList, so each single add, addAll or get runs under the
     * list's lock.
     */
    val requestInterceptors: MutableList<IRequestInterceptor> = Collections.synchronizedList(mutableListOf())

    val responseInterceptors: MutableList<IResponseInterceptor> = Collections.synchronizedList(mutableListOf())

    /**
     * findAdapter tries factories in list order, so the two added here are asked before any added
     * later through addRequestAdapter.
     */
    val requestAdapterFactories: MutableList<RequestAdapter.Factory> = Collections.synchronizedList(
        mutableListOf<RequestAdapter.Factory>()
    ).apply {
        add(DefaultAdapterFactory())
        add(AdapterDefaults.CallFactory.create())
    }

    /**
     * Stays null until the first putBaseUrl call; AnnotationParser receives it as is, null
     * included.
     */
    var baseUrlMapping: MutableMap<String, String>? = null

    override fun onCreate() {
        // no -op
    }

    /**
     * Each call returns a new builder, yet all builders write straight into this service, so
     * settings reach the fields at once, before apply.
     */
    override fun config(): IHttpConfig {
        return HttpConfigBuilder(this)
    }

    /**
     * Each call on the returned proxy parses annotations and builds a new request afresh; nothing
     * is cached per method.
     */
    override fun <T> create(service: Class<T>): T {
        ClazzTypeUtils.checkServiceClass(service)
        val proxy = Proxy.newProxyInstance(
            service.classLoader,
            arrayOf(service),
            object : InvocationHandler {
                override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any {
                    // Methods declared by Object, such as toString, equals and hashCode, run on
                    // the anonymous handler itself rather than becoming requests; null args become
                    // an empty array for the reflective call.
                    if (method.declaringClass == Any::class.java) {
                        return method.invoke(this, *(args ?: emptyArray<Any>()))
                    }
                    return invokeMethod(method, args)
                }
            }
        )
        return proxy as T
    }

    private fun invokeMethod(method: Method, args: Array<out Any>?): Any {
        val time = System.currentTimeMillis()
        val methodAnnotationArray = method.annotations
        val parameterAnnotationArray = method.parameterAnnotations

        val genericParameterTypes = method.genericParameterTypes

        val requestBuilder = RequestBuilder<Any>()

        for (annotation in methodAnnotationArray) {
            AnnotationParser.parseMethodAnnotation(requestBuilder, annotation, baseUrlMapping, convertToHttps)
        }

        for ((index, parameterAnnotations) in parameterAnnotationArray.withIndex()) {
            // A proxy call to a method with no parameters gets null args, so parsing is skipped;
            // otherwise annotations, generic types and args share one index per parameter.
            if (args != null) {
                AnnotationParser.parseParameters(
                    requestBuilder,
                    parameterAnnotations,
                    genericParameterTypes[index],
                    args[index]
                )
            }
        }

        // 获取方法的返回值类型
        val returnType = method.genericReturnType
        val request = requestBuilder.build()

        val callResponseType = ClazzTypeUtils.getCallResponseType(returnType)
        // Set before adapt because mResponseType is lateinit and reading it unset throws.
        request.mResponseType = callResponseType

        val costTime = System.currentTimeMillis() - time
        Log.d("HttpService", "cost = $costTime ")

        return createAdapter<Any, Any>(returnType, methodAnnotationArray).adapt(request)
    }

    private fun <R, T> createAdapter(
        type: Type,
        annotations: Array<Annotation>
    ): RequestAdapter<R, T> = findAdapter(null, type, annotations)

    /**
     * Passing null starts the search at index 0, because indexOf(null) is -1 and -1 + 1 = 0;
     * passing a listed factory starts just after it, e.g. the one at index 1 gives start 2. The
     * first non-null adapter is returned; if every factory from start on gives null,
     * IllegalArgumentException is thrown.
     */
    private fun <R, T> findAdapter(
        adapterFactory: RequestAdapter.Factory?,
        returnType: Type,
        annotations: Array<Annotation>
    ): RequestAdapter<R, T> {
        val start = requestAdapterFactories.indexOf(adapterFactory) + 1
        val count = requestAdapterFactories.size
        for (i in start until count) {
            val adapter =
                requestAdapterFactories[i].create(returnType, annotations, this) as RequestAdapter<R, T>?
            if (adapter != null) {
                return adapter
            }
        }
        throw IllegalArgumentException("Could not find request adapter ")
    }

    /**
     * Each builder method changes one HttpService field and returns this, and each IHttpConfig
     * override forwards to the matching method, so both call styles change the same service.
     */
    class HttpConfigBuilder(private val httpService: HttpService) : IHttpConfig {

        fun applyLogEnabled(enabled: Boolean): HttpConfigBuilder {
            httpService.useLog = enabled
            return this
        }

        fun applyCacheEnabled(enabled: Boolean): HttpConfigBuilder {
            httpService.useCache = enabled
            return this
        }

        fun applyCacheMaxAge(cacheMaxAge: Long): HttpConfigBuilder {
            httpService.cacheMaxAge = cacheMaxAge
            return this
        }

        fun applyRetryCount(retryCount: Int): HttpConfigBuilder {
            httpService.retryCount = retryCount
            return this
        }

        fun applyHttps(https: Boolean): HttpConfigBuilder {
            httpService.convertToHttps = https
            return this
        }

        fun appendRequestInterceptors(vararg requestInterceptors: IRequestInterceptor):
                HttpConfigBuilder {
            httpService.requestInterceptors.addAll(requestInterceptors)
            return this
        }

        fun appendResponseInterceptors(vararg responseInterceptors: IResponseInterceptor): HttpConfigBuilder {
            httpService.responseInterceptors.addAll(responseInterceptors)
            return this
        }

        fun applyConnectTimeout(timeout: Long): HttpConfigBuilder {
            httpService.connectTimeout = timeout
            return this
        }

        fun applyDns(dns: IDns): HttpConfigBuilder {
            httpService.dns = dns
            return this
        }

        fun addRequestAdapter(requestAdapterFactory: RequestAdapter.Factory): HttpConfigBuilder {
            httpService.requestAdapterFactories.add(requestAdapterFactory)
            return this
        }

        /**
         * A repeated key replaces the earlier URL.
         */
        fun putBaseUrl(key: String, url: String): HttpConfigBuilder {
            if (httpService.baseUrlMapping == null) {
                httpService.baseUrlMapping = Collections.synchronizedMap(mutableMapOf())
            }
            httpService.baseUrlMapping?.put(key, url)
            return this
        }

        /**
         * Each call appends another ReportCodeInterceptor after those already added; two calls
         * with the same code add two interceptors.
         */
        fun addReportInterceptor(reportReturnCode: Int): HttpConfigBuilder {
            httpService.responseInterceptors.add(ReportCodeInterceptor(reportReturnCode))
            return this
        }

        /**
         * Registers this service with HttpManager and returns the same instance, whose fields the
         * builder has already changed.
         */
        override fun apply(): IHttpService {
            return httpService.also { HttpManager.setHttpService(httpService) }
        }

        override fun addRequestAdapterFactory(
            requestAdapterFactory: RequestAdapter.Factory
        ): IHttpConfig {
            return addRequestAdapter(requestAdapterFactory)
        }

        override fun useLog(enabled: Boolean): IHttpConfig {
            return applyLogEnabled(enabled)
        }

        override fun useCache(enabled: Boolean): IHttpConfig {
            return applyCacheEnabled(enabled)
        }

        override fun setCacheMaxAge(cacheMaxAge: Long): IHttpConfig {
            return applyCacheMaxAge(cacheMaxAge)
        }

        override fun setCurrentRetryCount(retryCount: Int): IHttpConfig {
            return applyRetryCount(retryCount)
        }

        override fun addRequestInterceptor(
            requestInterceptors: Array<IRequestInterceptor>
        ): IHttpConfig {
            return appendRequestInterceptors(*requestInterceptors)
        }

        override fun addResponseInterceptor(
            responseInterceptors: Array<IResponseInterceptor>
        ): IHttpConfig {
            return appendResponseInterceptors(*responseInterceptors)
        }

        override fun convertToHttps(enabled: Boolean): IHttpConfig {
            return applyHttps(enabled)
        }

        override fun setConnectTimeout(timeOutMill: Long): IHttpConfig {
            return applyConnectTimeout(timeOutMill)
        }

        override fun dns(dns: IDns): IHttpConfig {
            return applyDns(dns)
        }

        override fun putBaseUrlMapping(key: String, url: String): IHttpConfig {
            return putBaseUrl(key, url)
        }

        override fun reportMatrixReturnCode(reportReturnCode: Int): IHttpConfig {
            return addReportInterceptor(reportReturnCode)
        }
    }
}
