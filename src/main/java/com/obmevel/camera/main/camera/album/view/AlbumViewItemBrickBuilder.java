/*
 * Brick-framework builder that wraps a new AlbumViewItem for the given context in an
 * AlbumViewItemBrickHolder; create returns that holder as the framework's base type.
 */
package com.obmevel.camera.main.camera.album.view;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class AlbumViewItemBrickBuilder extends AbstractBrickBuilder {

    @Override
    public AbstractBrickHolder create(Context context) {
        return createHolder(context);
    }

    public AlbumViewItemBrickHolder createHolder(Context context) {
        return new AlbumViewItemBrickHolder(new AlbumViewItem(context));
    }
}
