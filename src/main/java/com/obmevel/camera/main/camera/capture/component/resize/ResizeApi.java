/*
 * Lets components register callbacks that run when ResizeComponent applies an aspect ratio and the
 * capture layout may have changed.
 */
package com.obmevel.camera.main.camera.capture.component.resize;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

public interface ResizeApi extends ComponentApi {

    public  interface ResizeListener {
        void onResize();
    }

    void addListener(ResizeListener listener);
}
