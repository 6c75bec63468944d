/*
 * Binds a GameItem to its GameTypeItem view. setBrickInfo reads the BrickInfo extra, which must be
 * a GameItem, and passes it to setData. Payload updates and recycling leave the view unchanged.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import com.obmevel.camera.main.camera.record.game.data.GameItem;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class GameTypeBrickHolder extends AbstractBrickHolder {
    private GameTypeItem itemView;

    public GameTypeBrickHolder(GameTypeItem view) {
        super(view);
        itemView = view;
    }

    @Override
    public void setBrickInfoPayload(BrickInfo info, Object payload) {

    }

    @Override
    public void setBrickInfo(BrickInfo info) {
        GameItem game = (GameItem) info.getExtra();
        itemView.setData(game);
    }

    @Override
    public void onViewRecycled() {
    }
}
