/*
 * Component API for dismissing the breathing-light guide and asking whether it can be dismissed.
 */
package com.obmevel.camera.main.camera.capture.component.breathinglight;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

public interface BreathingLightHandler extends ComponentApi {

    void hide();
    boolean canHide();

}
