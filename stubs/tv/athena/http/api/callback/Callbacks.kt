// Stand-in for the athena HTTP callback interfaces (outside SDK).
package tv.athena.http.api.callback

import tv.athena.http.api.IRequest
import tv.athena.http.api.IResponse

interface ICallback<T> {
    fun onResponse(response: IResponse<out T>)
    fun onFailure(request: IRequest<T>, t: Throwable?)
}

fun interface IProgressListener {
    fun onProgressChange(current: Long, total: Long)
}
