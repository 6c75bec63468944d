/*
 * Holds one EffectViewItem and feeds it data: setBrickInfo takes the brick's extra object, which
 * must be a PhotoEffectItem or the cast throws, and passes it to setData.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist.item;

import com.obmevel.camera.main.camera.photoedit.effectlist.entity.PhotoEffectItem;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class EffectViewItemHolder extends AbstractBrickHolder {

    /**
     * The same object as the holder's item view, kept with its concrete type so setData can be
     * called without a cast.
     */
    private EffectViewItem effectView;

    public EffectViewItemHolder(EffectViewItem itemView) {
        super(itemView);
        effectView = itemView;
    }

    @Override
    public void setBrickInfo(BrickInfo info) {
        // 这里真正的处理业务
        PhotoEffectItem infoItem = (PhotoEffectItem) info.getExtra();
        effectView.setData(infoItem);
    }

    @Override
    public void setBrickInfoPayload(BrickInfo info, Object payload) {

    }

    @Override
    public void onViewRecycled() {

    }
}
