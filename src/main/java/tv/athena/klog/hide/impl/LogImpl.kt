package tv.athena.klog.hide.impl

import android.os.Process
import android.util.Log
import tv.athena.klog.api.IKLog
import tv.athena.klog.api.LogLevel
import tv.athena.klog.hide.writer.FileLogWriter

/**
 * KLog's logger once the log service is set up: lines at or above the configured level go to the file writer
 * and to logcat.
 */
internal class LogImpl : IKLog {
    override fun log(level: Int, tag: String, msg: String, tr: Throwable?) {
        // Lines below the configured level reach neither the file nor logcat.
        if (level < LogOptions.level) {
            return
        }
        // The stack trace follows the message on its own line.
        val text = if (tr != null) msg + "\n" + Log.getStackTraceString(tr) else msg
        val tid = Process.myTid().toLong()
        // Levels above warn, or ones matching none of these, are written as errors.
        when (level) {
            LogLevel.verbose() -> FileLogWriter.writeVerbose(tag, "", "", 0, tid, text)
            LogLevel.debug() -> FileLogWriter.writeDebug(tag, "", "", 0, tid, text)
            LogLevel.info() -> FileLogWriter.writeInfo(tag, "", "", 0, tid, text)
            LogLevel.warn() -> FileLogWriter.writeWarn(tag, "", "", 0, tid, text)
            else -> FileLogWriter.writeError(tag, "", "", 0, tid, text)
        }
        Log.println(level, tag, text)
    }
}
