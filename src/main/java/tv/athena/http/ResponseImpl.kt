/*
 * Holds one HTTP answer and turns its body into the request's response type the first time result
 * is read. A String type reads the whole text, an InputStream type hands out the byte stream, any
 * other type goes through Gson, and a null type yields null.
 */
package tv.athena.http

import com.google.gson.Gson
import java.io.InputStream
import java.lang.reflect.Type
import okhttp3.ResponseBody
import tv.athena.http.api.IResponse

/**
 * An HTTP answer: status code, headers and the body, read as the request's response type (String, InputStream,
 * or JSON into any other type).
 */
class ResponseImpl<T>(private val responseType: Type?) : IResponse<T> {
    var code: Int = 0

    var responseBody: ResponseBody? = null

    val headerMap: MutableMap<String, String> = LinkedHashMap()

    override val statusCode: Int
        get() = code

    override val headers: Map<String, String>
        get() = headerMap

    /**
     * Tries the exact name first, then its lowercase form, so Content-Type is also found under
     * content-type.
     */
    override fun getHeader(name: String): String? = headerMap[name] ?: headerMap[name.lowercase()]

    private var parsed = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override val result: T?
        get() {
            // The parse runs once and the value is cached, since an OkHttp body can be read only
            // once.
            if (!parsed) {
                parsed = true
                val body = responseBody ?: return null
                value = when (responseType) {
                    String::class.java -> body.string() as T
                    InputStream::class.java -> body.byteStream() as T
                    null -> null
                    else -> Gson().fromJson<T>(body.charStream(), responseType)
                }
            }
            return value
        }

    override fun toString(): String = "ResponseImpl(code=$code, headers=$headerMap)"
}
