/*
 * Cancel callback for the album delete confirmation dialog; it only logs the cancellation and
 * keeps the controller it was given without using it.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import com.obmevel.baseui.dialog.ConfirmDialog;
import com.yy.mobile.util.log.MLog;

class CancelDeleteListener extends ConfirmDialog.Builder.CancelListener {
    final SliderAlbumContainerController outer;
    
    CancelDeleteListener(final SliderAlbumContainerController controller) {
        super();
        this.outer = controller;
    }
    
    public void onCancel() {
        MLog.info("SliderAlbumCardFragment", "onDeleteClick cancel");
    }
}
