/*
 * Collects the pieces of one request and produces a RequestImpl: headers, HTTP params, method,
 * body and multipart parts go straight into the request, while the URL and query string are kept
 * apart and joined only in build.
 */
package tv.athena.http

import android.util.Log
import tv.athena.http.api.IMultipartBody

class RequestBuilder<T : Any> {

    private val request: RequestImpl<T> = RequestImpl()

    private var url: String = ""

    private var baseUrl: String? = null

    private val urlBuilder = StringBuilder()

    private val queryBuilder = StringBuilder()

    fun setBaseUrl(baseUrl: String?) {
        this.baseUrl = baseUrl
    }

    fun addMultipartBody(args: IMultipartBody): RequestBuilder<T> {
        request.addMultipartBody(args)
        return this
    }

    fun addMultipartBodies(args: List<IMultipartBody>): RequestBuilder<T> {
        request.addMultipartBodies(args)
        return this
    }

    /**
     * Each pair is appended as name=value followed by &; names and values are added as given, and
     * buildUrl drops the last &.
     */
    fun appendQuery(params: Map<String, String>): RequestBuilder<T> {
        params.forEach {
            queryBuilder.append(it.key)
            queryBuilder.append("=")
            queryBuilder.append(it.value)
            queryBuilder.append("&")
        }
        return this
    }

    fun appendQueryParam(name: String, value: String): RequestBuilder<T> {
        queryBuilder.append(name)
            .append("=")
            .append(value)
            .append("&")
        return this
    }

    fun addHttpParams(params: Map<String, String>): RequestBuilder<T> {
        request.putHttpParams(params)
        return this
    }

    fun addHttpParam(name: String, value: String): RequestBuilder<T> {
        request.putHttpParam(name, value)
        return this
    }

    fun setUrl(url: String): RequestBuilder<T> {
        Log.e("HttpService:","builder   --url:"+url)
        this.url = url
        return this
    }

    fun addHeader(name: String, value: String): RequestBuilder<T> {
        request.putHeader(name, value)
        return this
    }

    fun addHeaders(headers: Map<String, String>): RequestBuilder<T> {
        request.putHeaders(headers)
        return this
    }

    fun setMethod(method: String): RequestBuilder<T> {
        request.withMethod(method)
        return this
    }

    fun setMultiPartType(multiPartType: String): RequestBuilder<T> {
        request.withMultiPartType(multiPartType)
        return this
    }

    fun setBody(body: Any): RequestBuilder<T> {
        request.body = body
        return this
    }

    /**
     * The URL is set on the request only here, so setUrl, setBaseUrl and query calls must come
     * before build.
     */
    fun build(): RequestImpl<T> {
        request.withUrl(buildUrl())
        return request
    }

    private fun buildUrl(): String {
        val urlBuilder = urlBuilder
        if (baseUrl != null) {
            urlBuilder.append(baseUrl)
        } else {
            urlBuilder.append(url)
        }
        if (queryBuilder.isNotEmpty()) {
            // If the URL already has a query string, the new parameters are appended after it
            // with an "&" in between.
            if (urlBuilder.contains("?").not()) {
                urlBuilder.append("?")
            } else if (!urlBuilder.endsWith('?') && !urlBuilder.endsWith('&')) {
                urlBuilder.append("&")
            }
            // deleteCharAt trims the trailing & that every appended pair leaves; queryBuilder is
            // non-empty here, so the index is at least 0.
            urlBuilder.append(queryBuilder.deleteCharAt(queryBuilder.length - 1))
        }
        return urlBuilder.toString()
    }
}
