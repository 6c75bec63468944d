package tv.athena.core.service.lookup

import tv.athena.core.service.ServiceManager

/**
 * The service lookup as an extension of the interface class: `ILogService::class.java.getService()`.
 */
fun <T> Class<T>.getService(): T? = ServiceManager.getService(this)
