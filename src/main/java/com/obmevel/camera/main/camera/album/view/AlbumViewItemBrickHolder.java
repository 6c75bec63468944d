/*
 * Holds one AlbumViewItem for the brick framework and fills it from the brick's extra data;
 * recycling and payload updates do nothing.
 */
package com.obmevel.camera.main.camera.album.view;

import com.obmevel.camera.main.camera.album.data.AlbumItem;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class AlbumViewItemBrickHolder extends AbstractBrickHolder {

    private AlbumViewItem viewItem;

    public AlbumViewItemBrickHolder(AlbumViewItem itemView) {
        super(itemView);
        viewItem = itemView;
    }

    @Override
    public void setBrickInfo(BrickInfo brickInfo) {
        // The extra must be an AlbumItem; any other type throws a ClassCastException here.
        AlbumItem item = (AlbumItem) brickInfo.getExtra();
        viewItem.setData(item);
    }

    @Override
    public void onViewRecycled() {

    }

    @Override
    public void setBrickInfoPayload(BrickInfo brickInfo, Object data) {

    }
}
