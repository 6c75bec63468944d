// Stand-in for the athena return-code report interceptor (outside SDK; the statistics server is not reached).
package tv.athena.http.report

import tv.athena.http.api.IRequest
import tv.athena.http.api.IResponse
import tv.athena.http.api.IResponseInterceptor

class ReportCodeInterceptor(private val reportReturnCode: Int) : IResponseInterceptor {
    override fun intercept(request: IRequest<*>, response: IResponse<*>?, costTime: Long, e: Exception?) {
    }
}
