/*
 * Carries guide visibility; GuideHelper posts true after showing a guide.
 */
package com.obmevel.camera.main.camera.record.game.event;

/**
 * 引导可见性事件
 */

public class GuideVisibilityEvent {
    public boolean visible = false;

    public GuideVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
