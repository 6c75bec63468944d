package com.obmevel.camera.main.data;

/**
 * Posted on the plugin bus when a panel (the sticker list) is shown or hidden; false = hidden.
 */
public class ToggleEvent {
    public final boolean show;

    public ToggleEvent(boolean show) {
        this.show = show;
    }
}
