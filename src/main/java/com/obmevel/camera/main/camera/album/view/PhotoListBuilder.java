/*
 * Builds holders for the photo list: create delegates to createHolder, which makes a new
 * PhotoListItem view and wraps it in a PhotoListHolder.
 */
package com.obmevel.camera.main.camera.album.view;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class PhotoListBuilder extends AbstractBrickBuilder {

    @Override
    public AbstractBrickHolder create(Context context) {
        return createHolder(context);
    }

    public PhotoListHolder createHolder(Context context) {
        PhotoListItem photoItem = new PhotoListItem(context);
        return new PhotoListHolder(photoItem);
    }

}
