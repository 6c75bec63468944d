/*
 * Declares the upload and download operations; pause, continuing and cancel find a task only by
 * the URL it was started with.
 */
package tv.athena.filetransfer.api

interface IFileTransferService {
    // 文件上传接口
    fun uploadFile(uploadInfo: UploadInfo, callback: IFileTransferCallback)

    // 文件下载接口
    fun downloadFile(downloadInfo: DownloadInfo, callback: IFileTransferCallback)
    // 任务暂停接口 以URL区分每一个任务
    fun pause(url: String)
    // 任务恢复接口
    fun continuing(url: String, callback: IFileTransferCallback?)
    // 任务取消接口
    fun cancel(url: String)
}
