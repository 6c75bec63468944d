package tv.athena.filetransfer.impl.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Keeps the transfer service in the foreground while transfers run: a low-importance notification, also shown by
 * the assist service so that it can take it away again.
 */
class ForegroundHelper(private val service: Service) {
    private var assist: Class<out Service>? = null

    fun startForeground(assistService: Class<out Service>) {
        assist = assistService
        // The service goes into the foreground first, then the assist service posts under the same
        // notification id.
        service.startForeground(NOTIFICATION_ID, notification(service))
        try {
            service.startService(Intent(service, assistService))
        } catch (e: Exception) {
            // Not allowed from the background on newer systems; the plain foreground notification stays.
        }
    }

    fun stopForeground() {
        service.stopForeground(true)
    }

    companion object {
        /**
         * ForegroundAssistService posts under this same id.
         */
        const val NOTIFICATION_ID = 0x7f0a1001
        private const val CHANNEL = "athena_file_transfer"

        @JvmStatic
        fun notification(context: Context): Notification {
            // From API 26 a notification needs a channel. Creating a channel that already exists
            // keeps the existing one, so this can run on every call.
            val builder = if (Build.VERSION.SDK_INT >= 26) {
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                nm.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_MIN))
                Notification.Builder(context, CHANNEL)
            } else {
                @Suppress("DEPRECATION")
                Notification.Builder(context)
            }
            // The system requires a small icon, and the app's icon fills that role.
            return builder.setSmallIcon(context.applicationInfo.icon).build()
        }
    }
}
