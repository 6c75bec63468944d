/*
 * Keeps the log directory bounded. start installs LogImpl as the KLog logger and schedules a
 * cleanup pass every 30 minutes, the first one after 2. Each pass deletes unwanted files, zips
 * day-old text logs through LogCompressor, then trims what remains to 100 MiB, keeping the newest
 * files first.
 */
package tv.athena.klog.hide.cleanup

import android.annotation.SuppressLint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import tv.athena.klog.api.KLog
import tv.athena.klog.hide.impl.LogImpl

/**
 * 日志文件管理.
 */
object LogCleaner {
    private var executor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    /**
     * 启动日志管理.
     */
    fun start() {
        KLog.setLogger(LogImpl())
        executor.scheduleAtFixedRate(
            LogCleanTask, 2, 30,
            TimeUnit.MINUTES
        )
    }

    /**
     * 日志文件整理:已经写满的日志文件压缩算法 超过日志目录空间限制的按修改时间顺序删除超出部分.
     *
     * @param logDirPath : 日志存储目录.
     */
    fun cleanDirectory(logDirPath: String?) {
        if (logDirPath != null) {
            val logDir = File(logDirPath)
            if (!logDir.exists()) {
                return
            }
            val fileArray = logDir.listFiles()
            for (file in fileArray) {
                // 日志文件.
                if (shouldDelete(file)) {
                    file.delete()
                } else if (System.currentTimeMillis() - file.lastModified() > 86400000L) {
                    // 一天前的log文件压缩删除掉原始log
                    compressAndDelete(file)
                }
            }
            // 如果当前存储空间超限，则按修改时间排序，删除超出部分.
            trimDirectory(logDirPath)
        }
    }

    /**
     * 超过七天的文件、非.txt/.zip文件以及小于200字节的.zip文件需要删除.
     */
    private fun shouldDelete(file: File): Boolean {
        var result = false
        // For example, a 150-byte .zip or a .log file of any age is deleted, while a 3-day-old
        // .txt is kept for compression.
        if (System.currentTimeMillis() - file.lastModified() > 604800000L
            || !file.name.endsWith(".zip") && !file.name.endsWith(".txt")
            || file.name.endsWith(".zip") && file.length() < 200
        ) {
            result = true
        }
        return result
    }

    /**
     * 将.txt文件压缩为ZIP文件，限定非当前正写入文件.
     *
     * @param file txt文件
     */
    @SuppressLint("SimpleDateFormat")
    private fun compressAndDelete(file: File) {
        // Skips the .txt file whose name contains the current minute in the form yyyy_MM_dd_HH_mm,
        // treating it as the file still being written. If compression throws, the original stays.
        if (file.name.endsWith(".txt") && !file.name.contains(
                SimpleDateFormat("yyyy_MM_dd_HH_mm")
                    .format(Date())
            )
        ) {
            try {
                LogCompressor.compress(file)
                file.delete()
            } catch (e: Exception) {
                KLog.warn("LogManager", "LogCompress", e)
            }
        }
    }

    /**
     * 控制日志空间不超过100M.
     *
     * @param logDir 日志目录.
     */
    private fun trimDirectory(logDir: String?) {
        if (logDir != null) {
            val dir = File(logDir)
            if (!dir.exists()) {
                return
            }
            val logList = dir.listFiles()
            // 按修改时间升序排列
            Arrays.sort(logList, FileTimeComparator())
            var sumSize: Long = 0
            // 从最后一个开始.
            for (i in logList.indices.reversed()) {
                val file = logList[i]
                val size = sumSize + file.length()
                if (size > 104857600L) {
                    file.delete()
                } else {
                    sumSize += file.length()
                }
            }
        }
    }
}
