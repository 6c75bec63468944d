/*
 * Wraps a one-argument lambda as an ObjectBox DataObserver that receives each update.
 */
package com.obmevel.camera.objectbox

import io.objectbox.reactive.DataObserver

internal class ActionObserver<T>(private val action: (T) -> Unit) : DataObserver<T> {
    override fun onData(data: T) {
        action(data)
    }
}
