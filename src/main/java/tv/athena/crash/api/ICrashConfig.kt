/*
 * Declares a chainable crash-report configuration in which every setter returns an ICrashConfig,
 * so identifiers, extra info maps, user log lists and a callback can be set in one call chain.
 */
package tv.athena.crash.api

interface ICrashConfig {
    fun setGUid(guid:String):ICrashConfig

    fun setAppId(appId:String):ICrashConfig

    fun setDynamicExtInfo(dynamicExtInfo:Map<String,String>):ICrashConfig

    fun setExtInfo(extInfo:Map<String,String>):ICrashConfig

    fun setUserLogList(list:List<String>):ICrashConfig

    fun addExtInfo(extInfo:Map<String,String>):ICrashConfig

    fun setCrashCallback(callback:ICrashCallback):ICrashConfig
}
