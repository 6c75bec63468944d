/*
 * Builds the IHttpService implementation: each buildAxisPoint call returns a new HttpService and
 * ignores the class argument.
 */
package tv.athena.http.api

import tv.athena.core.service.AxisPointBuilder
import tv.athena.http.HttpService

// 亚轴服务注册: IHttpService -> HttpService (@ServiceRegister)
class `IHttpService$$AxisBinder` : AxisPointBuilder<IHttpService> {
    override fun buildAxisPoint(c: Class<IHttpService>): IHttpService {
        return HttpService()
    }
}
