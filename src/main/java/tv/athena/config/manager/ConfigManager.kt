/*
 * Owns the ConfigDataProvider for AppConfig.mBssCode, registers itself as its state listener and
 * hands out the provider's current configs. After a failed update it schedules another refresh
 * with a growing delay, and a successful update clears the failure count.
 */
package tv.athena.config.manager

import tv.athena.config.manager.data.ConfigDataProvider
import tv.athena.klog.api.KLog
import tv.athena.util.taskexecutor.TaskBuilder

class ConfigManager : ConfigDataProvider.StateListener {
    private val configProvider: ConfigDataProvider =
        ConfigDataProvider().also { it.bssCode = AppConfig.mBssCode; it.listener = this }
    private var maxRetries = 5
    private var failCount = 0

    fun getConfigs(): Map<String, String> {
        return configProvider.configs
    }

    override fun onStatusChanged(status: Int) {
        if (status == ConfigDataProvider.Status.UPDATE_SUCCESS) {
            failCount = 0
            KLog.info(
                "AppConfig",
                "Config update Success "
            )
        } else if (status == ConfigDataProvider.Status.UPDATE_FAILED) {
            failCount++
            KLog.info(
                "AppConfig",
                "Config update Fail Count: %d ",
                failCount
            )
            // A success resets failCount. Retries stop once failCount reaches maxRetries, so with
            // maxRetries 5 failures 1 to 4 are rescheduled.
            if (failCount < maxRetries) {
                // 2 shl failCount equals 2 to the power failCount+1, so the delays passed to
                // executeAfter for failures 1 to 4 are 4000, 8000, 16000 and 32000.
                val delayTime = ((2 shl failCount) * 1000).toLong()
                TaskBuilder({
                    configProvider.refresh()
                })
                    .executeAfter(delayTime)
            }
        }
    }
}
