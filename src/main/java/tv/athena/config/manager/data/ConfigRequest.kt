/*
 * Describes a config fetch and flattens it into ten string parameters. The device fields are read
 * once, when the request is built, from the app context. toMap lets an entry in params replace any
 * of those fields by key.
 */
package tv.athena.config.manager.data

import android.os.Build

import tv.athena.config.manager.AppConfig
import tv.athena.util.ContextHolder
import tv.athena.util.MarketUtil
import tv.athena.util.NetworkUtil
import tv.athena.util.VersionUtil

class ConfigRequest(
    val bssCode: String = AppConfig.mBssCode,
    private val bssVersion: Long = 0,
    private val bssMode: String = "all",
    var extendInfo: String? = "", // 扩展字段
    var params: Map<String, String>? = null, // 其它自定义字段
) {
    /**
     * These lookups use !!, so building a request before ContextHolder holds a context throws.
     */
    private val version =
        VersionUtil.getVersion(ContextHolder.getAppContext()!!).getVersionName()
    private val client = "android"
    private val osVersion = Build.VERSION.RELEASE
    private val market = MarketUtil.getMarket(ContextHolder.getAppContext()!!)
    private val net = NetworkUtil.getNetworkType(ContextHolder.getAppContext()!!)
    private val isp = NetworkUtil.getIsp(ContextHolder.getAppContext()!!)
    private val model = Build.MODEL
    fun toMap(): Map<String, String> {
        // linkedMapOf keeps the insertion order, so the keys come out in the order written below.
        val params = linkedMapOf<String, String>()
        // Each key prefers the caller's params value. For example, params = {"net": "wifi"} gives
        // net=wifi whatever NetworkUtil reported. Keys in params outside these ten are dropped.
        params["bssCode"] = this.params?.get("bssCode") ?: this.bssCode
        params["bssVersion"] = this.params?.get("bssVersion") ?: bssVersion.toString()
        params["bssMode"] = this.params?.get("bssMode") ?: this.bssMode
        params["version"] = this.params?.get("version") ?: this.version
        params["client"] = this.params?.get("client") ?: this.client
        params["osVersion"] = this.params?.get("osVersion") ?: this.osVersion
        params["market"] = this.params?.get("market") ?: this.market
        params["net"] = this.params?.get("net") ?: this.net
        params["isp"] = this.params?.get("isp") ?: this.isp
        params["model"] = this.params?.get("model") ?: this.model
        return params
    }
}
