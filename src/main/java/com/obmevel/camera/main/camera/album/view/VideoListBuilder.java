/*
 * Builds holders for the video list: create delegates to createHolder, which makes a new
 * VideoListItem view and wraps it in a VideoListHolder.
 */
package com.obmevel.camera.main.camera.album.view;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class VideoListBuilder extends AbstractBrickBuilder {

    @Override
    public AbstractBrickHolder create(Context context) {
        return createHolder(context);
    }

    public VideoListHolder createHolder(Context context) {
        VideoListItem photoItem = new VideoListItem(context);
        return new VideoListHolder(photoItem);
    }

}
