package tv.athena.platform

import tv.athena.klog.api.KLog
import tv.athena.util.log.LogDelegate

internal class LogBridge : LogDelegate {
    override fun log(tag: String, format: String, vararg args: Any) {
        // args is passed as one array value, not spread with *.
        KLog.info(tag, format, args)
    }

    override fun log(tag: String, format: String, e: Throwable?, vararg args: Any) {
        // As above, the array goes through as a single argument.
        KLog.error(tag, format, e, args)
    }
}
