/*
 * Wraps a no-argument Kotlin lambda as a Runnable that invokes it.
 */
package com.obmevel.camera.objectbox

private class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }
}
