/*
 * Runs HTTP downloads into a "<fileName>.tmp" file beside the target and renames it to the final
 * name once every byte has arrived. Progress, success and failure are reported by URL through the
 * TransferCallback it was built with. startTask allows at most three requests at once and parks
 * the rest in a FIFO list. removeRequest, which every finishing path of a request calls, frees a
 * slot and starts the oldest parked task. A download either starts from zero or, when the task is
 * marked continuing, asks for the bytes after those already in the temp file and appends them.
 * Both collections are read and changed by the public methods and by the request callbacks.
 */
package tv.athena.filetransfer.impl.download

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.ArrayList
import java.util.LinkedHashMap

import tv.athena.filetransfer.api.DownloadInfo
import tv.athena.filetransfer.impl.network.HttpApi
import tv.athena.filetransfer.impl.network.TransferCallback
import tv.athena.filetransfer.impl.task.FileTransferTask
import tv.athena.filetransfer.impl.manager.HttpStatusChecker
import tv.athena.http.api.IHttpService
import tv.athena.http.api.IRequest
import tv.athena.http.api.IResponse
import tv.athena.http.api.callback.ICallback
import tv.athena.klog.api.a

internal class DownloadRequestManager(val callback: TransferCallback) {

    /**
     * In-flight requests keyed by URL. The size of this map is what the limit of three in
     * startTask counts, and a second request for the same URL replaces the first entry.
     */
    private val requests = LinkedHashMap<String, IRequest<InputStream>>()
    /**
     * Tasks that found all three slots taken, in arrival order; removeRequest takes them from the
     * front.
     */
    private val pendingTasks = ArrayList<FileTransferTask>()

    companion object {
        private var TAG = "DownloadRequestManager"
    }

    /**
     * Returns true only when a request was started. A queued task returns false, and so does a
     * task without downloadInfo, which is neither started nor queued. Example: with three URLs
     * already in requests, a fourth call appends its task to pendingTasks and returns false.
     * isContinuing must be non-null here; true selects the ranged resume path.
     */
    fun startTask(task: FileTransferTask): Boolean {
        task.downloadInfo?.let {
            if (requests.size >= 3) {
                pendingTasks.add(task)
                return false
            }
            a.c(TAG, "start task ====== ")
            if (!it.isContinuing!!) {
                a.c(TAG, "start download--------" + task.downloadInfo?.isContinuing)
                startDownload(it)
            } else {
                resumeDownload(it)
            }
            return true
        }
        return false
    }

    /**
     * After freeing the URL's slot, it hands the oldest parked task to startTask. That call may
     * start it or, if the slots are still full, append it again at the back of the queue.
     */
    private fun removeRequest(url: String) {
        this.requests.remove(url)
        if (pendingTasks.size > 0) {
            startTask(pendingTasks.removeAt(0))
        }
    }

    /**
     * Cancels the in-flight request for the task's URL, if there is one, and drops the task from
     * both the slot map and the queue. Returns true for any non-null task, whether or not it was
     * running or queued. It does not start a parked task itself.
     */
    fun cancelTask(task: FileTransferTask?): Boolean {
        task?.let {
            requests[it.url]?.cancel()
            requests.remove(it.url)
            pendingTasks.remove(it)
            return true
        }
        return false
    }

