package tv.athena.filetransfer.impl.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import tv.athena.filetransfer.impl.manager.ForegroundHelper

/**
 * Shows the transfer notification under the same id and stops at once, which takes the notification away while
 * FileTransferProcess stays in the foreground.
 */
internal class ForegroundAssistService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // startForeground has to come before stopForeground(true) for the shared id. stopSelf then
        // ends the service, and START_NOT_STICKY keeps the system from recreating it.
        startForeground(ForegroundHelper.NOTIFICATION_ID, ForegroundHelper.notification(this))
        stopForeground(true)
        stopSelf()
        return START_NOT_STICKY
    }
}
