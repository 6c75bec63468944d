// Stand-in for the athena core lifecycle interface (outside SDK) that some services implement.
package tv.athena.core.lifecycle

interface ServiceLifecycle {
    fun onCreate()
}
