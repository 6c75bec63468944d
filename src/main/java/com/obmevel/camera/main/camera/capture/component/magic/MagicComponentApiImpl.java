/*
 * Forwards each api call to the matching protected method of the given MagicComponent; protected
 * access works because both classes share a package.
 */
package com.obmevel.camera.main.camera.capture.component.magic;

public class MagicComponentApiImpl implements MagicComponentApi {
    MagicComponent component;

    public MagicComponentApiImpl(MagicComponent component) {
        this.component = component;
    }

    @Override
    public void resetIntensity() {
        component.resetIntensity();
    }

    @Override
    public void restoreIntensity() {
        component.restoreIntensity();
    }
}
