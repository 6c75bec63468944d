/*
 * Turns a ConfigRequest into an HTTP call on the ConfigService interface: POST with a JSON body
 * when extendInfo is non-empty, and GET with the request map as parameters otherwise.
 */
package tv.athena.config.request

import org.json.JSONObject
import tv.athena.config.manager.data.ConfigRequest
import tv.athena.config.manager.data.ConfigResponse
import tv.athena.http.api.IHttpService
import tv.athena.http.api.IRequest
import tv.athena.core.service.ServiceLocator
import tv.athena.util.StringUtils

internal object ConfigFetcher {
    /***
     * 请求信息。如果ConfigRequest中含有extendInfo，则postXXX注解的POST方式请求配置。
     * 否则以getxxx注解的GET方式请求
     */
    fun fetchConfig(request: ConfigRequest): IRequest<ConfigResponse> {
        return if (!StringUtils.isEmpty(request.extendInfo)) {
            val jsonObject = JSONObject()
            for ((key, value) in request.toMap()) {
                jsonObject.put(key, value)
            }
            // extendInfo must hold JSON object text, because the JSONObject constructor throws
            // JSONException otherwise; it is nested as an object, not as a string.
            jsonObject.put("extendInfo", JSONObject(request.extendInfo!!))
            ServiceLocator.getService(
                IHttpService::class.java
            )!!.create(ConfigService::class.java)
                .postConfigs("application/json", jsonObject.toString())
        } else {
            ServiceLocator.getService(
                IHttpService::class.java
            )!!.create(ConfigService::class.java)
                .getConfigs(request.toMap())
        }
    }
}