    /**
     * Fresh download: creates the target directory if needed and streams the whole body into the
     * temp file from byte zero, replacing any earlier temp content. If no IHttpService is
     * registered or api.download returns null, nothing is enqueued and no callback is made.
     */
    private fun startDownload(downloadInfo: DownloadInfo) {
        a.b(TAG, "start download")
        val url = downloadInfo.url
        val dstPath = downloadInfo.filePath
        val dstDir = File(dstPath)
        if (!dstDir.exists()) dstDir.mkdirs()
        val dstFilePath = "$dstPath${File.separator}${downloadInfo.fileName}"
        // The temp name is the final path plus ".tmp". resumeDownload and deleteTempFile build the
        // same name, so a later resume finds these bytes.
        val dstTempFile = "$dstFilePath.tmp"
        val randomFile = File(dstTempFile)

        val httpService = tv.athena.core.service.ServiceManager.getService(IHttpService::class.java)
        val api: HttpApi? = httpService?.create(HttpApi::class.java)
        if (api != null) {
            val request = api.download(url)
            if (request != null) {
                a.c(TAG, "-------> HeaderUrl:${request.url}");
                // The request is registered before enqueue, so a callback that completes first can
                // remove it.
                this.requests[url] = request
                request.enqueue(object : ICallback<InputStream> {
                    override fun onResponse(response: IResponse<out InputStream>) {
                        a.a("Download:", "code:${response.statusCode}")
                        // A status rejected by HttpStatusChecker ends the request before the temp
                        // file is opened for writing.
                        if (!HttpStatusChecker.isSuccess(response.statusCode)) {
                            callback.onFailure(url, "网络情况异常，http Status Code:${response.statusCode}")
                            removeRequest(url)
                            return
                        }
                        val bytes = ByteArray(2048)
                        // A missing header leaves ct_len null; progress is then not reported and
                        // completion is taken from the end of the stream.
                        val ct_len: Long? = response.getHeader("content-length")?.toLong()
                        if (ct_len == 0L) {
                            callback.onFailure(url, "下载文件大小异常")
                            removeRequest(url)
                            return
                        }
                        var stream: InputStream? = response.result
                        val bos = BufferedOutputStream(FileOutputStream(randomFile))
                        var len: Int
                        var progress: Long = 0
                        try {
                            while (true) {
                                len = stream?.read(bytes, 0, 2048) ?: 0
                                if (len == -1) {
                                    if (ct_len == null) {
                                        bos.flush()
                                        randomFile.renameTo(File(dstFilePath))
                                        callback.onSuccess(url, dstFilePath)
                                    }
                                    break;
                                }
                                // The cancel flag is checked after each read that returned data,
                                // so a cancel stops the loop within one 2048-byte chunk and leaves
                                // the partial temp file in place.
                                if (request.isCanceled()) {
                                    removeRequest(url)
                                    return
                                }
                                bos.write(bytes, 0, len)
                                progress += len
                                // The percentage uses integer division on longs. With ct_len
                                // 10000, the first 2048-byte read gives 100*2048/10000 = 20, and
                                // it reaches 100 only when progress equals ct_len.
                                if (ct_len != null) callback.onProgress(url, (100 * progress / ct_len).toInt())
                                // With a known length, completion happens here on the exact byte
                                // count, not when the stream reports its end.
                                if (progress == ct_len) {
                                    // The buffered stream is flushed before the rename, so the
                                    // renamed file holds every byte when success is reported.
                                    bos.flush()
                                    randomFile.renameTo(File(dstFilePath))
                                    callback.onSuccess(url, dstFilePath)
                                    removeRequest(url)
                                }
                            }
                        } catch (e: Throwable) {
                            // A cancelled (paused) request fails its read; that is not a failure.
                            if (!request.isCanceled()) callback.onFailure(url, e.message ?: "")
                            removeRequest(url)
                        } finally {
                            stream?.close()
                            bos.close()
                        }
                        removeRequest(url)
                    }

                    // Failure before any response arrives: it is reported unless the request was
                    // cancelled, and the slot is freed either way.
                    override fun onFailure(request: IRequest<InputStream>, error: Throwable?) {
                        if (!request.isCanceled()) callback.onFailure(url, error?.message ?: "网络联接失败！")
                        removeRequest(url)
                    }
                })
            }
        }

    }

    /**
     * 断点续传
     */

