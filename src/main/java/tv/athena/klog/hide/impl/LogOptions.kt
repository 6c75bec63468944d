package tv.athena.klog.hide.impl

import java.io.File
import tv.athena.klog.api.LogLevel
import tv.athena.util.FileUtil2
import tv.athena.util.RuntimeInfo

/**
 * Where and how much the file log writes: <external files>/logs, level, file size.
 */
internal object LogOptions {
    var level: Int = LogLevel.info()

    /**
     * 4 * 1024 * 1024 = 4194304.
     */
    var fileMaxSize: Int = 4 * 1024 * 1024

    var namePrefix: String = "logs"

    private var dir: String? = null

    /**
     * A directory set with setLogDir wins. Otherwise this is null until an app context is
     * available.
     */
    fun logDir(): String? {
        dir?.let { return it }
        val ctx = RuntimeInfo.appContextOrNull() ?: return null
        return FileUtil2.getExternalDir(ctx).toString() + File.separator + "logs"
    }

    fun setLogDir(path: String?) {
        dir = path
    }
}
