/*
 * AxisCenter calls init on a freshly built service before caching it.
 */
package tv.athena.core.service

interface ServiceLifecycle {
    fun init()
}
