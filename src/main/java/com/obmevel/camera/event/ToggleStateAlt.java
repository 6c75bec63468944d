/*
 * Event object carrying one visibility flag fixed at construction.
 */
package com.obmevel.camera.event;

/**
 * 切换红包显示
 *
 */
public final class ToggleStateAlt {

    private final boolean visible;

    public ToggleStateAlt(boolean visible) {
        this.visible = visible;
    }

}
