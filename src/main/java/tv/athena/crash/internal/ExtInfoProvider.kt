package tv.athena.crash.internal

import com.yy.sdk.crashreport.CrashReport

/**
 * Hands the crash report the extra key/values given in config().setDynamicExtInfo.
 */
internal class ExtInfoProvider(private val extInfo: Map<String, String>) : CrashReport.DynamicExtInfoProvider {
    /**
     * Returns the map given at construction on every call.
     */
    override fun getExtInfo(): Map<String, String> = extInfo
}
