/*
 * Forwards ShadowApi calls to a ShadowComponent; a new image path is loaded only while the
 * component exists and its album reports the shadow as open.
 */
package com.obmevel.camera.main.camera.capture.component.shadow;

public class ShadowApiImpl implements ShadowApi{

    private ShadowComponent component;
    public ShadowApiImpl(ShadowComponent component) {
        this.component = component;
    }

    @Override
    public void setImagePath(String imagePath) {
        if (component != null && component.albumDBManager.isShadowOpen()) {
            component.loadShadow(imagePath);
        }
    }

    @Override
    public void setProgress(float progress) {
        component.setShadowProgress(progress);
    }
}
