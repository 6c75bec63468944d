/*
 * Supplies the brick framework with holders whose view is a new StickerTypeListItem, so each
 * sticker cell gets its own fresh view.
 */
package com.obmevel.camera.main.camera.photoedit.sticker;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class StickerBrickBuilder extends AbstractBrickBuilder {

    @Override
    public AbstractBrickHolder create(Context context) {
        return createBrickHolder(context);
    }

    public StickerBrickHolder createBrickHolder(Context context) {
        return new StickerBrickHolder(new StickerTypeListItem(context));
    }

}
