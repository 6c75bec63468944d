/*
 * Runs multipart uploads with at most MAX_WORKERS requests in flight and keeps extra tasks in a
 * first-in waiting list. enqueue starts an upload at once while workers holds fewer than three
 * entries, otherwise appends the task to tasks. When a tracked request finishes or is cancelled,
 * onTaskFinished drops it from workers and starts the oldest waiting task. Progress, success and
 * failure go to the TransferCallback given at construction, keyed by URL.
 */
package tv.athena.filetransfer.impl.upload

import java.io.File
import tv.athena.core.service.Athena
import tv.athena.filetransfer.api.UploadInfo
import tv.athena.filetransfer.impl.manager.HttpStatusChecker
import tv.athena.filetransfer.impl.network.HttpApi
import tv.athena.filetransfer.impl.network.TransferCallback
import tv.athena.filetransfer.impl.task.FileTransferTask
import tv.athena.http.api.IHttpService
import tv.athena.http.api.IRequest
import tv.athena.http.api.IResponse
import tv.athena.http.api.MultipartBodyImpl
import tv.athena.http.api.callback.ICallback

class UploadManager(val callback: TransferCallback) {

    //待执行的任务
    private val tasks = mutableListOf<FileTransferTask>()
    //正在执行的任务
    private val workers = mutableMapOf<String, IRequest<String>>()

    companion object {
        const val MAX_WORKERS = 3
    }

    //达到上限时加入等待队列，然后开始上传
    fun enqueue(task: FileTransferTask): Boolean {
        // A task with null uploadInfo returns false and is neither started nor queued.
        task.uploadInfo?.apply {
            // Once the limit is reached the task is queued and started when a slot frees.
            if (workers.size >= MAX_WORKERS) {
                tasks.add(task)
                return true
            }
            startUpload(this)
            return true
        } ?: return false
        return true
    }

    private fun onTaskFinished(url: String) {
        // Only a URL present in workers frees a slot; cancelling a task that was only waiting
        // finds nothing to remove and so starts nothing.
        if (workers.remove(url) != null && tasks.size > 0) {
            enqueue(tasks.removeAt(0))
        }
    }

    /**
     * The waiting entries for the URL are removed before onTaskFinished, so the cancelled task
     * cannot be pulled from tasks and restarted.
     */
    fun cancel(url: String) {
        workers[url]?.cancel()
        tasks.removeAll { it.url == url }
        onTaskFinished(url)
    }

    private fun startUpload(uploadInfo: UploadInfo) {
        val multipartList = uploadInfo.multipart

        val list = mutableListOf<MultipartBodyImpl>().also {
            // Each part defaults to content type application/octet-stream and part name "file"
            // when those fields are null.
            multipartList.forEach { item ->
                val body = MultipartBodyImpl(item.mContentType ?: "application/octet-stream", item.mName
                        ?: "file", item.mFileName, File(item.mFile))

                it.add(body)
            }
        }

        val api = Athena.getService(IHttpService::class.java)?.create(HttpApi::class.java)

        val url = uploadInfo.url
        api?.upload(url, list, uploadInfo.params ?: HashMap())?.apply {

            addHeaders(uploadInfo.header ?: HashMap())
            // The request is stored in workers before enqueue, so a callback that reaches
            // onTaskFinished finds the URL and frees its slot.
            workers[url] = this
            // Progress is a whole percentage by integer division, for example 512 of 2048 bytes
            // gives 512 * 100 / 2048 = 25.
            this.setProgressListener { currentLength, total ->
                callback.onProgress(url, (currentLength * 100 / total).toInt())
            }
            this.enqueue(object : ICallback<String> {
                override fun onFailure(request: IRequest<String>, e: Throwable?) {
                    callback.onFailure(url, e?.message
                            ?: "网络联接失败")
                    onTaskFinished(url)
                }

                override fun onResponse(response: IResponse<out String>) {
                    // On success the response body is reported, or a fixed fallback message when
                    // the body is null.
                    if (HttpStatusChecker.isSuccess(response.statusCode)) {
                        val result: String? = response.result
                        callback.onSuccess(url, result ?: "后返回数据为空")
                        onTaskFinished(url)
                    } else {
                        callback.onFailure(url, "网络情况异常，http Status Code:${response.statusCode}")
                    }
                }
            })
        }
    }
}
