/*
 * Public entry point whose getService only delegates to AxisCenter and returns null when no
 * service can be built.
 */
package tv.athena.core.service

/**
 * Service服务获取对外接口
 */
class ServiceLocator {
    companion object {
        fun <T> getService(serviceInterface: Class<T>): T?{
           return AxisCenter.getService(serviceInterface)
        }
    }
}
