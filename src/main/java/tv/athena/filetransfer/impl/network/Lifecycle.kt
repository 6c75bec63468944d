/*
 * Declares a start and stop pair for components with a running phase.
 */
package tv.athena.filetransfer.impl.network

interface Lifecycle {
    fun start()

    fun stop()
}
