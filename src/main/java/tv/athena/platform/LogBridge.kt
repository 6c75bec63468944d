package tv.athena.platform

import tv.athena.klog.api.KLog
import tv.athena.util.log.LogDelegate

internal class LogBridge : LogDelegate {
    override fun log(tag: String, format: String, vararg args: Any) {
        // args is spread with * into the varargs.
        KLog.info(tag, format, *args)
    }

    override fun log(tag: String, format: String, e: Throwable?, vararg args: Any) {
        // As above, the array is spread into the varargs.
        KLog.error(tag, format, e, *args)
    }
}
