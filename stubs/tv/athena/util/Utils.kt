// Stand-ins for small athena utilities (outside SDK): files, version, market, network, time, strings, JSON.
package tv.athena.util

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.google.gson.Gson
import java.io.File

object FileUtil2 {
    @JvmStatic fun getCacheDir(context: Context?): File? = context?.cacheDir
    @JvmStatic fun getExternalDir(context: Context): File = context.getExternalFilesDir(null) ?: context.filesDir
}

object VersionUtil {
    class Version(private val name: String) {
        fun getVersionName(): String = name
        fun getVersionName(context: Context): String = name
    }

    @JvmStatic
    fun getVersion(context: Context): Version = Version(
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    )
}

object MarketUtil {
    @JvmStatic fun getMarket(context: Context): String = ""
}

object AppMarketUtils {
    @JvmStatic fun getAppMarket(context: Context?): String = ""
}

object NetworkUtil {
    @JvmStatic fun getNetworkType(context: Context): String = NetworkUtils.getNetworkState(context)
    @JvmStatic fun getIsp(context: Context): String = NetworkUtils.getServiceProvider(context)
}

object NetworkUtils {
    @JvmStatic
    fun getNetworkState(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        return if (info == null || !info.isConnected) "none" else (info.typeName ?: "").lowercase()
    }

    @JvmStatic
    fun getServiceProvider(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return tm?.networkOperatorName ?: ""
    }
}

object TimeUtils {
    /** Minutes to milliseconds. */
    object Interval {
        @JvmStatic fun toMillis(minutes: Long): Long = minutes * 60_000L
    }

    /** Hours to seconds. */
    object Converter {
        @JvmStatic fun toSeconds(hours: Long): Long = hours * 3600L
    }
}

object StringUtils {
    @JvmStatic fun isEmpty(s: String?): Boolean = s == null || s.isEmpty()
}

object JsonUtil {
    private val gson = Gson()
    @JvmStatic fun toJson(o: Any): String? = gson.toJson(o)
}
