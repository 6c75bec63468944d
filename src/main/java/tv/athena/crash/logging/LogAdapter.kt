/*
 * Adapts the crash-report library's ILog interface to KLog, putting "TAG" in place of a null tag
 * and "msg=null" in place of a null message.
 */
package tv.athena.crash.logging

import com.yy.sdk.crashreport.ILog
import tv.athena.klog.api.KLog

class LogAdapter : ILog {

    override fun i(tag: String?, msg: String?) {
        KLog.i((tag ?: "TAG"), (msg ?: "msg=null"))
    }

    /**
     * Like the v, w and d overloads that take a Throwable, this logs through KLog.e, so passing an
     * exception raises the entry to error level.
     */
    override fun i(tag: String?, msg: String?, tr: Throwable?) {
        KLog.e((tag ?: "TAG"), (msg ?: "msg=null"), tr);
    }

    override fun w(tag: String?, msg: String?) {
        KLog.w((tag ?: "TAG"), (msg ?: "msg=null"))
    }

    override fun w(tag: String?, msg: String?, tr: Throwable?) {
        KLog.e((tag ?: "TAG"), (msg ?: "msg=null"), tr)
    }

    override fun w(tag: String?, tr: Throwable?) {
        // Only the stack frames are logged, joined by newlines, without the exception's type or
        // message; a null throwable logs "msg=null".
        KLog.w(tag ?: "TAG", tr?.stackTrace?.joinToString("\n") ?: "msg=null")
    }

    override fun v(tag: String?, msg: String?) {
        KLog.v(tag ?: "TAG", msg ?: "msg=null")
    }

    override fun v(tag: String?, msg: String?, tr: Throwable?) {
        KLog.e(tag ?: "TAG", msg ?: "msg=null", tr);
    }

    override fun e(tag: String?, msg: String?) {
        KLog.e(tag ?: "TAG", msg ?: "msg=null")
    }

    override fun e(tag: String?, msg: String?, tr: Throwable?) {
        KLog.e(tag ?: "TAG", msg ?: "msg=null", tr)
    }

    override fun d(tag: String?, msg: String?) {
        KLog.d(tag ?: "TAG", msg ?: "msg=null")
    }

    override fun d(tag: String?, msg: String?, tr: Throwable?) {
        KLog.e(tag ?: "TAG", msg ?: "msg=null", tr);
    }
}
