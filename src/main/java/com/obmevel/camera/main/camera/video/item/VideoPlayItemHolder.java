/*
 * Holder for one video-play brick that passes the brick's VideoEntity extra to its view; payload
 * updates and recycling do nothing.
 */
package com.obmevel.camera.main.camera.video.item;

import com.obmevel.camera.entity.VideoEntity;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class VideoPlayItemHolder extends AbstractBrickHolder {
    private VideoPlayItemView itemView;

    public VideoPlayItemHolder(VideoPlayItemView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void setBrickInfo(BrickInfo brickInfo) {
        // Assumes the brick's extra is a VideoEntity, as VideoPlayPresenter builds it; any other
        // extra throws ClassCastException.
        VideoEntity videoEntity = (VideoEntity) brickInfo.getExtra();
        itemView.setData(videoEntity);
    }

    @Override
    public void setBrickInfoPayload(BrickInfo brickInfo, Object playload) {
    }

    @Override
    public void onViewRecycled() {

    }
}
