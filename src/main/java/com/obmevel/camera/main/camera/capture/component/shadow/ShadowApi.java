/*
 * Operations other components use to set the shadow overlay's image path and strength.
 */
package com.obmevel.camera.main.camera.capture.component.shadow;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

public interface ShadowApi extends ComponentApi {

    void setImagePath(String imagePath);

    void setProgress(float progress);

}
