package tv.athena.core.service

/**
 * The platform's service lookup: one cached instance per service interface, built through its AxisBinder.
 */
object ServiceManager {
    @JvmStatic
    fun <T> getService(serviceInterface: Class<T>): T? {
        return AxisCenter.getService(serviceInterface)
    }
}

/**
 * The same lookup under the platform's short name.
 */
object Athena {
    /**
     * Delegates straight to ServiceManager.getService, so both lookups give the same result.
     */
    @JvmStatic
    fun <T> getService(serviceInterface: Class<T>): T? {
        return ServiceManager.getService(serviceInterface)
    }
}
