/*
 * Binds brick data to a VideoListItem view. setBrickInfo takes the BrickInfo extra, which must be
 * a VideoItem or the cast throws, and passes it to the item view's setData.
 */
package com.obmevel.camera.main.camera.album.view;

import com.obmevel.camera.main.camera.album.data.VideoItem;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class VideoListHolder extends AbstractBrickHolder {
     private VideoListItem view;

    public VideoListHolder(VideoListItem itemView) {
        super(itemView);
        this.view = itemView;
    }

    @Override
    public void setBrickInfo(BrickInfo data) {
        Object brickExtra = data.getExtra();
        VideoItem videoItem = (VideoItem) brickExtra;
        view.setData(videoItem);
    }

    @Override
    public void onViewRecycled() {
    }

    @Override
    public void setBrickInfoPayload(BrickInfo data, Object obj) {
    }
}
