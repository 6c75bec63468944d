package tv.athena.filetransfer.api

/**
 * Hears how one transfer goes, on the main thread.
 */
interface IFileTransferCallback {
    fun onCanceled()

    fun onPaused()

    fun onProgressChange(progress: Int)

    /**
     * After onComplete, onFailure or onCanceled, the callback is removed and hears nothing more
     * about that url.
     */
    fun onFailure(message: String)

    fun onComplete(response: String)
}
