/*
 * Immutable int state on the bus; FilterViewItem locks strength adjustment on 1 and unlocks it on
 * 0.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist.event;

public class FilterStateEvent {

    private int state;

    public FilterStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
