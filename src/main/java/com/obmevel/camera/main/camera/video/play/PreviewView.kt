/*
 * Callbacks the presenter uses to show messages and select a photo position.
 */
package com.obmevel.camera.main.camera.video.play

import com.obmevel.basesdk.mvp.view.MvpView

interface PreviewView : MvpView {
    fun showMessage(resId: Int)
    fun selectPhoto(position: Int)
}
