package com.obmevel.camera.main.camera.video.ui.event;

/**
 * Immutable event that carries a single int value set at construction.
 */
public class PhotoEvent {
    private int value;//编号

    public PhotoEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
