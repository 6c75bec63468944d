/*
 * Forwards hide requests and canHide queries to an optional listener. With no listener set, hide
 * does nothing and canHide reports false.
 */
package com.obmevel.camera.main.camera.capture.component.breathinglight;

public class BreathingLightDelegate implements BreathingLightHandler {
    /**
     * Set by the owning component after construction and may stay null.
     */
    private BreathingLightListener listener;

    public void setListener(BreathingLightListener listener) {
        this.listener = listener;
    }

    @Override
    public void hide() {
        if(listener != null) {
            listener.hide();
        }
    }

    @Override
    public boolean canHide() {
        if(listener != null) {
           return listener.canHide();
        } else {
            return false;
        }
    }

    public interface BreathingLightListener {
        void hide();
        boolean canHide();
    }
}
