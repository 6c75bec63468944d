package com.obmevel.camera.main.data;

/**
 * Posted on the plugin bus when the game guide shows or goes away; false = gone.
 */
public class GuideStateEvent {
    public final boolean show;

    public GuideStateEvent(boolean show) {
        this.show = show;
    }
}
