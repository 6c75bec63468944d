/*
 * Bridges a ResultReceiver to a ResultListener: each result delivered through the given handler
 * goes straight to the listener.
 */
package com.obmevel.camera.main.camera.video.ui.event

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

class ActivityChannel constructor(handler: Handler?) : ResultReceiver(handler) {

    /** 结果监听 */
    private lateinit var listener: ResultListener

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Throws UninitializedPropertyAccessException if no result listener was set beforehand.
        listener.onResult(resultCode, resultData)
    }

    fun setListener(listener: ResultListener) {
        this.listener = listener
    }
}
