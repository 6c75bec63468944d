/*
 * Binds an EntranceItem to an EntranceItemView. setBrickInfo passes the BrickInfo extra to the
 * view; payload updates and recycling do nothing.
 */
package com.obmevel.camera.main.camera.edit.item;

import com.obmevel.camera.main.camera.edit.model.EntranceItem;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class EntranceItemHolder extends AbstractBrickHolder {

    private EntranceItemView itemView;

    public EntranceItemHolder(EntranceItemView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void setBrickInfo(BrickInfo info) {
        // The extra must be an EntranceItem; any other type throws ClassCastException here.
        EntranceItem item = (EntranceItem) info.getExtra();
        itemView.setData(item);
    }

    @Override
    public void setBrickInfoPayload(BrickInfo info, Object payload) {

    }

    @Override
    public void onViewRecycled() {

    }
}
