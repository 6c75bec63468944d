package tv.athena.klog.hide.writer

/**
 * The native file log (libyylog). FileLogWriter calls these only after the library has loaded.
 */
internal object FileLog {
    /**
     * JNI binds these by package, object and method name, so renaming any of them breaks the
     * native link.
     */
    @JvmStatic
    external fun open(logDir: String, mmapDir: String, namePrefix: String, fileMaxSize: Int, level: Int)

    @JvmStatic
    external fun flush(sync: Boolean)

    @JvmStatic
    external fun level(level: Int)

    @JvmStatic
    external fun fileMaxSize(fileMaxSize: Int)

    @JvmStatic
    external fun useConsoleLog(enabled: Boolean)

    @JvmStatic
    external fun logWrite(
        level: Int, tag: String, fileName: String, funcName: String, line: Int, pid: Int, tid: Long,
        mainTid: Long, msg: String
    )
}
