package tv.athena.klog.hide.impl

import java.io.File
import tv.athena.klog.api.ILogConfig
import tv.athena.klog.api.ILogService
import tv.athena.klog.hide.cleanup.FileTimeComparator
import tv.athena.klog.hide.cleanup.LogCleaner
import tv.athena.klog.hide.writer.FileLogWriter

/**
 * The log service: config().logLevel(..).apply() opens the file writer in the log directory and starts the
 * cleaner (which also hands KLog its file logger); fileLogList() lists the log files, oldest first.
 */
internal class LogService : ILogService {
    private var started = false

    override fun config(): ILogConfig = object : ILogConfig {
        private var level = LogOptions.level

        override fun logLevel(level: Int): ILogConfig {
            this.level = level
            return this
        }

        override fun apply() {
            // The level is stored even when there is no log directory yet; in that case nothing is
            // opened.
            LogOptions.level = level
            val dir = LogOptions.logDir() ?: return
            File(dir).mkdirs()
            // The native library must be loaded before any FileLog call.
            FileLogWriter.loadNativeLibrary()
            // The writer is reopened on every apply(), but the cleaner starts only once per
            // service instance.
            FileLogWriter.open(dir, dir, LogOptions.namePrefix, LogOptions.fileMaxSize)
            FileLogWriter.setLevel(level)
            if (!started) {
                started = true
                LogCleaner.start()
            }
        }
    }

    override fun flush() {
        FileLogWriter.flush()
    }

    override fun fileLogList(): Array<File> {
        val dir = LogOptions.logDir() ?: return emptyArray()
        // Only .txt and .zip files count. listFiles returns null when the directory is missing or
        // unreadable, and that gives an empty array.
        val files = File(dir).listFiles { f -> f.isFile && (f.name.endsWith(".txt") || f.name.endsWith(".zip")) }
            ?: return emptyArray()
        files.sortWith(FileTimeComparator())
        return files
    }
}
