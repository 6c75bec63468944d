package com.obmevel.camera.main.camera.capture.component.gesture;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

/** The viewfinder's gestures ("GestureComponent"): taps, double taps and pinches, fanned out to listeners. */
public interface GestureApi extends ComponentApi {

    interface EventListener {
        void onEvent(MotionEvent event);
    }

    /**
     * The detector itself is passed on, and its scale factor is relative to the pinch's start.
     */
    interface ScaleListener {
        void onScaleBegin(ScaleGestureDetector detector);

        void onScale(ScaleGestureDetector detector);

        void onScaleEnd(ScaleGestureDetector detector);
    }

    /**
     * There is no removal: listeners stay until the component is destroyed, and adding one twice
     * calls it twice.
     */
    void addClickListener(EventListener listener);

    void addDoubleClickListener(EventListener listener);

    void addScaleListener(ScaleListener listener);

    /** Feeds a touch from a view that covers the viewfinder (a popup) to the detectors. */
    void dispatchTouch(MotionEvent event);
}
