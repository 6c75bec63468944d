/*
 * Posted by ExpressFragment.onProgress after the pager jumps to the type's page.
 */
package com.obmevel.camera.main.camera.record.game.event;

public class GameTypeSelectEvent {
    public int typeId;
    public int position;

    public GameTypeSelectEvent(int typeId, int position) {
        this.typeId = typeId;
        this.position = position;
    }
}
