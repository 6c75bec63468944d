// Stand-in for the athena Platform builder (outside SDK): stores the context, names and flags in RuntimeInfo.
package tv.athena.util

import android.content.Context

object Platform {
    val appPackageName: String get() = RuntimeInfo.sPackageName
    val appProcessName: String get() = RuntimeInfo.sProcessName

    @JvmStatic
    fun newBuilder(context: Context): Builder {
        RuntimeInfo.sAppContext = context
        return Builder()
    }

    class Builder {
        fun packageName(name: String): Builder { RuntimeInfo.sPackageName = name; return this }
        fun processName(name: String): Builder { RuntimeInfo.sProcessName = name; return this }
        fun debuggable(debug: Boolean): Builder { RuntimeInfo.sIsDebuggable = debug; return this }
        fun mainProcess(main: Boolean): Builder { RuntimeInfo.sIsMainProcess = main; return this }
    }
}
