package com.obmevel.camera.main.camera.capture.component.orientation;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

/** The gyro level bars' api ("OrientationComponent"). */
public interface OrientationApi extends ComponentApi {
    void setGyroEnabled(boolean enabled);

    /** Starts the level over from fresh readings. */
    void refresh();

    /**
     * This does the same as refresh, so implementations only need to write refresh.
     */
    default void updateOrientation() {
        refresh();
    }
}
