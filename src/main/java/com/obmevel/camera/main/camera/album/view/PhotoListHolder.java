/*
 * Binds brick data to a PhotoListItem view. setBrickInfo takes the BrickInfo extra, which must be
 * a PhotoItem or the cast throws, and passes it to the item view's setData.
 */
package com.obmevel.camera.main.camera.album.view;

import com.obmevel.camera.main.camera.album.data.PhotoItem;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class PhotoListHolder extends AbstractBrickHolder {
     private PhotoListItem item;

    public PhotoListHolder(PhotoListItem itemView) {
        super(itemView);
        this.item = itemView;
    }

    @Override
    public void setBrickInfo(BrickInfo data) {
        Object brickExtra = data.getExtra();
        PhotoItem photoItem = (PhotoItem) brickExtra;
        item.setData(photoItem);
    }

    @Override
    public void onViewRecycled() {
    }

    @Override
    public void setBrickInfoPayload(BrickInfo data, Object obj) {
    }
}
