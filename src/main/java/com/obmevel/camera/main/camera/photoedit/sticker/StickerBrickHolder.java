/*
 * Binds one sticker cell. A StickerTypeListItem view is kept, and each BrickInfo's extra, which
 * must be a StickerItem, is pushed into it. Payload updates and recycling do nothing.
 */
package com.obmevel.camera.main.camera.photoedit.sticker;

import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerItem;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class StickerBrickHolder extends AbstractBrickHolder {
    private StickerTypeListItem listItem;
    public StickerBrickHolder(StickerTypeListItem listItem) {
        super(listItem);
        this.listItem = listItem;
    }

    @Override
    public void setBrickInfo(BrickInfo info) {
        StickerItem item = (StickerItem) info.getExtra();
        listItem.setData(item);
    }

    @Override
    public void setBrickInfoPayload(BrickInfo info, Object payload) {

    }

    @Override
    public void onViewRecycled() {

    }
}
