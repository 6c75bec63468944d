/*
 * Sends log messages to an installed LogDelegate, passing the raw format and arguments. When no
 * delegate is set, it formats them with StringFormatter and writes to android.util.Log. The
 * delegate is one shared field replaced by setDelegate, and passing null restores Log output.
 */
package tv.athena.util.log

import android.util.Log
import tv.athena.util.text.StringFormatter

object Logger {
    private var delegate: LogDelegate? = null

    fun setDelegate(delegate: LogDelegate?) {
        this.delegate = delegate
    }

    @JvmStatic
    fun info(tag: String, format: String, vararg args: Any) {
        if (delegate != null) {
            delegate?.log(tag, format, *args)
        } else {
            Log.i(tag, StringFormatter.format(format, *args))
        }
    }

    @JvmStatic
    fun error(tag: String, format: String, throwable: Throwable? = null, vararg args: Any) {
        if (delegate != null) {
            delegate?.log(tag, format, throwable, *args)
        } else {
            // The throwable's stack trace is appended to the format string itself, and the
            // combined text is then formatted with args.
            Log.e(tag, StringFormatter.format(if (throwable != null) format + " \n" + "Exception occurs at " + Log.getStackTraceString(throwable) else format, *args))
        }
    }
}
