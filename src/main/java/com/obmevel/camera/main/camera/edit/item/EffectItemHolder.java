/*
 * Binds a LocalEffectItem to an EffectItemView. setBrickInfo passes the BrickInfo extra to the
 * view, which redraws itself; payload updates and recycling do nothing.
 */
package com.obmevel.camera.main.camera.edit.item;

import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class EffectItemHolder extends AbstractBrickHolder {

    private EffectItemView itemView;

    public EffectItemHolder(EffectItemView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void setBrickInfo(BrickInfo info) {
        // The extra must be a LocalEffectItem; any other type throws ClassCastException here.
        LocalEffectItem item = (LocalEffectItem) info.getExtra();
        itemView.setData(item);
    }

    @Override
    public void setBrickInfoPayload(BrickInfo info, Object payload) {

    }

    @Override
    public void onViewRecycled() {

    }
}
