/*
 * Carries a type id and position; ExpressFragment.onRangeUpdate forwards these from the presenter.
 */
package com.obmevel.camera.main.camera.record.game.event;

public class GameTypePositionEvent {
    public int typeId = -1;
    public int position = -1;

    public GameTypePositionEvent(int typeId, int position) {
        this.typeId = typeId;
        this.position = position;
    }
}
