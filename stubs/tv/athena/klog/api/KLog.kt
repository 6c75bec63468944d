// Stand-in for the athena KLog facade (outside SDK): routes to the logger set with setLogger, else android.util.Log.
package tv.athena.klog.api

import android.util.Log

/** Receives every KLog line once a logger is set (the platform's file log implementation). */
interface IKLog {
    fun log(level: Int, tag: String, msg: String, tr: Throwable?)
}

object KLog {
    @Volatile
    private var logger: IKLog? = null

    @JvmStatic
    fun setLogger(logger: IKLog?) {
        this.logger = logger
    }

    private fun fmt(format: String, args: Array<out Any?>): String =
        if (args.isEmpty()) format else try {
            String.format(format, *args)
        } catch (e: Exception) {
            format
        }

    @JvmStatic
    fun write(level: Int, tag: String, msg: String, tr: Throwable?) {
        val l = logger
        if (l != null) {
            l.log(level, tag, msg, tr)
        } else {
            Log.println(level, tag, if (tr != null) msg + "\n" + Log.getStackTraceString(tr) else msg)
        }
    }

    @JvmStatic fun v(tag: String, msg: String) = write(LogLevel.verbose(), tag, msg, null)
    @JvmStatic fun d(tag: String, msg: String) = write(LogLevel.debug(), tag, msg, null)
    @JvmStatic fun i(tag: String, msg: String) = write(LogLevel.info(), tag, msg, null)
    @JvmStatic fun w(tag: String, msg: String) = write(LogLevel.warn(), tag, msg, null)
    @JvmStatic @JvmOverloads fun e(tag: String, msg: String, tr: Throwable? = null) = write(LogLevel.error(), tag, msg, tr)

    @JvmStatic fun verbose(tag: String, format: String, vararg args: Any?) = write(LogLevel.verbose(), tag, fmt(format, args), null)
    @JvmStatic fun debug(tag: String, format: String, vararg args: Any?) = write(LogLevel.debug(), tag, fmt(format, args), null)
    @JvmStatic fun info(tag: String, format: String, vararg args: Any?) = write(LogLevel.info(), tag, fmt(format, args), null)
    @JvmStatic fun infoLazy(tag: String, msg: () -> Any?) = write(LogLevel.info(), tag, msg().toString(), null)
    @JvmStatic fun warn(tag: String, format: String, vararg args: Any?) = write(LogLevel.warn(), tag, fmt(format, args), null)
    @JvmStatic fun warn(tag: String, format: String, tr: Throwable?) = write(LogLevel.warn(), tag, format, tr)
    @JvmStatic fun error(tag: String, format: String) = write(LogLevel.error(), tag, format, null)
    @JvmStatic fun error(tag: String, format: String, tr: Throwable?, vararg args: Any?) = write(LogLevel.error(), tag, fmt(format, args), tr)
}
