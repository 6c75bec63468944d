/*
 * Lets other components clear and restore the beauty filter intensity.
 */
package com.obmevel.camera.main.camera.capture.component.magic;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

public interface MagicComponentApi extends ComponentApi {
    void resetIntensity();
    void restoreIntensity();
}
