package tv.athena.crash.api

/**
 * The crash service exposes the frequency check and the shared config.
 */
interface ICrashService {

    /**
     * 太频繁的崩溃检测
     */
    fun crashFrequencyCheck():Boolean

    /**
     * 返回 ICrashConfig 配置类
     */
    fun config():ICrashConfig
}
