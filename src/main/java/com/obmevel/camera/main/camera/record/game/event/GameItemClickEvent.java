/*
 * Bus event for a tapped item with its type id and position; ExpressFragment.onGameItemClick
 * consumes it.
 */
package com.obmevel.camera.main.camera.record.game.event;

import com.obmevel.camera.main.camera.record.game.data.GameItem;

public class GameItemClickEvent {
    public int typeId;
    public int position;
    public GameItem item;

    public GameItemClickEvent(int typeId, int position, GameItem item) {
        this.typeId = typeId;
        this.position = position;
        this.item = item;
    }
}
