/*
 * Creates holders for entrance list items: each create call builds a new EntranceItemView and
 * wraps it in an EntranceItemHolder.
 */
package com.obmevel.camera.main.camera.edit.item;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class EntranceItemBuilder extends AbstractBrickBuilder {

    @Override
    public AbstractBrickHolder create(Context context) {
        return createHolder(context);
    }

    /**
     * Typed form of create, so callers can get the concrete holder without a cast.
     */
    public EntranceItemHolder createHolder(Context context) {
        return new EntranceItemHolder(new EntranceItemView(context));
    }
}
