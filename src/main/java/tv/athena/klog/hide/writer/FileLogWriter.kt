/*
 * Forwards log calls to the FileLog bindings once the yylog native library has loaded.
 * loadNativeLibrary must run first; until it succeeds, every other method returns without doing
 * anything. open then opens the log files and records the process id and main-thread id that every
 * write sends along with the caller's tid.
 */
package tv.athena.klog.hide.writer

import android.os.Looper
import android.os.Process
import android.util.Log
import tv.athena.klog.api.LogLevel

/**
 * file log writer
 */
internal object FileLogWriter {
    /**
     * Stays false after a failed load, so a later loadNativeLibrary call tries again.
     */
    private var loaded = false
    /**
     * Zero until open succeeds; writes made before then pass zero for both pid and threadId.
     */
    private var pid = 0
    // 主线程id
    private var threadId: Long = 0

    fun loadNativeLibrary() {
        if (!loaded) {
            loaded = try {
                System.loadLibrary("yylog")
                true
            } catch (e: Throwable) {
                e.printStackTrace()
                Log.w("FileWriter", "load yylog.so failed!!!")
                false
            }
        }
    }

    fun open(
        logDir: String,
        mmapDir: String,
        namePrefix: String,
        fileMaxSize: Int
    ) {
        if (!loaded) {
            return
        }
        FileLog.open(
            logDir, mmapDir, namePrefix, fileMaxSize,
            0
        )
        pid = Process.myPid()
        // Read from the main Looper, so the value is the same whichever thread calls open.
        threadId = Looper.getMainLooper().thread.id
    }

    fun flush() {
        if (!loaded) {
            return
        }
        FileLog.flush(true)
    }

    fun setLevel(level: Int) {
        if (!loaded) {
            return
        }
        FileLog.level(level)
    }

    fun setFileMaxSize(fileMaxSize: Int) {
        if (!loaded) {
            return
        }
        FileLog.fileMaxSize(fileMaxSize)
    }

    fun setConsoleLog(enabled: Boolean) {
        if (!loaded) {
            return
        }
        FileLog.useConsoleLog(enabled)
    }

    /**
     * The five write methods differ only in the LogLevel they pass. tid comes from the caller,
     * while threadId is the stored main-thread id.
     */
    fun writeVerbose(
        tag: String, fileName: String,
        funcName: String, line: Int, tid: Long, msg: String
    ) {
        if (!loaded) {
            return
        }
        FileLog.logWrite(
            LogLevel.verbose(), tag, fileName, funcName, line, pid, tid,
            threadId, msg
        )
    }

    fun writeDebug(
        tag: String, fileName: String,
        funcName: String, line: Int, tid: Long, msg: String
    ) {
        if (!loaded) {
            return
        }
        FileLog.logWrite(
            LogLevel.debug(), tag, fileName, funcName, line, pid, tid,
            threadId, msg
        )
    }

    fun writeInfo(
        tag: String, fileName: String,
        funcName: String, line: Int, tid: Long, msg: String
    ) {
        if (!loaded) {
            return
        }
        FileLog.logWrite(
            LogLevel.info(), tag, fileName, funcName, line, pid, tid,
            threadId, msg
        )
    }

    fun writeWarn(
        tag: String, fileName: String,
        funcName: String, line: Int, tid: Long, msg: String
    ) {
        if (!loaded) {
            return
        }
        FileLog.logWrite(
            LogLevel.warn(), tag, fileName, funcName, line, pid, tid,
            threadId, msg
        )
    }

    fun writeError(
        tag: String,
        fileName: String, funcName: String, line: Int, tid: Long, msg: String
    ) {
        if (!loaded) {
            return
        }
        FileLog.logWrite(
            LogLevel.error(), tag, fileName, funcName, line, pid, tid,
            threadId, msg
        )
    }
}
