// Stand-in for the athena klog Logger facade (outside SDK): the same lines under another name, delegating to KLog.
package tv.athena.klog.api

object Logger {
    @JvmStatic fun info(tag: String, format: String, vararg args: Any?) = KLog.info(tag, format, *args)
}
