/*
 * Sets up the crash reporter and installs the crash and ANR hooks when init runs. init builds the
 * reporter with the app context, the market channel and a LogAdapter, registers
 * CrashCallbackAdapter and then starts ANR detection. The ANR listener attaches the two latest log
 * files and records that list in CrashCallbackAdapter.anrLogList, so a later crash can replace it
 * with more files.
 */
package tv.athena.crash.internal

import android.app.ActivityManager
import com.yy.sdk.crashreport.CrashReport
import com.yy.sdk.crashreport.anr.ANRDetector
import tv.athena.annotation.ServiceRegister
import tv.athena.core.service.ServiceLifecycle
import tv.athena.core.service.ServiceLocator
import tv.athena.crash.api.ICrashConfig
import tv.athena.crash.api.ICrashService
import tv.athena.crash.logging.LogAdapter
import tv.athena.klog.api.ILogService
import tv.athena.klog.api.Logger
import tv.athena.util.AppContextHolder
import tv.athena.util.AppMarketUtils

/**
 * CrashService 实现
 *
 */
@ServiceRegister(serviceInterface = ICrashService::class)
class CrashService : ServiceLifecycle, ICrashService {

    override fun init() {
        val builder = CrashReport.CrashReportBuilder()
        // 设置appContext
        builder.setContext(AppContextHolder.getAppContext())
        // 设置渠道
        builder.setAppMarket(AppMarketUtils.getAppMarket(AppContextHolder.getAppContext()))
        //设置日志的实现接口
        builder.setLogger(LogAdapter())
        CrashReport.init(builder)
        // 设置Crash回调
        CrashReport.setCrashCallback(CrashCallbackAdapter)

        // 设置ANR回调
        CrashReport.startANRDetecting(AppContextHolder.getAppContext())
        CrashReport.setANRListener(object : ANRDetector.ANRListener {
            override fun onANRDetected(errorStateInfo: ActivityManager.ProcessErrorStateInfo?) {
                Logger.info("CrashService", "onANRDetected")
                // This is skipped once a list is set through CrashConfigImpl. A list set by an
                // earlier ANR is collected anew.
                if (CrashReport.getUserLogList() == null || CrashReport.getUserLogList() === CrashCallbackAdapter.anrLogList) {
                    // The log service is flushed before its file list is read, as in the crash
                    // handler.
                    ServiceLocator.getService(ILogService::class.java)?.flush()
                    val logs = ServiceLocator.getService(ILogService::class.java)?.fileLogList()
                    if (logs != null) {
                        //倒序遍历，只取最后两个日志
                        val list = mutableListOf<String>()
                        // The same reverse walk as the crash handler, capped at two: with five
                        // files it takes indexes 4 and 3, and with no files the empty list is
                        // still set.
                        var i = logs.size - 1
                        var tracef = 2
                        while (i >= 0 && tracef > 0) {
                            list.add(logs[i].absolutePath)
                            tracef--
                            i--
                        }
                        // Stored before it is handed to CrashReport, so the identity checks here
                        // and in CrashCallbackAdapter recognise this exact list object.
                        CrashCallbackAdapter.anrLogList = list
                        CrashReport.setUserLogList(list)
                    }
                }
            }
        })
    }

    /**
     * Returns the shared configuration singleton, not a new object.
     */
    override fun config(): ICrashConfig {
        return CrashConfigImpl
    }

    /**
     * Leaves the decision to CrashFrequency, which CrashCallbackAdapter feeds by recording each
     * crash.
     */
    override fun crashFrequencyCheck(): Boolean {
        return CrashFrequency.check()
    }
}
