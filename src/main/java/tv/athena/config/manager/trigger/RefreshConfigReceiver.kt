/*
 * Turns the alarm's broadcast into a RefreshConfigEvent posted on MessageBus, and only logs
 * intents with any other action.
 */
package tv.athena.config.manager.trigger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import tv.athena.config.manager.event.RefreshConfigEvent
import tv.athena.core.bus.MessageBus
import tv.athena.klog.api.Logger

internal class RefreshConfigReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Must match the Intent that ConfigRefreshAlarm puts in its PendingIntent, or alarms
         * received here are only logged.
         */
        const val ACTION_SCHEDULED_CHECK_UPDATE = "action.com.duowan.config.refresh"
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.info("AppConfig", "Receive intent: $intent")

        if (ACTION_SCHEDULED_CHECK_UPDATE == intent.action) {
            MessageBus.post(RefreshConfigEvent())
        }
    }
}
