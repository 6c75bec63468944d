// Stand-in for the athena log levels (outside SDK); the values are android.util.Log's priorities.
package tv.athena.klog.api

object LogLevel {
    @JvmStatic fun verbose() = 2
    @JvmStatic fun debug() = 3
    @JvmStatic fun info() = 4
    @JvmStatic fun warn() = 5
    @JvmStatic fun error() = 6
}
