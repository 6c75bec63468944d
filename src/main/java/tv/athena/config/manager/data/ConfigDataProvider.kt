/*
 * Loads one business code's configs, first from a local cache and then from the network, into a
 * single ConfigResponse that the configs getter reads. refresh() drives a state machine: from INIT
 * it asks the cache, and both cache success and cache failure lead on to a cloud request. Later
 * refreshes go straight to the cloud, and refreshes during a request are dropped. Each applied
 * response is diffed against the previous one, changed keys are posted as a ConfigChangedEvent,
 * and states set through setStatus reach the StateListener.
 */
package tv.athena.config.manager.data

import android.os.SystemClock
import java.util.Arrays
import java.util.LinkedList
import tv.athena.annotation.MessageBinding
import tv.athena.config.manager.event.ConfigChangedEvent
import tv.athena.config.manager.event.RefreshConfigEvent
import tv.athena.core.bus.MessageBus
import tv.athena.klog.api.KLog
import tv.athena.util.TimeUtils

class ConfigDataProvider {
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status {
        /**
         * The numeric order matters: refresh() treats any status above CLOUD_REQUESTING, namely
         * UPDATE_SUCCESS and UPDATE_FAILED, as finished and ready for a new cloud request.
         */
        companion object {
            const val INIT = 0
            const val CACHE_REQUESTING = 1
            const val CACHE_SUCCESS = 2
            const val FIRST_REQUESTING = 3
            const val CLOUD_REQUESTING = 4
            const val UPDATE_SUCCESS = 5
            const val UPDATE_FAILED = 6
        }
    }

    private val cacheRequest: ConfigSource = CacheConfigSource()
    private val cloudRequest: ConfigSource = NetworkConfigSource()
    private var status: Int = 0
    /**
     * A single instance for the provider's lifetime; applyResponse overwrites its fields in place,
     * so configs and the next request's bssVersion read the latest data.
     */
    private val response: ConfigResponse = ConfigResponse()

    private var lastRefreshTime: Long = 0

    private var extraString: String? = null
    private var extraParams: Map<String, String>? = null

    internal lateinit var bssCode: String
    internal var listener: StateListener? = null

    @MessageBinding
    fun onRefreshConfigEvent(refreshConfigEvent: RefreshConfigEvent) {
        KLog.info(
            "AppConfig",
            "receive RefreshConfigEvent! "
        )
        refresh()
    }

    fun refresh() {
        if (SystemClock.elapsedRealtime() - lastRefreshTime < TimeUtils.Interval.toMillis(1L)) {
            KLog.info(
                "AppConfig",
                "refresh too frequently! "
            )
            return
        }

        // The timestamp is taken before the state check, so even a refresh dropped as still
        // requesting starts a new throttle window.
        lastRefreshTime = SystemClock.elapsedRealtime()

        if (status == Status.INIT) {
            requestCacheConfig()
        } else if (status > Status.CLOUD_REQUESTING) {
            requestCloudConfig("all")
        } else {
            KLog.info(
                "AppConfig",
                "state invalid! is requesting, Status: $status"
            )
        }
    }

    val configs: Map<String, String>
        get() = response.configs

    private fun requestCacheConfig() {
        KLog.info(
            "AppConfig",
            "request Cache config Start: $bssCode"
        )
        status = Status.CACHE_REQUESTING

        val request = ConfigRequest(bssCode, 0)
        request.extendInfo = extraString
        request.params = extraParams

        cacheRequest.request(request, { response ->
            applyResponse(response)
            setStatus(Status.CACHE_SUCCESS)
            KLog.debug(
                "AppConfig",
                "request cache config Success: $bssCode "
            )
            requestCloudConfig("all")
        }) { e ->
            KLog.debug(
                "AppConfig",
                "request cache config Failed: " + bssCode + "  " + (e ?: "")
            )
            // A cache failure is not final: the flow moves to FIRST_REQUESTING and still asks the
            // cloud.
            requestInitialConfig()
        }
    }

    private fun requestInitialConfig() {
        setStatus(Status.FIRST_REQUESTING)
        requestCloudConfig("all")
    }

