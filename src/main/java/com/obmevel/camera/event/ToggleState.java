/*
 * Event object carrying one on/off state fixed at construction.
 */
package com.obmevel.camera.event;

/**
 * 开关状态
 *
 */
public final class ToggleState {

    private final boolean enabled;

    public ToggleState(boolean state) {
        this.enabled = state;
    }

}
