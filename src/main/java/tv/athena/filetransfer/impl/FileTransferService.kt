/*
 * Exposes file transfer as a registered service that turns each call into a Bundle message with an
 * integer code and hands it to DownloadManager. Downloads and uploads first register their
 * callback under the URL through addTask, and the message is sent only when that returns true.
 * Cancel, pause and continuing send just the URL, with a status value equal to the message code.
 * init logs and calls DownloadManager.init().
 */
package tv.athena.filetransfer.impl

import android.os.Bundle
import tv.athena.annotation.ServiceRegister
import tv.athena.core.service.ServiceLifecycle
import tv.athena.filetransfer.api.DownloadInfo
import tv.athena.filetransfer.api.IFileTransferCallback
import tv.athena.filetransfer.api.IFileTransferService
import tv.athena.filetransfer.api.UploadInfo
import tv.athena.filetransfer.impl.manager.DownloadManager
import tv.athena.klog.api.KLog

@ServiceRegister(serviceInterface = IFileTransferService::class)
class FileTransferService : ServiceLifecycle, IFileTransferService {


    companion object {}

    override fun init() {
        KLog.d("DownloadService", "--------------------FileTransferService init --------------")
        DownloadManager.init()
    }

    override fun downloadFile(downloadInfo: DownloadInfo, callback: IFileTransferCallback) {
        // When addTask returns false, no message is sent and the request is dropped after the
        // error log, so the caller's callback gets nothing from this method.
        if (DownloadManager.addTask(downloadInfo.url, callback)) {
            DownloadManager.sendMessage(Bundle().apply {
                putParcelable("download_info", downloadInfo)
            }, 2001)
        } else {
            KLog.e("DownloadService", "任务以存在队列中，请耐心等候。")
        }
    }

    override fun uploadFile(uploadInfo: UploadInfo, callback: IFileTransferCallback) {
        KLog.i("DownloadService","接收上传任务")
        // Uploads share the same addTask check and URL key as downloads, but use code 2002 and the
        // "upload_info" key.
        if (DownloadManager.addTask(uploadInfo.url, callback)) {
            DownloadManager.sendMessage(Bundle().apply {
                putParcelable("upload_info", uploadInfo)
            }, 2002)
        } else {
            KLog.e("DownloadService", "任务以存在队列中，请耐心等候。")
        }
    }

    override fun cancel(url: String) {
        // The same code is passed both as the bundle's "status" and as the message code; the same
        // holds for pause (1003) and continuing (1008).
        DownloadManager.sendMessage(Bundle().apply {
            putInt("status", 1004)
            putString("url", url)
        }, 1004)
    }

    override fun pause(url: String) {
        DownloadManager.sendMessage(Bundle().apply {
            putInt("status", 1003)
            putString("url", url)
        }, 1003)
    }

    override fun continuing(url: String, callback: IFileTransferCallback?) {
        // A null callback skips addCallback, so only the resume message is sent.
        callback?.apply {
            DownloadManager.addCallback(url, callback)
        }
        DownloadManager.sendMessage(Bundle().apply {
            putInt("status", 1008)
            putString("url", url)
        }, 1008)
    }
}
