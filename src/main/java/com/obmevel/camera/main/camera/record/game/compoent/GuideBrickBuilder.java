/*
 * Builds the holder for one guide list item: each call wraps a new GuideItem view, made from the
 * given Context, in a GuideBrickHolder.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class GuideBrickBuilder extends AbstractBrickBuilder {
    @Override
    public AbstractBrickHolder create(Context context) {
        return createGuideHolder(context);
    }

    public GuideBrickHolder createGuideHolder(Context context) {
        return new GuideBrickHolder(new GuideItem(context));
    }
}