    private fun requestCloudConfig(mode: String) {
        KLog.info(
            "AppConfig",
            "request cloud config Start: $bssCode Mode: $mode"
        )
        // The version of the data currently held, whether from the cache or the last cloud reply,
        // is sent with the request.
        val bssVersion = response.bssVersion

        val request =
            ConfigRequest(bssCode, bssVersion, mode)
        request.extendInfo = extraString
        request.params = extraParams

        status = Status.CLOUD_REQUESTING

        cloudRequest.request(request, { response ->
            applyResponse(response)
            // The lambda parameter shadows the field, so this.response here is the merged state,
            // and that is what the cache saves.
            cacheRequest.save(this.response)
            setStatus(Status.UPDATE_SUCCESS)
            KLog.debug(
                "AppConfig",
                "request cloud config Success: $bssCode "
            )
        }) { e ->
            KLog.debug(
                "AppConfig",
                "request cloud config Failed: " + (e ?: "")
            )
            onRequestFailed()
        }
    }

    private fun onRequestFailed() {
        // Clearing the timestamp lets the next refresh, such as ConfigManager's delayed retry,
        // pass the throttle check.
        lastRefreshTime = 0
        setStatus(Status.UPDATE_FAILED)
    }

    private fun setStatus(@Status status: Int) {
        this.status = status
        // The listener runs inside setStatus, so ConfigManager has scheduled its retry before
        // onRequestFailed returns.
        if (listener != null) {
            listener!!.onStatusChanged(this.status)
        }
    }

    @Synchronized
    private fun applyResponse(response: ConfigResponse) {
        // The copy is taken before any field is overwritten so that diffConfigs can compare old
        // and new values.
        val oldResponse: ConfigResponse = ConfigResponse(this.response)
        this.response.result = response.result
        this.response.configs = response.configs
        this.response.deletes = response.deletes
        this.response.extendInfo = response.extendInfo
        this.response.bssCode = response.bssCode
        this.response.bssMode = response.bssMode
        this.response.bssVersion = response.bssVersion

        diffConfigs(oldResponse, this.response)
    }

    /**
     * C为new_configs, O为old_configs
     * Key存在C、不存在O：发出变更
     * Key存在O、不存在C：发出变更
     * Key存在O和C、且Value不同：发出变更
     */
    @Synchronized
    private fun diffConfigs(oldResponse: ConfigResponse, newResponse: ConfigResponse) {
        val newConfigs: Map<String, String> = newResponse.configs
        val oldConfigs: MutableMap<String, String> = oldResponse.configs

        val changedKeys: MutableList<String> =
            LinkedList()
        // A key new to the map compares against null and counts as changed; for example old {a=1,
        // b=2} and new {a=1, b=3, c=4} give [b, c].
        for ((key, value) in newConfigs) {
            if (value != oldConfigs[key]) {
                changedKeys.add(key)
            }
        }
        // Removals are found from keys missing in the new map, not from the deletes field; old
        // {a=1, b=2} with new {a=1} adds b.
        val followDeleteKeys: MutableSet<String> = oldConfigs.keys
        followDeleteKeys.removeAll(newConfigs.keys)
        for (followDeleteKey: String in followDeleteKeys) {
            KLog.info(
                "AppConfig",
                " Config Removed! Key %s ",
                followDeleteKey
            )
        }

        changedKeys.addAll(followDeleteKeys)
        if (changedKeys.isEmpty()) {
            KLog.info("AppConfig", " Config update! But no configs changed!")
        } else {
            KLog.info(
                "AppConfig",
                "Config update! changedKeys  " + Arrays.toString(changedKeys.toTypedArray())
            )
            // No event is posted when nothing changed, so AppConfig callbacks fire only for keys
            // whose values differ.
            MessageBus.post(ConfigChangedEvent(bssCode, changedKeys))
        }
    }

    companion object {}

    /**
     * Receives every status set through setStatus, but not CACHE_REQUESTING or CLOUD_REQUESTING,
     * which are assigned to the field directly.
     */
    interface StateListener {
        /**
         * @param status 状态值，见ConfigDataProvider.Status中定义的值
         */
        fun onStatusChanged(@Status status: Int)
    }
}
