package tv.athena.config.manager.event

import android.text.TextUtils
import tv.athena.core.bus.BusEvent

/***
 * 表示AppId下配置发生变化的事件
 */
class ConfigChangedEvent internal constructor(
    /***
     * 配置拉取时针对的AppId
     */
    val bssCode: String,

    /***
     * 有变更的配置key的列表
     */
    val keys: List<String>
) : BusEvent {
    /***
     * @param changeBssCode 配置所属的AppId
     * @param key 与配置绑定的key
     * @return true表示AppId及Key都匹配，false表示不匹配
     */
    fun matchesKey(changeBssCode: String, key: String): Boolean {
        // Both the bssCode and the key must match. TextUtils.equals also treats two nulls as
        // equal.
        return TextUtils.equals(changeBssCode, bssCode) && keys.contains(key)
    }
}
