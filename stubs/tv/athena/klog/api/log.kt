// Stand-in for the athena short log calls log.e / log.i (outside SDK), delegating to KLog.
package tv.athena.klog.api

object log {
    @JvmStatic fun i(tag: String, msg: String) = KLog.i(tag, msg)
    @JvmStatic fun e(tag: String, msg: String, tr: Throwable?) = KLog.e(tag, msg, tr)
}
