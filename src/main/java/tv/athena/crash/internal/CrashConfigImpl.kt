/*
 * A chained configuration object: each setter hands its value to CrashReport, ReportUtils or
 * CrashCallbackAdapter and returns the same singleton.
 */
package tv.athena.crash.internal

import com.yy.sdk.crashreport.CrashReport
import com.yy.sdk.crashreport.ReportUtils
import tv.athena.crash.api.ICrashCallback
import tv.athena.crash.api.ICrashConfig

/**
 * CrashConfig 实现
 *
 */
internal object CrashConfigImpl : ICrashConfig {
    override fun setDynamicExtInfo(dynamicExtInfo: Map<String, String>): ICrashConfig {
        // Wraps the map in an ExtInfoProvider and registers that as the dynamic provider.
        CrashReport.setDynamicExtInfoProvider(ExtInfoProvider(dynamicExtInfo))
        return this
    }

    override fun setUserLogList(list: List<String>): ICrashConfig {
        // A list set here is a different object from the ANR list, so later ANR and crash handlers
        // leave it in place.
        CrashReport.setUserLogList(list)
        return this
    }

    override fun addExtInfo(extInfo: Map<String, String>): ICrashConfig {
        CrashReport.addExtInfo(extInfo)
        return this
    }

    override fun setCrashCallback(callback: ICrashCallback): ICrashConfig {
        // Replaces any earlier callback, since the adapter keeps only one.
        CrashCallbackAdapter.setCallback(callback)
        return this
    }

    override fun setGUid(guid: String): ICrashConfig {
        ReportUtils.setGUid(guid)
        return this
    }

    override fun setAppId(appId: String): ICrashConfig {
        ReportUtils.setAppId(appId)
        return this
    }

    override fun setExtInfo(extInfo: Map<String, String>): ICrashConfig {
        CrashReport.setExtInfo(extInfo)
        return this
    }
}
