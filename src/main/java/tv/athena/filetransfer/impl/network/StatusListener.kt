/*
 * Receives a URL, an integer state and untyped data for status changes.
 */
package tv.athena.filetransfer.impl.network

interface StatusListener {
    fun onStatus(url: String, state: Int, data: Any)
}
