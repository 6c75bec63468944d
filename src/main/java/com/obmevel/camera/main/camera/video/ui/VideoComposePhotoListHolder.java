/*
 * Binds brick data to a VideoComposePhotoListItem view by passing the brick's extra, which must be
 * a PhotoItem, to setData. Recycling and payload updates do nothing.
 */
package com.obmevel.camera.main.camera.video.ui;

import com.obmevel.camera.main.camera.album.data.PhotoItem;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class VideoComposePhotoListHolder extends AbstractBrickHolder {
    private VideoComposePhotoListItem item;

    public VideoComposePhotoListHolder(VideoComposePhotoListItem item) {
        super(item);
        this.item = item;
    }

    @Override
    public void setBrickInfo(BrickInfo info) {
        PhotoItem data = (PhotoItem) info.getExtra();
        item.setData(data);
    }

    @Override
    public void onViewRecycled() {
    }

    @Override
    public void setBrickInfoPayload(BrickInfo brickInfo, Object item) {
    }
}
