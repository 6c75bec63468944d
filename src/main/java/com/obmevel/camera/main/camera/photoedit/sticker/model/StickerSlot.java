/*
 * Bundles a sticker item with two integers, index and position, in public fields set by the
 * constructor.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.model;

import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerItem;

public class StickerSlot {

    public int index;
    public int position;
    public StickerItem item;

    public StickerSlot(int index, int position, StickerItem item){
        this.index = index;
        this.position = position;
        this.item = item;
    }
}
