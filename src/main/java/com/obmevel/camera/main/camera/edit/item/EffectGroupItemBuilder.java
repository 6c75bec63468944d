/*
 * Creates holders for effect-group list items: each create call builds a new EffectGroupItemView
 * and wraps it in an EffectGroupItemHolder.
 */
package com.obmevel.camera.main.camera.edit.item;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class EffectGroupItemBuilder extends AbstractBrickBuilder {

    @Override
    public AbstractBrickHolder create(Context context) {
        return createHolder(context);
    }

    /**
     * Typed form of create, so callers can get the concrete holder without a cast.
     */
    public EffectGroupItemHolder createHolder(Context context) {
        return new EffectGroupItemHolder(new EffectGroupItemView(context));
    }
}
