/*
 * Brick builder that wraps a new FilterViewItem in each holder; create delegates to buildHolder,
 * which returns the typed FilterViewItemHolder.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist.item;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class FilterViewItemBuilder extends AbstractBrickBuilder {

    @Override
    public AbstractBrickHolder create(Context context) {
        return buildHolder(context);
    }

    public FilterViewItemHolder buildHolder(Context context) {
        return new FilterViewItemHolder(new FilterViewItem(context));
    }
}
