/*
 * Holds the state of one request (URL, method, headers, params, body, multipart parts, progress
 * listener and response type) and sends it through HttpManager, either blocking or with a
 * callback. The IRequest setters forward to the with/put methods and return the same object, so
 * calls can be chained. The OkHttp Call kept in call is what cancel and isCanceled act on.
 */
package tv.athena.http

import java.lang.reflect.Type
import okhttp3.Call
import tv.athena.http.api.IMultipartBody
import tv.athena.http.api.IRequest
import tv.athena.http.api.IResponse
import tv.athena.http.api.IUpLoadRequest
import tv.athena.http.api.callback.ICallback
import tv.athena.http.api.callback.IProgressListener

class RequestImpl<T : Any> : IUpLoadRequest<T> {

    override fun setUrl(url: String): IRequest<T> {
        return this.withUrl(url)
    }

    var mUrl: String = ""
        private set

    override val url: String
        get() = mUrl

    override fun setMethod(method: String): IRequest<T> {
        return this.withMethod(method)
    }

    /**
     * Defaults to GET until withMethod or setMethod changes it.
     */
    var mMethod: String = "GET"
        private set

    override val method: String
        get() = mMethod

    /**
     * Header and param maps stay null until the first non-null put, then become LinkedHashMaps, so
     * they keep insertion order and a repeated key replaces its value while keeping its place.
     */
    var mHeaders: MutableMap<String, String>? = null
        private set

    override val headers: MutableMap<String, String>?
        get() = mHeaders

    override fun addHeaders(headers: Map<String, String>): IRequest<T> {
        return this.putHeaders(headers)
    }

    override fun addHeader(key: String, value: String): IRequest<T> {
        return this.putHeader(key, value)
    }

    var mParams: MutableMap<String, String>? = null
        private set

    override val httpParams: MutableMap<String, String>?
        get() = mParams

    override fun addHttpParams(params: Map<String, String>): IRequest<T> {
        return this.putHttpParams(params)
    }

    override fun addHttpParam(key: String, value: String): IRequest<T> {
        return this.putHttpParam(key, value)
    }

    /**
     * Created on the first addMultipartBody or addMultipartBodies call; an empty list passed to
     * addMultipartBodies still creates it.
     */
    var multipartBodies: MutableList<IMultipartBody>? = null

    var multiPartType: String? = null

    var startTime: Long = 0

    var body: Any? = null

    var progressListener: IProgressListener? = null

    override fun setProgressListener(listener: IProgressListener): IRequest<T> {
        return this.withProgressListener(listener)
    }

    override fun execute(): IResponse<T>? {
        return HttpManager.execute(this)
    }

    override fun enqueue(callback: ICallback<T>) {
        HttpManager.enqueue(this, callback)
    }

    /**
     * HttpService.invokeMethod sets this right after build; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mResponseType: Type

    internal var executed = false

    internal var call: Call? = null

    /**
     * With no Call assigned, nothing is cancelled and false is returned; otherwise the result is
     * the Call's own isCanceled after cancel.
     */
    override fun cancel(): Boolean {
        call?.cancel()
        return call?.isCanceled() ?: false
    }

    override fun isCanceled(): Boolean {
        return call?.isCanceled() ?: false
    }

    fun withUrl(url: String): RequestImpl<T> {
        this.mUrl = url
        return this
    }

    fun withMethod(method: String): RequestImpl<T> {
        this.mMethod = method
        return this
    }

    /**
     * A null map is ignored and leaves mHeaders as it was, null included.
     */
    fun putHeaders(headers: Map<String, String>?): RequestImpl<T> {
        if (headers != null) {
            ensureHeaders()
            this.mHeaders?.putAll(headers)
        }
        return this
    }

    override fun getHeader(name: String): String? {
        return this.mHeaders?.get(name)
    }

    /**
     * A null value is skipped rather than stored, so it neither adds the name nor removes an
     * earlier value.
     */
    fun putHeader(name: String, value: String?): RequestImpl<T> {
        if (value != null) {
            ensureHeaders()
            this.mHeaders?.put(name, value)
        }
        return this
    }

    private fun ensureHeaders(): Unit {
        if (this.mHeaders == null) {
            this.mHeaders = LinkedHashMap<String, String>()
        }
    }

    override fun getHttpParam(name: String): String? {
        return this.mParams?.get(name)
    }

    fun putHttpParams(params: Map<String, String>?): RequestImpl<T> {
        if (params != null) {
            ensureHttpParams()
            this.mParams?.putAll(params)
        }
        return this
    }

    fun putHttpParam(name: String, value: String?): RequestImpl<T> {
        if (value != null) {
            ensureHttpParams()
            this.mParams?.put(name, value)
        }
        return this
    }

    private fun ensureHttpParams() {
        if (this.mParams == null) {
            this.mParams = LinkedHashMap<String, String>()
        }
    }

    fun addMultipartBody(args: IMultipartBody): RequestImpl<T> {
        if (this.multipartBodies == null) {
            this.multipartBodies = ArrayList()
        }
        this.multipartBodies?.add(args)
        return this
    }

    fun addMultipartBodies(args: List<IMultipartBody>): RequestImpl<T> {
        if (this.multipartBodies == null) {
            this.multipartBodies = ArrayList()
        }
        this.multipartBodies?.addAll(args)
        return this
    }

    fun withProgressListener(progressListener: IProgressListener): RequestImpl<T> {
        this.progressListener = progressListener
        return this
    }

    fun withMultiPartType(multiPartType: String): RequestImpl<T> {
        this.multiPartType = multiPartType
        return this
    }

    override fun toString(): String {
        return "RequestImpl(mUrl='$mUrl', mMethod='$mMethod', mHeaders=$mHeaders, mParams=$mParams, mIsExecuted=$executed,  mMultiPartType=$multiPartType)"
    }
}
