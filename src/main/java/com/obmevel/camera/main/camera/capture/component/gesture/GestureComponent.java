/*
 * Turns raw touches on the preview surface, or touches forwarded by covering views, into taps,
 * double taps and pinch steps, and hands each to the listeners registered through the api. Each
 * touch goes to the scale detector first, and the tap detector sees it only while no pinch is in
 * progress, so a two-finger pinch does not also fire a tap. Both detectors are created in
 * initView, so initView must run before any touch is dispatched. Listeners only hear touches that
 * arrive after they are added.
 */
package com.obmevel.camera.main.camera.capture.component.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches touches on the camera preview and tells the other components about taps (click),
 * double taps (switch camera) and pinches (zoom). Components register through GestureApi in
 * onComponentsReady; views covering the preview forward their touches with dispatchTouch.
 */
public class GestureComponent extends CaptureComponentBase<GestureApi> {

    /**
     * Listeners are kept in the order they were added. Duplicates are not filtered, so a listener
     * added twice hears each event twice.
     */
    private final List<GestureApi.EventListener> clickListeners = new ArrayList<>();
    private final List<GestureApi.EventListener> doubleClickListeners = new ArrayList<>();
    private final List<GestureApi.ScaleListener> scaleListeners = new ArrayList<>();

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    @Override
    protected GestureApi onApiRegister() {
        // The returned api works directly on this component: the add methods append to the lists
        // above, and dispatchTouch runs the same path as a touch on the preview.
        return new GestureApi() {
            @Override
            public void addClickListener(EventListener listener) {
                clickListeners.add(listener);
            }

            @Override
            public void addDoubleClickListener(EventListener listener) {
                doubleClickListeners.add(listener);
            }

            @Override
            public void addScaleListener(ScaleListener listener) {
                scaleListeners.add(listener);
            }

            @Override
            public void dispatchTouch(MotionEvent event) {
                onTouch(event);
            }
        };
    }

    @Override
    public void initView(View rootView) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // This fires only after the double-tap timeout passes with no second tap, so a double
            // tap never also produces a click.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The loop walks a copy so that a listener which adds another listener during the
                // callback does not cause a ConcurrentModificationException.
                for (GestureApi.EventListener l : new ArrayList<>(clickListeners)) {
                    l.onEvent(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (GestureApi.EventListener l : new ArrayList<>(doubleClickListeners)) {
                    l.onEvent(e);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                for (GestureApi.ScaleListener l : new ArrayList<>(scaleListeners)) {
                    l.onScaleBegin(detector);
                }
                // Returning true lets the detector go on with this pinch; false would make it
                // ignore the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                for (GestureApi.ScaleListener l : new ArrayList<>(scaleListeners)) {
                    l.onScale(detector);
                }
                // false keeps the factor relative to the gesture's start, which the zoom steps expect
                return false;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                for (GestureApi.ScaleListener l : new ArrayList<>(scaleListeners)) {
                    l.onScaleEnd(detector);
                }
            }
        });
        // If the presenter has no surface view yet, no touch listener is set, and only
        // dispatchTouch can feed the detectors.
        View preview = presenter.getSurfaceView();
        if (preview != null) {
            preview.setOnTouchListener((v, event) -> onTouch(event));
        }
    }

    private boolean onTouch(MotionEvent event) {
        // The scale detector must see the event first so that isInProgress reflects it. Once a
        // second finger starts a pinch, the following moves skip the tap detector.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returns true so the preview consumes the whole touch stream, including the events after
        // ACTION_DOWN.
        return true;
    }

    @Override
    public void onDestroy() {
        // Only the listeners are cleared. The detectors and the preview's touch listener stay, so
        // later touches still reach the detectors but notify no one.
        clickListeners.clear();
        doubleClickListeners.clear();
        scaleListeners.clear();
    }

    @Override
    public String getHashCode() {
        return "GestureComponent";
    }
}
