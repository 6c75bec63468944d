/*
 * Brick holder around a FilterViewItem. setBrickInfo binds the brick's EffectSelectInfo through
 * setData. Payload updates and recycling do nothing, so every refresh is a full rebind.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist.item;

import com.obmevel.camera.main.camera.edit.model.EffectSelectInfo;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class FilterViewItemHolder extends AbstractBrickHolder {

    private FilterViewItem itemView;

    public FilterViewItemHolder(FilterViewItem filterViewItem) {
        super(filterViewItem);
        itemView = filterViewItem;
    }

    @Override
    public void setBrickInfo(BrickInfo brickInfo) {
        // The extra must be an EffectSelectInfo, as it is in every PHOTO_FILTER_LIST_ITEM_TYPE
        // brick the presenter builds.
        EffectSelectInfo item = (EffectSelectInfo) brickInfo.getExtra();
        itemView.setData(item);
    }

    @Override
    public void setBrickInfoPayload(BrickInfo brickInfo, Object payload) {

    }

    @Override
    public void onViewRecycled() {

    }
}
