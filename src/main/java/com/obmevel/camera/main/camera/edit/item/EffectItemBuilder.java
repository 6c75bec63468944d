/*
 * Creates holders for effect list items: each create call builds a new EffectItemView and wraps it
 * in an EffectItemHolder.
 */
package com.obmevel.camera.main.camera.edit.item;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class EffectItemBuilder extends AbstractBrickBuilder {

    @Override
    public AbstractBrickHolder create(Context context) {
        return createHolder(context);
    }

    /**
     * Typed form of create, so callers can get the concrete holder without a cast.
     */
    public EffectItemHolder createHolder(Context context) {
        return new EffectItemHolder(new EffectItemView(context));
    }
}
