package com.obmevel.camera.main.data;

/**
 * Posted on the plugin bus when the expression panel opens or closes; false = closed.
 */
public class PanelStateEvent {
    public final boolean show;

    public PanelStateEvent(boolean show) {
        this.show = show;
    }
}
