// Stand-ins for the athena async multidex loader (outside SDK): installs the secondary dex files with
// androidx.multidex; LoadDexActivity is the screen shown while it runs.
package tv.athena.platform.multidex

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex

class LoadDexActivity : Activity()

object MultiDexHelper {
    @JvmStatic
    fun install(app: Application, base: Context?, loadActivity: Class<*>, processName: String) {
        MultiDex.install(app)
    }
}
