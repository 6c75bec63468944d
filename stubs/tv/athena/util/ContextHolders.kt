// Stand-ins for the athena context holders (outside SDK): ContextHolder, AppContextHolder and ContextUtils all hand
// out the context that Platform stored in RuntimeInfo.
package tv.athena.util

import android.content.Context

object ContextHolder {
    @JvmStatic fun getAppContext(): Context? = RuntimeInfo.appContextOrNull()
    @JvmStatic fun getContext(): Context? = getAppContext()
}

object AppContextHolder {
    @JvmStatic fun getAppContext(): Context? = RuntimeInfo.appContextOrNull()
}

object ContextUtils {
    @JvmStatic fun getContext(): Context? = RuntimeInfo.appContextOrNull()
}
