// Stand-in for the athena RuntimeInfo holder (outside SDK): the application context and process name of this process.
package tv.athena.util

import android.content.Context

object RuntimeInfo {
    @JvmStatic
    lateinit var sAppContext: Context

    @JvmStatic
    var sProcessName: String = ""

    @JvmStatic
    var sIsMainProcess: Boolean = false

    @JvmStatic
    var sIsDebuggable: Boolean = false

    @JvmStatic
    var sPackageName: String = ""

    fun setProcessName(name: String) {
        sProcessName = name
    }

    @JvmStatic
    fun appContextOrNull(): Context? = if (this::sAppContext.isInitialized) sAppContext else null
}
