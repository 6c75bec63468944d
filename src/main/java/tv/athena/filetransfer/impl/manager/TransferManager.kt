/*
 * Service-side counterpart of DownloadManager. handleMessage turns each command into a
 * FileTransferCenter call and records the sender's reply messenger per url. FileTransferCenter
 * reports back through onStatus, because this class is its StatusListener. onStatus wraps each
 * state in a Message whose Bundle holds the url, the status, and either an integer progress or a
 * text payload.
 */
package tv.athena.filetransfer.impl.manager

import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import tv.athena.filetransfer.api.DownloadInfo
import tv.athena.filetransfer.api.UploadInfo
import tv.athena.filetransfer.impl.download.FileTransferCenter
import tv.athena.filetransfer.impl.network.Lifecycle
import tv.athena.filetransfer.impl.network.StatusListener
import tv.athena.filetransfer.impl.task.FileTransferTask
import tv.athena.klog.api.KLog

/**
 * The service side: turns the commands from DownloadManager into FileTransferCenter tasks and sends each status
 * back to the messenger that asked.
 */
class TransferManager(lifecycle: Lifecycle) : StatusListener {
    private val center = FileTransferCenter(lifecycle, this)
    /**
     * Holds one reply messenger per url; a later download, upload or continue for that url
     * replaces it.
     */
    private val replyTo = HashMap<String, Messenger>()

    fun handleMessage(msg: Message?) {
        msg ?: return
        val data = msg.data
        when (msg.what) {
            2001 -> {
                // A command without its info parcelable is dropped with no reply.
                val info = data.getParcelable<DownloadInfo>("download_info") ?: return
                msg.replyTo?.let { replyTo[info.url] = it }
                center.createTask(FileTransferTask(info.url, type = 2001, downloadInfo = info))
            }
            2002 -> {
                val info = data.getParcelable<UploadInfo>("upload_info") ?: return
                msg.replyTo?.let { replyTo[info.url] = it }
                center.createTask(FileTransferTask(info.url, type = 2002, uploadInfo = info))
            }
            1003 -> data.getString("url")?.let { center.stopTask(it) }
            1004 -> data.getString("url")?.let { center.pauseTask(it) }
            1008 -> data.getString("url")?.let {
                msg.replyTo?.let { m -> replyTo[it] = m }
                center.resumeTask(it)
            }
        }
    }

    override fun onStatus(url: String, state: Int, data: Any) {
        // Read before the cleanup below, so the final reply of a finished, failed or canceled task
        // still finds its messenger.
        val messenger = replyTo[url]
        if (state == 1006 || state == 1007 || state == 1004) {
            center.removeTask(url, false)
            replyTo.remove(url)
        }
        // State 1001 produces no reply to the app.
        if (state == 1001) {
            return
        }
        val reply = Message.obtain(null, state)
        reply.data = Bundle().apply {
            putString("url", url)
            putInt("status", state)
            // An Int payload goes under progress, so 42 arrives as progress 42; anything else goes
            // under data as its toString text.
            if (data is Int) putInt("progress", data) else putString("data", data.toString())
        }
        try {
            // With no stored messenger the status is dropped silently.
            messenger?.send(reply)
        } catch (e: RemoteException) {
            KLog.error("TransferManager", "reply failed", e)
        }
    }
}
