/*
 * Runs one cleanup pass over the log directory that LogOptions returns.
 */
package tv.athena.klog.hide.cleanup

import tv.athena.klog.hide.impl.LogOptions

/**
 * 定时整理日志目录.
 */
internal object LogCleanTask : Runnable {
    override fun run() {
        LogCleaner.cleanDirectory(LogOptions.logDir())
    }
}
