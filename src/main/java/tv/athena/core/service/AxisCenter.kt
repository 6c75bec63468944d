/*
 * Looks up service instances by interface class and caches them for the process. On a miss it
 * loads the class named after the interface with the $$AxisBinder suffix. It asks that builder for
 * the instance, runs ServiceLifecycle.init on it and stores it.
 */
package tv.athena.core.service

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

class AxisCenter {

    companion object {
        private val services = ConcurrentHashMap<Class<*>, Any?>()

        @Suppress("UNCHECKED_CAST")
        fun <T> getService(clazz: Class<T>): T? {
            // Once a service is cached, this read returns it without any locking.
            var serviceInstance = services.get(clazz)
            if (null == serviceInstance) {
                // Locking on the Class object and reading the map again lets only one thread build
                // a given service.
                synchronized(clazz) {
                    try {
                        serviceInstance = services.get(clazz)
                        if (null == serviceInstance) {
                            val target = Class.forName(clazz.canonicalName + "\$\$AxisBinder")
                            //基于Java反射理论来说，这里T可能与反射的时候T不是同一个实体
                            val builder = target.newInstance() as? AxisPointBuilder<T>
                            serviceInstance = builder?.buildAxisPoint(clazz)

                            (serviceInstance as? ServiceLifecycle)
                                    ?.init()

                            // The instance is stored only after init, so callers that skip the
                            // lock never get a service whose init has not run.
                            services[clazz] = serviceInstance
                        }
                    } catch (e: Exception) {
                        // Any failure while loading, building or initialising is logged and gives
                        // null, with nothing cached for the class.
                        Log.e("AxisCenter", "newInstance Axis Service fail, $e")
                        return null
                    }
                }
            }
            return serviceInstance as? T
        }
    }
}