    private fun resumeDownload(downloadInfo: DownloadInfo) {
        // The resume offset is the current size of the temp file, or 0 if it does not exist, and
        // it is passed to resumeTransfer as an open-ended range. Example: a 4000-byte temp file
        // gives "bytes=4000-".
        a.b(TAG, "start continue  download")
        val url = downloadInfo.url
        val dstPath = downloadInfo.filePath
        val dstDir = File(dstPath)
        if (!dstDir.exists()) dstDir.mkdirs()
        val dstFilePath = "$dstPath${File.separator}${downloadInfo.fileName}"
        val dstTempFile = "$dstFilePath.tmp"
        var downloadLength: Long = 0L
        var downloadFile = File(dstTempFile)

        if (downloadFile.exists()) {
            downloadLength = downloadFile.length()
            a.b(TAG, "downloadLength:$downloadLength")
        }
        a.c(TAG, "downlaod:$url")
        val httpService = tv.athena.core.service.ServiceManager.getService(IHttpService::class.java)
        val api: HttpApi? = httpService?.create(HttpApi::class.java)
        if (api != null) {
            val request = api.resumeTransfer(url, "bytes=$downloadLength-")

            if (request != null) {
                // Declared here and opened in onResponse; it stays null on the early-return paths.
                var randomFile: RandomAccessFile? = null
                this.requests[url] = request
                request.enqueue(object : ICallback<InputStream> {
                    override fun onResponse(response: IResponse<out InputStream>) {
                        a.b(TAG, "网络情况异常，http Status Code:${response.statusCode}")
                        if (!HttpStatusChecker.isSuccess(response.statusCode)) {
                            callback.onFailure(url, "网络情况异常，http Status Code:${response.statusCode}")
                            removeRequest(url)
                            return
                        }
                        // A success status other than 206 is treated as a full body, so the offset
                        // is reset to 0 and the temp file is rewritten from the start.
                        if (response.statusCode != 206) {
                            downloadLength = 0L
                        }

                        // content-length covers only the part being sent, so the total is the
                        // header plus the offset. Example: a 206 with content-length 6000 after
                        // 4000 stored bytes gives totalSize 10000. Without the header, totalSize
                        // equals the offset and hasLength is false.
                        val headerContentLength: Long = response.getHeader("content-length")?.toLong() ?: 0L
                        val hasLength = response.getHeader("content-length") != null
                        val totalSize = headerContentLength + downloadLength
                        a.b(TAG, "totalSize:$totalSize")
                        if (hasLength && totalSize == 0.toLong()) {
                            callback.onFailure(url, "下载文件大小异常")
                            removeRequest(url)
                            return
                        }

                        // Reached only when a 206 carries content-length 0, meaning the temp file
                        // already holds everything. Example: offset 10000 and header 0 give
                        // totalSize 10000, so the file is renamed without reading.
                        if (hasLength && totalSize == downloadLength) {
                            downloadFile.renameTo(File(dstFilePath))
                            callback.onSuccess(url, dstFilePath)
                            removeRequest(url)
                            return
                        }

                        if (totalSize < downloadLength) {
                            downloadFile.delete()
                            downloadFile = File(dstTempFile)
                        } else {
                            // "rwd" writes file content to the device on each update. Seeking to
                            // the offset and cutting the length there makes new bytes follow the
                            // kept prefix. With a non-206 reply the offset is 0, so this empties
                            // the file first.
                            randomFile = RandomAccessFile(downloadFile, "rwd");
                            randomFile?.seek(downloadLength);
                            randomFile?.setLength(downloadLength)
                        }


                        val bytes = ByteArray(2048)

                        var len: Int
                        // Progress starts at the offset so the percentage covers the whole file.
                        // Example: 4000 of 10000 stored plus one 2048-byte read gives
                        // 100*6048/10000 = 60.
                        var progress: Long = downloadLength
                        val stream: InputStream? = response.result
                        try {
                            while (true) {
                                len = stream?.read(bytes, 0, 2048) ?: 0
                                if (len == -1) {
                                    if (!hasLength) {
                                        downloadFile.renameTo(File(dstFilePath))
                                        callback.onSuccess(url, dstFilePath)
                                    }
                                    break;
                                }
                                if (request.isCanceled()) {
                                    removeRequest(url)
                                    return
                                }
                                //断点记录

                                randomFile?.write(bytes, 0, len)
                                progress += len;
                                a.b(TAG, "progress:$progress   totalSize:${totalSize}")
                                if (hasLength) callback.onProgress(url, (100 * progress / totalSize).toInt())
                                // Completion is on the exact total; the loop then runs on to the
                                // end of the stream, and the slot is freed after it.
                                if (progress == totalSize) {
                                    downloadFile.renameTo(File(dstFilePath))
                                    callback.onSuccess(url, dstFilePath)
                                }
                            }
                        } catch (e: Throwable) {
                            // Errors, including the read failure that a cancel causes, keep the
                            // temp file, so a later resume starts from its length.
                            if (!request.isCanceled()) callback.onFailure(url, e.message ?: "文件读写流异常！")
                            a.a(TAG, { e })
                        } finally {
                            stream?.close()
                            randomFile?.close()
                        }
                        removeRequest(url)
                    }

                    override fun onFailure(request: IRequest<InputStream>, error: Throwable?) {
                        if (!request.isCanceled()) callback.onFailure(url, error?.message ?: "网络链接失败！")
                        removeRequest(url)
                    }
                })
            }
        }

    }

    /**
     * Deletes the temp file that startDownload and resumeDownload use for this path and name, so
     * the next resume starts at byte 0. A missing file, or a directory with that name, is left
     * alone.
     */
    fun deleteTempFile(filePath: String?, fileName: String?) {
        val file = File("${filePath}${File.separator}${fileName}.tmp")
        if (file.exists() && file.isFile) {
            file.delete()
        }
    }

}
