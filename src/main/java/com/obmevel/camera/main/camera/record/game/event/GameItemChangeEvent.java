/*
 * Event carrying an item's position, the item and whether it is now selected; the constructor sets
 * all three.
 */
package com.obmevel.camera.main.camera.record.game.event;

import com.obmevel.camera.main.camera.record.game.data.GameItem;

public class GameItemChangeEvent {
    public int position = -1;
    public GameItem item;
    public boolean selected = false;

    public GameItemChangeEvent(int position, GameItem item, boolean selected) {
        this.position = position;
        this.item = item;
        this.selected = selected;
    }
}
