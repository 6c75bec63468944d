// Stand-in for the athena log service interface (outside SDK).
package tv.athena.klog.api

import java.io.File

interface ILogService {
    fun config(): ILogConfig

    /** Writes buffered lines to the files. */
    fun flush()

    /** The log files, oldest first. */
    fun fileLogList(): Array<File>
}

interface ILogConfig {
    fun logLevel(level: Int): ILogConfig
    fun apply()
}
