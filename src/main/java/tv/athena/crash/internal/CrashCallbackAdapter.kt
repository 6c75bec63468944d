/*
 * Receives the crash reporter's three crash callbacks, attaches recent log files before a crash
 * report and forwards each stage to an optional ICrashCallback. It shares anrLogList with the ANR
 * listener in CrashService. The identity of that list object tells this handler whether the
 * current user log list came from an ANR and may be replaced.
 */
package tv.athena.crash.internal

import com.yy.sdk.crashreport.CrashReport
import tv.athena.core.service.ServiceLocator
import tv.athena.crash.api.ICrashCallback
import tv.athena.klog.api.ILogService
import tv.athena.klog.api.Logger

/**
 * CrashReport.CrashCallback适配器。处理crash回调。
 *
 */
internal object CrashCallbackAdapter : CrashReport.CrashCallback {

    /**
     * Set through CrashConfigImpl.setCrashCallback; while it is null, the on* methods do nothing.
     */
    private var callback: ICrashCallback? = null

    /**
     * The list the ANR handler set last. It holds only the logs from before that ANR, so a crash
     * collects its own over it.
     */
    var anrLogList: List<String>? = null

    fun setCallback(callback: ICrashCallback?) {
        this.callback = callback
    }

    override fun preCrashCallback(isNativeCrash: Boolean, dumpFile: String?, dumpSymbolFile: String?, logFile: String?) {
        // Records the crash before any log handling, so the count does not depend on whether logs
        // are found.
        CrashFrequency.record()
        Logger.info("CrashCallbackAdapter", "preCrashCallback")
        // Logs are attached only when no list was set or the ANR handler set it, so a list set
        // through CrashConfigImpl takes priority.
        if (CrashReport.getUserLogList() == null || CrashReport.getUserLogList() === anrLogList) {
            // The log service is flushed before its file list is read.
            ServiceLocator.getService(ILogService::class.java)?.flush()
            val logs = ServiceLocator.getService(ILogService::class.java)?.fileLogList()
            if (logs != null) {
                //倒序遍历，只取最后五个日志
                val list = mutableListOf<String>()
                // Walks from the end of the file list and takes at most five paths: with seven
                // files it adds indexes 6 down to 2, and with three files it adds all of them,
                // last index first.
                var i = logs.size - 1
                var tracef = 5
                while (i >= 0 && tracef > 0) {
                    list.add(logs[i].absolutePath)
                    tracef--
                    i--
                }
                // When the current list came from an ANR, this replaces the ANR's two files with
                // up to five.
                CrashReport.setUserLogList(list)
            }
        }
        // The user callback runs after the logs are chosen, whether or not any were set.
        onPreCrash(isNativeCrash, dumpFile, dumpSymbolFile, logFile)
    }

    override fun crashCallback(crashId: String?, isNativeCrash: Boolean, dumpFile: String?, dumpSymbolFile: String?, logFile: String?) {
        // The crash and after-crash stages are forwarded to the user callback unchanged.
        onCrash(crashId, isNativeCrash, dumpFile, dumpSymbolFile, logFile)
    }

    override fun afterCrashCallback(crashId: String?, isNativeCrash: Boolean, dumpFile: String?, dumpSymbolFile: String?, logFile: String?) {
        onAfterCrash(crashId, isNativeCrash, dumpFile, dumpSymbolFile, logFile)
    }

    fun onPreCrash(isNativeCrash: Boolean, dumpFile: String?, dumpSymbolFile: String?, logFile: String?) {
        callback?.preCrashCallback(isNativeCrash, dumpFile, dumpSymbolFile, logFile)
    }

    fun onCrash(crashId: String?, isNativeCrash: Boolean, dumpFile: String?, dumpSymbolFile: String?, logFile: String?) {
        callback?.crashCallback(crashId, isNativeCrash, dumpFile, dumpSymbolFile, logFile)
    }

    fun onAfterCrash(crashId: String?, isNativeCrash: Boolean, dumpFile: String?, dumpSymbolFile: String?, logFile: String?) {
        callback?.afterCrashCallback(crashId, isNativeCrash, dumpFile, dumpSymbolFile, logFile)
    }
}
