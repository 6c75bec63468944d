/*
 * Builds the ILogService implementation: each buildAxisPoint call returns a new LogService and
 * ignores the class argument.
 */
package tv.athena.klog.api

import tv.athena.core.service.AxisPointBuilder
import tv.athena.klog.hide.impl.LogService

// 亚轴服务注册: ILogService -> LogService
class `ILogService$$AxisBinder` : AxisPointBuilder<ILogService> {
    override fun buildAxisPoint(c: Class<ILogService>): ILogService {
        return LogService()
    }
}
