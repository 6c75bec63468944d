/*
 * Shared contract: an asynchronous request with callbacks, plus saving a response.
 */
package tv.athena.config.manager.data

interface ConfigSource {
    fun request(
        request: ConfigRequest, onResponse: (ConfigResponse) -> Unit,
        onError: ((Throwable?) -> Unit)? = null
    )

    fun save(response: ConfigResponse)
}
