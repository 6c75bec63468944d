/*
 * Holds one transfer keyed by URL, with a mutable status and optional download or upload details.
 */
package tv.athena.filetransfer.impl.task

import tv.athena.filetransfer.api.DownloadInfo
import tv.athena.filetransfer.api.UploadInfo

data class FileTransferTask(val url: String, var status: Int = 0, val type: Int = 0, val downloadInfo: DownloadInfo? = null, val uploadInfo: UploadInfo? = null)
