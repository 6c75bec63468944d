/*
 * Adapts an HTTP callback to a source's lambdas. A non-null result goes to onResponse. A null
 * result or a transport failure goes to onError, which may be absent.
 */
package tv.athena.config.manager.data

import tv.athena.http.api.IRequest
import tv.athena.http.api.IResponse
import tv.athena.http.api.callback.ICallback

class ResponseCallback(
    private val onError: ((Throwable?) -> Unit)?,
    private val onResponse: (ConfigResponse) -> Unit,
) : ICallback<ConfigResponse> {
    override fun onResponse(response: IResponse<out ConfigResponse>) {
        val result = response.result
        if (result == null) {
            onError?.invoke(Exception("ConfigResponse is null"))
            return
        }
        onResponse.invoke(result)
    }

    override fun onFailure(request: IRequest<ConfigResponse>, t: Throwable?) {
        onError?.invoke(t)
    }
}
