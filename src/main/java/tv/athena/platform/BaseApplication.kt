/*
 * Sets up Platform info and optional multidex loading as soon as the context is attached. Then, in
 * the main process only, it configures logging and crash reporting and schedules onDelayedInit
 * five seconds later. Subclasses change behaviour through the open methods, whose defaults disable
 * features and give an empty build variant and app id.
 */
package tv.athena.platform

import android.app.Application
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import tv.athena.core.service.ServiceManager
import tv.athena.crash.api.ICrashService
import tv.athena.klog.api.ILogService
import tv.athena.klog.api.KLog
import tv.athena.klog.api.LogLevel
import tv.athena.platform.multidex.LoadDexActivity
import tv.athena.platform.multidex.MultiDexHelper
import tv.athena.util.Platform
import tv.athena.util.ProcessChecker
import tv.athena.util.ProcessUtils
import tv.athena.util.log.Logger

/**
 * 平台Application
 */
abstract class BaseApplication : Application() {
    /**
     * The no-argument constructor binds it to the looper of the thread that builds the
     * Application.
     */
    private val handler = Handler()
    private val delayMillis = 5000L

    open fun getMultiDexActivity(): Class<*> {
        return LoadDexActivity::class.java
    }

    open fun needsMultiDex(): Boolean = false

    open fun getMultiDexProcessName(): String {
        return ":athena_async_multiDex_load"
    }

    open fun isLogEnabled(): Boolean {
        return true
    }

    open fun isDebug(): Boolean = isDebuggable()

    open fun isDebuggable(): Boolean = false

    open fun getAppId(): String = getBuildVariant()

    open fun getBuildVariant(): String = ""

    open fun isFeatureEnabled(): Boolean = false

    open fun onDelayedInit() = initPlatform()

    open fun initPlatform() {
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // attachBaseContext runs in every process, so Platform is set up even where the onCreate
        // work is skipped.
        setupPlatform()

        if (needsMultiDex()) {
            MultiDexHelper.install(this, base, getMultiDexActivity(), getMultiDexProcessName())
        }
    }

    override fun onCreate() {
        super.onCreate()

        // A null process name never equals the package name, so that process skips log and crash
        // setup.
        if (TextUtils.equals(packageName, ProcessUtils.myProcessName())) {
            initLog()
            initCrash()

            handler.postDelayed({ onDelayedInit() }, delayMillis)
            KLog.infoLazy("BaseApplication") {
                "log init finished"
            }
        }
    }

    private fun setupPlatform() {
        Platform.newBuilder(this)
            .packageName(packageName)
            .processName(ProcessUtils.myProcessName() ?: "")
            .debuggable(isDebug())
            .mainProcess(ProcessChecker.isMainProcess(Platform.appPackageName, Platform.appProcessName))
    }

    private fun initLog() {
        if (isLogEnabled()) {
            // If no ILogService is registered, the level is not set, but the Logger delegate below
            // still is.
            ServiceManager.getService(ILogService::class.java)?.config()?.logLevel(LogLevel.info())?.apply()
        }

        Logger.setDelegate(LogBridge())
    }

    private fun initCrash() {
        val crashService = ServiceManager.getService(ICrashService::class.java)
        crashService?.config()?.setAppId(getAppId())
    }

    companion object
}
