// Stand-in for the athena ProcessUtils (outside SDK): this process's name from ActivityManager.
package tv.athena.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {
    @JvmStatic
    fun myProcessName(): String? {
        val ctx = RuntimeInfo.appContextOrNull()
        val am = ctx?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        am?.runningAppProcesses?.forEach { if (it.pid == Process.myPid()) return it.processName }
        return if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else ctx?.packageName
    }
}
