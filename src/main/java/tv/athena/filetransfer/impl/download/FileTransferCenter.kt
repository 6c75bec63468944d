/*
 * Front end for file transfers. It keeps one task per URL, sends download tasks (type 2001) to a
 * DownloadRequestManager and upload tasks (type 2002) to an UploadManager, and reports each state
 * change to the StatusListener as URL, state code and data. Both managers share one
 * TransferCallback that turns progress, success and failure into codes 1005, 1006 and 1007.
 * Lifecycle.start runs when a new URL is registered, and stop runs when a registered URL is
 * removed. Pausing a download drops it, while stopping a continuing download keeps it for
 * resumeTask.
 */
package tv.athena.filetransfer.impl.download

import java.util.LinkedHashMap

import tv.athena.filetransfer.impl.network.Lifecycle
import tv.athena.filetransfer.impl.network.Marker
import tv.athena.filetransfer.impl.network.StatusListener
import tv.athena.filetransfer.impl.network.TransferCallback
import tv.athena.filetransfer.impl.task.FileTransferTask
import tv.athena.filetransfer.impl.upload.UploadManager
import tv.athena.klog.api.a

public class FileTransferCenter(private val callBack: Lifecycle, private val listener: StatusListener) : Marker {

    /**
     * createTask stores only the first task seen for a URL; later tasks for the same URL are
     * started but not stored.
     */
    private val tasks = LinkedHashMap<String, FileTransferTask>()

    /**
     *  将传输事件转发给监听器
     */
    private val internalCallback = object : TransferCallback {
        override fun onProgress(url: String, progress: Int) {
            // 进度
            notifyListener(url, 1005, progress)
        }

        override fun onFailure(url: String, e: String) {
            // 失败
            notifyListener(url, 1007, e)
        }

        override fun onSuccess(url: String, response: String) {
            // 成功
            notifyListener(url, 1006, response)
        }
    }
    /**
     * Both managers report through the same internalCallback, so listeners tell events apart only
     * by URL.
     */
    private val downloadManager: DownloadRequestManager? = DownloadRequestManager(internalCallback)
    private val streamManager: UploadManager? = UploadManager(internalCallback)

    /**
     * Every call ends with a 1001 event whose data says whether the transfer started now. It is
     * false for a download queued behind three running ones and for an unknown type. resumeTask
     * re-enters here with the stored task, so start() is not called again.
     */
    fun createTask(task: FileTransferTask) {
        a.b("FileTransferCenter", "createTask ....")
        if (tasks[task.url] == null) {
            callBack.start()
            tasks[task.url] = task
        }
        var NEED_SEND_STATE = false
        when (task.type) {
            // 下载任务
            2001 -> {
                a.b("FileTransferCenter", "download  start ....")
                NEED_SEND_STATE = downloadManager?.startTask(task) ?: false
            }

            // 上传任务
            2002 -> {
                NEED_SEND_STATE = streamManager?.enqueue(task) ?: false
            }
        }
        // 任务创建
        notifyListener(task.url, 1001, NEED_SEND_STATE)
    }

    /**
     * With deleteTempFile the download's temp file is deleted too, so resume data is discarded.
     */
    fun removeTask(url: String, deleteTempFile: Boolean) {
        // stop() and the optional temp-file deletion run only for a registered URL, and they read
        // the task before it is removed below.
        if (tasks[url] != null) {
            callBack.stop()
            if (deleteTempFile) {
                downloadManager?.let {
                    downloadManager.deleteTempFile(tasks[url]?.downloadInfo?.filePath, tasks[url]?.downloadInfo?.fileName)
                }
            }
        }
        tasks.remove(url)
    }

    fun pauseTask(url: String) {
        var NEED_SEND_STATE = false
        val task = tasks[url]
        if (task != null && task.type == 2001) {
            // 仅下载任务需移除任务队列
            NEED_SEND_STATE = downloadManager?.cancelTask(task) ?: false
            // This is the cancel path (1004): the task and its temp file are dropped. A continuing
            // download is paused by stopTask, which keeps both.
            removeTask(task.url, true)
        } else if (task != null && task.type == 2002) {
            // Uploads are cancelled but stay registered, and their 1004 event carries false.
            streamManager?.cancel(url)
        }
        // 任务暂停
        notifyListener(url, 1004, NEED_SEND_STATE);
    }

    fun stopTask(url: String) {
        val task = tasks[url]
        if (task != null && task.type == 2001) {
            // Only downloads flagged as continuing get the 1003 event and keep their task and temp
            // file for a resume; every other stop goes through pauseTask.
            if (task.downloadInfo?.isContinuing == true) {
                // cancelTask frees the download slot, while the task keeps status 1003 and stays
                // in tasks, so resumeTask can find it and restart it through createTask.
                val NEED_SEND_STATE = downloadManager?.cancelTask(task) ?: false
                task.run {
                    // 任务停止
                    status = 1003
                    notifyListener(url, 1003, NEED_SEND_STATE);
                }
                return
            }
        }
        pauseTask(url)
    }

    /**
     * A URL that is not registered, for example after pauseTask removed it, gets a 1007 failure
     * event instead of a restart.
     */
    fun resumeTask(url: String) {
        val task = tasks[url]
        task?.let {
            createTask(task)
        } ?: run {
            notifyListener(url, 1007, "任务不存在,无法继续执行任务，请尝试开始任务。")
        }
    }

    /**
     * Every status event of this class, including those from both managers, is delivered through
     * this single call.
     */
    private fun notifyListener(url: String, state: Int, data: Any) {
        listener.onStatus(url, state, data)
    }
}
