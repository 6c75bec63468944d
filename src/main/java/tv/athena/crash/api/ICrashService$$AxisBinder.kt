/*
 * Builds the ICrashService implementation: each buildAxisPoint call returns a new CrashService and
 * ignores the class argument.
 */
package tv.athena.crash.api

import tv.athena.core.service.AxisPointBuilder
import tv.athena.crash.internal.CrashService

// 亚轴服务注册: ICrashService -> CrashService (@ServiceRegister)
class `ICrashService$$AxisBinder` : AxisPointBuilder<ICrashService> {
    override fun buildAxisPoint(c: Class<ICrashService>): ICrashService {
        return CrashService()
    }
}
