/*
 * Holds one mutable on/off flag that is set at construction.
 */
package com.obmevel.camera.main.camera.video.toggle;

public class ToggleState {
    // 是否开关
    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
