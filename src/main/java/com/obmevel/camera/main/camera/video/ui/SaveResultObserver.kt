/*
 * Shows a success or failure toast for each emitted Boolean; null counts as failure, because t ?:
 * false yields false.
 */
package com.obmevel.camera.main.camera.video.ui

import androidx.lifecycle.Observer
import com.obmevel.baseui.animation.ToastHelper
import com.obmevel.camera.main.R

internal object SaveResultObserver : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        if (t ?: false) {
            ToastHelper.showResource(R.string.save_success)
        } else {
            ToastHelper.showResource(R.string.save_fail)
        }
    }
}
