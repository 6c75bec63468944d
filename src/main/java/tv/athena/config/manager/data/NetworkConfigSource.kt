/*
 * Fetches config over the network through ConfigFetcher and routes the outcome through
 * ResponseCallback. It cannot save anything, so save always throws.
 */
package tv.athena.config.manager.data

import tv.athena.config.request.ConfigFetcher

class NetworkConfigSource : ConfigSource {
    override fun request(
        request: ConfigRequest,
        onResponse: (ConfigResponse) -> Unit,
        onError: ((Throwable?) -> Unit)?,
    ) {
        ConfigFetcher.fetchConfig(request).enqueue(ResponseCallback(onError, onResponse))
    }

    override fun save(response: ConfigResponse) {
        throw RuntimeException("Not Support operation")
    }
}
