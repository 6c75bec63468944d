/*
 * Declares the config endpoint for the HTTP service: both methods target /configs/mob under the
 * base URL mapped by AppConfig_EnvHost_Key and declare ConfigResponse as their result.
 */
package tv.athena.config.request

import tv.athena.config.manager.data.ConfigResponse
import tv.athena.http.api.IRequest
import tv.athena.http.api.annotations.Body
import tv.athena.http.api.annotations.Get
import tv.athena.http.api.annotations.GetParamMap
import tv.athena.http.api.annotations.Header
import tv.athena.http.api.annotations.Post

internal interface ConfigService {
    /**
     * The caller supplies the Content-Type header value; ConfigFetcher passes application/json.
     */
    @Post(baseUrlMapping = "AppConfig_EnvHost_Key", url = "/configs/mob")
    fun postConfigs(
        @Header(key = "Content-Type") contentType: String,
        @Body body: String
    ): IRequest<ConfigResponse>

    @Get(baseUrlMapping = "AppConfig_EnvHost_Key", url = "/configs/mob")
    fun getConfigs(@GetParamMap param: Map<String, String>): IRequest<ConfigResponse>
}
