/*
 * Reports per-URL integer progress, and failure or success with a message string.
 */
package tv.athena.filetransfer.impl.network

interface TransferCallback {
    fun onProgress(url: String, progress: Int)

    fun onFailure(url: String, msg: String)

    fun onSuccess(url: String, msg: String)
}
