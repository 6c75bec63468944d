package tv.athena.crash.api

/**
 * Told before, at and after a crash report, with the dump and log files of the crash.
 */
interface ICrashCallback {
    /**
     * No crash id exists yet at this point. The later two calls receive it, and it may be null.
     */
    fun preCrashCallback(isNativeCrash: Boolean, dumpFile: String?, dumpSymbolFile: String?, logFile: String?)

    fun crashCallback(crashId: String?, isNativeCrash: Boolean, dumpFile: String?, dumpSymbolFile: String?, logFile: String?)

    fun afterCrashCallback(crashId: String?, isNativeCrash: Boolean, dumpFile: String?, dumpSymbolFile: String?, logFile: String?)
}
