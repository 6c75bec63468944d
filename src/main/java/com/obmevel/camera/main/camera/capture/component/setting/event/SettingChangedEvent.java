/*
 * Carries the new state of the front switch, posted on RxBus by the settings panel.
 */
package com.obmevel.camera.main.camera.capture.component.setting.event;

public class SettingChangedEvent {
    public boolean enabled;

    public SettingChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
