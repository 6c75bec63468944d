/*
 * Wraps a no-argument Kotlin lambda as a Callable that returns its result.
 */
package com.obmevel.camera.objectbox

import java.util.concurrent.Callable

private class ActionCallable<T>(private val action: () -> T) : Callable<T> {
    override fun call(): T {
        return action()
    }
}
