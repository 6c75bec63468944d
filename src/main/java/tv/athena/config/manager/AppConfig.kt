/*
 * Serves the key-value config of the business code in mBssCode and notifies watchers when keys
 * change. Reads go through a lazily built ConfigManager whose provider copies mBssCode at
 * construction, so mBssCode must be set before the first getString or getLong call. Callbacks are
 * kept in lists per key. When a ConfigChangedEvent for mBssCode arrives, each callback of a listed
 * key receives that key's current value. Registration and dispatch hold the same AppConfig class
 * lock, so the map is not changed while it is iterated.
 */
package tv.athena.config.manager

import tv.athena.annotation.MessageBinding
import tv.athena.config.manager.event.ConfigCallBack
import tv.athena.config.manager.event.ConfigChangedEvent
import tv.athena.klog.api.KLog

object AppConfig {
    /**
     * 业务标签
     */
    lateinit var mBssCode: String

    private val mConfigMgr: ConfigManager by lazy { ConfigManager() }

    private val mConfigMap: MutableMap<String, MutableList<ConfigCallBack>> = HashMap()
    fun getString(key: String, defVal: String): String {
        val configs =
            mConfigMgr.getConfigs()
        val value = configs[key]
        return value ?: defVal
    }

    fun getLong(key: String, defVal: Long): Long {
        var result: Long
        result = defVal
        try {
            // An absent key or non-numeric text makes valueOf throw, and the empty catch keeps
            // defVal; for example "42" yields 42 while "4x" yields defVal.
            result = java.lang.Long.valueOf(getString(key, ""))
        } catch (e: Throwable) {
        }
        return result
    }


    /**
     * 当收到配置有更新的广播时触发
     */
    @MessageBinding(scheduler = 0)
    fun onRefreshConfigEvent(changedEvent: ConfigChangedEvent) {
        KLog.debug(
            "AppConfig",
            "onRefreshConfigEvent"
        )
        synchronized<Any>(AppConfig::class.java) {
            for (key: String in mConfigMap.keys) {
                if (changedEvent.matchesKey(
                        mBssCode,
                        key
                    )
                ) {
                    val callBacks: List<ConfigCallBack>? = mConfigMap[key]
                    if (callBacks != null) {
                        for (callBack: ConfigCallBack in callBacks) {
                            // The value is read at dispatch time, so a key deleted in the update
                            // is reported with the getString default.
                            callBack.onConfigChanged(getString(key, ""))
                        }
                    }
                }
            }
        }
    }

    /**
     * 当key对应的value值发生变化时触发回调
     * @param key 要关注的value的key
     */
    fun addCallBack(key: String, callBack: ConfigCallBack) {
        synchronized(AppConfig::class.java) {
            // Callbacks are appended without a duplicate check, so one added twice for a key is
            // called twice per change.
            if (mConfigMap[key] == null) {
                val callBacks: MutableList<ConfigCallBack> = ArrayList()
                callBacks.add(callBack)
                mConfigMap[key] = callBacks
            } else {
                mConfigMap[key]?.add(callBack)
            }
        }
    }
}
