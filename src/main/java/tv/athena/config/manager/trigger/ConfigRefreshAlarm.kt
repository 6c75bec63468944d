/*
 * Keeps a repeating alarm that broadcasts the config refresh action, with the interval read from
 * AppConfig. scheduleFor sets or resets the alarm. registerFor adds a callback so that each change
 * to refresh_interval_time calls scheduleFor again, and RefreshConfigReceiver handles the
 * broadcast.
 */
package tv.athena.config.manager.trigger

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import tv.athena.config.manager.AppConfig
import tv.athena.config.manager.event.ConfigCallBack
import tv.athena.klog.api.Logger
import tv.athena.util.AppContextHolder
import tv.athena.util.TimeUtils

/**
 * 使用 AlarmManager 定时发送配置刷新广播，时间间隔取自 AppConfig 中的“refresh_interval_time”字段（单位为秒），
 *
 * 该字段变更时重新设置一次定时任务，以更新之前的定时。
 */
class ConfigRefreshAlarm {

    /**
     * Does nothing when no application context is available yet, so no alarm exists until a later
     * call finds one.
     */
    private fun scheduleAlarm() {
        val context = AppContextHolder.getAppContext()
        if (context != null)
            setRepeatingAlarm(context)
    }

    /**
     * Stays fixed so that each scheduling builds a PendingIntent matching the earlier one, which
     * lets cancel below find it.
     */
    private val requestCode = 11112222 // PendingIntent 的 requestCode

    private fun setRepeatingAlarm(context: Context) {
        Logger.info("AppConfig", "set repeating refresh config Alarm  ")
        val intent = Intent(RefreshConfigReceiver.ACTION_SCHEDULED_CHECK_UPDATE)
        val sender = PendingIntent.getBroadcast(context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The setting is in seconds and is turned into milliseconds, so 3600 becomes 3,600,000;
        // when unset, the default comes from TimeUtils.Converter.toSeconds(6L).
        val refreshInterval = AppConfig.getLong("refresh_interval_time", TimeUtils.Converter.toSeconds(6L)) * 1000
        // Cancelling first replaces an alarm from an earlier call instead of leaving it running
        // with the old interval.
        am.cancel(sender)
        // RTC does not wake the device, and the first trigger is the current time, so each
        // rescheduling also sends a refresh soon.
        am.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), refreshInterval, sender)
    }


    private fun registerListener() {
        Logger.info("AppConfig", "register Key %s Changed Event! ", "refresh_interval_time");
        AppConfig.addCallBack("refresh_interval_time", object : ConfigCallBack {
            override fun onConfigChanged(valuse: String) {
                Logger.info("AppConfig", "Key %s Changed! ", "refresh_interval_time");
                // The new value passed in is ignored, because scheduling reads the interval from
                // AppConfig again.
                scheduleFor(this@ConfigRefreshAlarm)
            }

        })
    }

    companion object {
        fun scheduleFor(alarm: ConfigRefreshAlarm) {
            alarm.scheduleAlarm()
        }

        fun registerFor(alarm: ConfigRefreshAlarm) {
            alarm.registerListener()
        }
    }
}
