/*
 * Creates holders for magic-effect list items: each create call builds a new MagicItemView and
 * wraps it in a MagicItemHolder.
 */
package com.obmevel.camera.main.camera.edit.item;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class MagicItemBuilder extends AbstractBrickBuilder {

    @Override
    public AbstractBrickHolder create(Context context) {
        return createHolder(context);
    }

    /**
     * Typed form of create, so callers can get the concrete holder without a cast.
     */
    public MagicItemHolder createHolder(Context context) {
        return new MagicItemHolder(new MagicItemView(context));
    }
}
