/*
 * Wraps a Throwable-consuming lambda as an ObjectBox ErrorObserver that forwards each error to it.
 */
package com.obmevel.camera.objectbox

import io.objectbox.reactive.ErrorObserver

internal class ErrorActionObserver(private val action: (result: Throwable) -> Unit) : ErrorObserver {
    override fun onError(error: Throwable) {
        action(error)
    }

}
