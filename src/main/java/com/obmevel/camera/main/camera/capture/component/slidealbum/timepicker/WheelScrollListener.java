/*
 * Told when a wheel drag first steps an item and when that drag ends.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum.timepicker;

public interface WheelScrollListener {
    void onScrollStart(WheelView wheelView);

    void onScrollEnd(WheelView wheelView);
}
