package tv.athena.filetransfer.impl.manager

/**
 * HTTP 2xx counts as success.
 */
object HttpStatusChecker {
    @JvmStatic
    fun isSuccess(statusCode: Int): Boolean = statusCode in 200..299
}
