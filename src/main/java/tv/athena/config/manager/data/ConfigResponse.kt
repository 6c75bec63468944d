package tv.athena.config.manager.data

import java.io.Serializable

/**
 * One answer of the config server (and the cached copy): result code, the key/value configs, deleted keys,
 * extension info, and the bss code, mode and version it belongs to.
 */
class ConfigResponse() : Serializable {
    var result: Int = 0
    var configs: MutableMap<String, String> = HashMap()
    var deletes: MutableList<String>? = null
    var extendInfo: String? = null
    var bssCode: String = ""
    var bssMode: String = "all"
    var bssVersion: Long = 0

    /**
     * The copy gets fresh collections for configs and deletes, so changing the copy's map or list
     * leaves other untouched. A null deletes stays null.
     */
    constructor(other: ConfigResponse) : this() {
        result = other.result
        configs = HashMap(other.configs)
        deletes = other.deletes?.let { ArrayList(it) }
        extendInfo = other.extendInfo
        bssCode = other.bssCode
        bssMode = other.bssMode
        bssVersion = other.bssVersion
    }

    companion object {
        /**
         * Kept fixed so that cached copies stay readable after recompiling, as long as the fields
         * stay compatible.
         */
        private const val serialVersionUID = 1L
    }
}
