/*
 * Brick framework builder that makes a fresh VideoPlayItemView for each item and wraps it in a
 * VideoPlayItemHolder.
 */
package com.obmevel.camera.main.camera.video.item;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class VideoPlayItemBuilder extends AbstractBrickBuilder {
    public VideoPlayItemBuilder() {
    }

    public AbstractBrickHolder create(Context context) {
        return this.newHolder(context);
    }

    public VideoPlayItemHolder newHolder(Context context) {
        VideoPlayItemView view = new VideoPlayItemView(context);
        return new VideoPlayItemHolder(view);
    }
}
