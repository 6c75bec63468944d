/*
 * Feeds every touch event to a platform ScaleGestureDetector and then to the multi-touch drag and
 * fling handling of the parent class. Each valid scale step reaches the inherited listener as a
 * factor and a focus point.
 */
package tv.athena.widget.photoview.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Adds pinch zoom (ScaleGestureDetector) to the multi-touch drag and fling; a scale in progress counts as a
 * gesture in progress.
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class ModernGestureDetector extends MultiTouchGestureDetector {

    private final ScaleGestureDetector scaleDetector;

    public ModernGestureDetector(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A factor that is not finite is not passed on. Returning false makes the detector
                // measure the next factor from the last event it accepted rather than from this
                // one.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                // The listener is the inherited field and may not be set yet, in which case the
                // scale is measured but not reported.
                if (listener != null) {
                    listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    @Override
    public boolean isInProgress() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees the event first. Both detectors always get it, whatever either
        // one returns.
        scaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
