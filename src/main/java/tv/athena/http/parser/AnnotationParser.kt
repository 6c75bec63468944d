/*
 * Fills a RequestBuilder from an API method's annotations. parseMethodAnnotation sets GET or POST
 * and the URL from a Get or Post annotation. parseParameters applies each parameter annotation to
 * the argument passed for it. Both ignore annotations of other types.
 */
package tv.athena.http.parser

import java.lang.reflect.Type
import tv.athena.http.RequestBuilder
import tv.athena.http.api.IMultipartBody
import tv.athena.http.api.annotations.Body
import tv.athena.http.api.annotations.Get
import tv.athena.http.api.annotations.GetParamMap
import tv.athena.http.api.annotations.Header
import tv.athena.http.api.annotations.PartList
import tv.athena.http.api.annotations.Post
import tv.athena.http.api.annotations.PostParamMap
import tv.athena.http.api.annotations.Url

/**
 * Turns the annotations of an API method and its parameters into the request: method, URL (a baseUrlMapping key
 * looked up in the configured map, plus the path), headers, query, form fields, parts and body.
 */
object AnnotationParser {

    fun <T : Any> parseMethodAnnotation(
        builder: RequestBuilder<T>,
        annotation: Annotation,
        baseUrlMapping: Map<String, String>?,
        convertToHttps: Boolean
    ) {
        when (annotation) {
            is Get -> {
                builder.setMethod("GET")
                applyUrl(builder, annotation.baseUrlMapping, annotation.url, baseUrlMapping, convertToHttps)
            }
            is Post -> {
                builder.setMethod("POST")
                // Only Post carries a multipart type; Get leaves the builder's setting unchanged.
                builder.setMultiPartType(annotation.multiPartType)
                applyUrl(builder, annotation.baseUrlMapping, annotation.url, baseUrlMapping, convertToHttps)
            }
        }
    }

    private fun <T : Any> applyUrl(
        builder: RequestBuilder<T>,
        key: String,
        path: String,
        baseUrlMapping: Map<String, String>?,
        convertToHttps: Boolean
    ) {
        // With neither key nor path, the builder's base URL is left untouched.
        if (key.isEmpty() && path.isEmpty()) {
            return
        }
        // An empty key, a key missing from the map, or a null map gives an empty base, so the path
        // is used alone.
        val base = if (key.isEmpty()) "" else baseUrlMapping?.get(key) ?: ""
        var url = base + path
        if (convertToHttps && url.startsWith("http://")) {
            url = "https://" + url.substring("http://".length)
        }
        builder.setBaseUrl(url)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> parseParameters(builder: RequestBuilder<T>, annotations: Array<Annotation>, type: Type, arg: Any?) {
        // One parameter may carry several annotations, and each is applied; apart from Url, a null
        // argument leaves the builder unchanged.
        for (annotation in annotations) {
            when (annotation) {
                is Url -> builder.setUrl(arg.toString())
                is Header -> if (arg != null) builder.addHeader(annotation.key, arg.toString())
                is Body -> if (arg != null) builder.setBody(arg)
                is GetParamMap -> if (arg != null) builder.appendQuery(arg as Map<String, String>)
                is PostParamMap -> if (arg != null) builder.addHttpParams(arg as Map<String, String>)
                is PartList -> if (arg != null) builder.addMultipartBodies(arg as List<IMultipartBody>)
            }
        }
    }
}
