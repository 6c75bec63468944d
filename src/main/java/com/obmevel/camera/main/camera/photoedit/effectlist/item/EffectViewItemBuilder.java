/*
 * Builds the list cell for effect items: create makes a new EffectViewItem and wraps it in an
 * EffectViewItemHolder, returned as an AbstractBrickHolder.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist.item;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class EffectViewItemBuilder extends AbstractBrickBuilder {
    @Override
    public AbstractBrickHolder create(Context context) {
        return createHolder(context);
    }

    public EffectViewItemHolder createHolder(Context context) {
        EffectViewItem item = new EffectViewItem(context);
        return new EffectViewItemHolder(item);
    }
}
