/*
 * Builds the holder for one game type list item: each call wraps a new GameTypeItem view, made
 * from the given Context, in a GameTypeBrickHolder.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class GameTypeBrickBuilder extends AbstractBrickBuilder {
    @Override
    public AbstractBrickHolder create(Context context) {
        return createItemHolder(context);
    }

    public GameTypeBrickHolder createItemHolder(Context context) {
        return new GameTypeBrickHolder(new GameTypeItem(context));
    }
}
