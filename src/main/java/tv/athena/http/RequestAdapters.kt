/*
 * Two RequestAdapter factories. DefaultAdapterFactory takes API methods returning IRequest or
 * IUpLoadRequest and hands the built request back unchanged. AdapterDefaults.CallFactory takes any
 * non-void return type and answers with the executed request's result.
 */
package tv.athena.http

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import tv.athena.http.api.IHttpService
import tv.athena.http.api.IRequest
import tv.athena.http.api.IUpLoadRequest
import tv.athena.http.api.RequestAdapter

/** Hands the built request back as it is, for API methods returning IRequest<T> or IUpLoadRequest<T>. */
class DefaultAdapterFactory : RequestAdapter.Factory {
    override fun create(returnType: Type, annotations: Array<Annotation>, httpService: IHttpService): RequestAdapter<*, *>? {
        // For IRequest<User> the raw type is IRequest; a type without parameters is compared as it
        // is.
        val raw = (returnType as? ParameterizedType)?.rawType ?: returnType
        if (raw != IRequest::class.java && raw != IUpLoadRequest::class.java) {
            return null
        }
        // The first type argument is the response type, so IRequest<User> gives User.
        val responseType = (returnType as ParameterizedType).actualTypeArguments[0]
        return object : RequestAdapter<Any, IRequest<Any>> {
            override fun responseType(): Type = responseType
            override fun adapt(request: IRequest<Any>): IRequest<Any> = request
        }
    }
}

object AdapterDefaults {
    /** Runs the request at once and returns its answer, for API methods returning the answer type itself. */
    object CallFactory {
        @JvmStatic
        fun create(): RequestAdapter.Factory = object : RequestAdapter.Factory {
            override fun create(returnType: Type, annotations: Array<Annotation>, httpService: IHttpService): RequestAdapter<*, *>? {
                if (returnType == Void.TYPE) {
                    return null
                }
                return object : RequestAdapter<Any, Any?> {
                    override fun responseType(): Type = returnType
                    /**
                     * Yields the result of the executed response, or null when execute returns
                     * null.
                     */
                    override fun adapt(request: IRequest<Any>): Any? = request.execute()?.result
                }
            }
        }
    }
}
