/*
 * Builds the photo list brick holder, wrapping a new VideoComposePhotoListItem view in each one.
 */
package com.obmevel.camera.main.camera.video.ui;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class VideoComposePhotoListBuilder extends AbstractBrickBuilder {
    @Override
    public AbstractBrickHolder create(Context context) {
        return createHolder(context);
    }

    /**
     * Typed variant that create delegates to.
     */
    public VideoComposePhotoListHolder createHolder(Context context) {
        return new VideoComposePhotoListHolder(new VideoComposePhotoListItem(context));
    }
}
