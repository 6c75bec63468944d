/*
 * Bus event for a chosen item, with a flag telling whether the choice came from history.
 */
package com.obmevel.camera.main.camera.record.game.event;

import com.obmevel.camera.main.camera.record.game.data.GameItem;

public class GameItemSelectEvent {
    public GameItem item;
    public boolean fromHistory = false;

    public GameItemSelectEvent(GameItem item, boolean fromHistory) {
        this.item = item;
        this.fromHistory = fromHistory;
    }
}
