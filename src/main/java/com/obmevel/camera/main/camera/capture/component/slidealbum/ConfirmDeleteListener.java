/*
 * Confirm callback for the album delete dialog, holding the controller and the item chosen in it.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import com.obmevel.baseui.dialog.ConfirmDialog;
import com.yy.mobile.util.log.MLog;

class ConfirmDeleteListener extends ConfirmDialog.Builder.ConfirmListener {
    final AlbumItem item;
    final SliderAlbumContainerController outer;
    
    ConfirmDeleteListener(final SliderAlbumContainerController controller, final 
            AlbumItem item) {
        super();
        this.outer = controller;
        this.item = item;
    }
    
    public void onConfirm() {
        MLog.info("SliderAlbumCardFragment", "onDeleteClick yes");
        // Hands the item's album id and its album entity's photo list to the controller's
        // presenter through addPhotos; item.album must be non-null here.
        this.outer.presenter.addPhotos(this.item.albumId, this.item.album.photoList);
    }
}
