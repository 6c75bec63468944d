/*
 * Calls that other capture components make on the thumbnail component, routed through its helper
 * and tap gate.
 */
package com.obmevel.camera.main.camera.capture.component.thumbnail;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

public interface ThumbnailComponentApi extends ComponentApi {

    void updateAll();

    void updateThumb(String path);

    void preUpdateThumb(String path);

    void updateAnimationToThumb(String path);

    void setCanSingleTapUp(boolean canSingleTapUp);
}
