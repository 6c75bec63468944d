/*
 * Client end of a Messenger link to FileTransferProcess. sendMessage stamps each command Bundle
 * with replyMessenger, and the service's replies arrive on the main looper, where onStatus passes
 * each one to the callback stored for its url. Until the bind completes, commands wait in pending
 * and sendMessage calls init; onServiceConnected then installs the service messenger and sends the
 * queued commands in their queued order. The lock on pending covers both the queue and service, so
 * each command is either queued before the flush copies the list or sent straight to the service.
 */
package tv.athena.filetransfer.impl.manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import java.util.concurrent.ConcurrentHashMap
import tv.athena.filetransfer.api.IFileTransferCallback
import tv.athena.filetransfer.impl.service.FileTransferProcess
import tv.athena.klog.api.KLog
import tv.athena.util.RuntimeInfo

/**
 * The app side of file transfer: binds FileTransferProcess, sends it the commands (2001 download, 2002 upload,
 * 1003 pause, 1004 cancel, 1008 continue) and hands its status replies to the callback of each url
 * (1005 progress, 1006 done, 1007 failed, 1004 canceled, 1003 paused).
 */
object DownloadManager {
    private const val TAG = "DownloadManager"

    private val callbacks = ConcurrentHashMap<String, IFileTransferCallback>()
    private val pending = ArrayList<Message>()
    private var service: Messenger? = null
    /**
     * Set from bindService's result; onServiceDisconnected clears it so that a later init binds
     * again.
     */
    private var binding = false

    /**
     * Bound to the main looper, so every IFileTransferCallback method runs on the main thread.
     */
    private val replyHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            onStatus(msg.data)
        }
    }
    private val replyMessenger = Messenger(replyHandler)

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            KLog.info(TAG, "transfer service connected")
            val messenger = Messenger(binder)
            val queued: List<Message>
            synchronized(pending) {
                service = messenger
                queued = ArrayList(pending)
                pending.clear()
            }
            // Sent after leaving the lock, so sendMessage callers on other threads are not held
            // while the queue drains.
            queued.forEach { send(messenger, it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            KLog.info(TAG, "transfer service disconnected")
            synchronized(pending) {
                service = null
                binding = false
            }
        }
    }

    @Synchronized
    fun init() {
        if (binding) {
            return
        }
        // Without an app context nothing binds and binding stays false, so the next sendMessage
        // retries.
        val context = RuntimeInfo.appContextOrNull() ?: return
        binding = context.bindService(
            Intent(context, FileTransferProcess::class.java), connection, Context.BIND_AUTO_CREATE
        )
    }

    /** False when a transfer of this url is already under way. */
    fun addTask(url: String, callback: IFileTransferCallback): Boolean {
        // putIfAbsent is atomic, so when two adds for one url race, only the first keeps its
        // callback.
        return callbacks.putIfAbsent(url, callback) == null
    }

    fun addCallback(url: String, callback: IFileTransferCallback) {
        // Unlike addTask, this replaces any callback already held for the url.
        callbacks[url] = callback
    }

    fun sendMessage(data: Bundle, what: Int) {
        val msg = Message.obtain(null, what)
        msg.data = data
        msg.replyTo = replyMessenger
        val messenger: Messenger?
        synchronized(pending) {
            messenger = service
            if (messenger == null) {
                pending.add(msg)
            }
        }
        if (messenger != null) {
            send(messenger, msg)
        } else {
            init()
        }
    }

    private fun send(messenger: Messenger, msg: Message) {
        try {
            messenger.send(msg)
        } catch (e: RemoteException) {
            KLog.error(TAG, "send to transfer service failed", e)
        }
    }

    private fun onStatus(data: Bundle) {
        val url = data.getString("url") ?: return
        val callback = callbacks[url] ?: return
        when (data.getInt("status")) {
            1005 -> callback.onProgressChange(data.getInt("progress"))
            // Done, failed and canceled remove the callback before calling it, so the callback can
            // start a new task for the same url.
            1006 -> {
                callbacks.remove(url)
                callback.onComplete(data.getString("data") ?: "")
            }
            1007 -> {
                callbacks.remove(url)
                callback.onFailure(data.getString("data") ?: "")
            }
            1004 -> {
                callbacks.remove(url)
                callback.onCanceled()
            }
            // A pause keeps the callback, so progress after a continue still reaches it.
            1003 -> callback.onPaused()
        }
    }
}
