/*
 * Feeds single-pointer MotionEvents to the detector that the factory builds and records every
 * onDrag call in a list; fling and scale do nothing. Every position is derived from the scaled
 * touch slop that the runner reports, so the checks hold whatever that slop is.
 */
package tv.athena.widget.photoview.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The photo view's gestures: on current systems the factory gives the pinch-capable detector; a move shorter than
 * the touch slop is no drag, a longer one reports its distance, and later moves report each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GestureDetectorTest {

    @Test
    public void dragStartsPastTheTouchSlopAndReportsEachStep() {
        Application app = RuntimeEnvironment.getApplication();
        final List<float[]> drags = new ArrayList<>();
        GestureDetector detector = GestureDetectorFactory.create(app, new GestureListener() {
            @Override
            public void onDrag(float dx, float dy) {
                drags.add(new float[]{dx, dy});
            }

            @Override
            public void onFling(float startX, float startY, float velocityX, float velocityY) {
            }

            @Override
            public void onScale(float scaleFactor, float focusX, float focusY) {
            }
        });
        assertTrue(detector instanceof ModernGestureDetector);

        int slop = ViewConfiguration.get(app).getScaledTouchSlop();
        // The obtain arguments are down time, event time, action, x, y and meta state, and the
        // finger goes down at (100, 100).
        detector.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // At 100 + slop/2 the finger is still within the slop of the down point, so no drag may be
        // reported.
        detector.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + slop / 2f, 100, 0));
        assertEquals(0, drags.size());
        // At slop + 5 past the down point the slop is exceeded. The first drag reports the whole
        // distance from the down point (slop + 5 in x, 0 in y), not only the part beyond the slop.
        detector.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100 + slop + 5, 100, 0));
        assertEquals(1, drags.size());
        assertEquals(slop + 5, drags.get(0)[0], 0.01f);
        // Later moves are measured from the previous move. Here x goes from 100+slop+5 to
        // 100+slop+15 and y from 100 to 110, so the step is (10, 10).
        detector.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 100 + slop + 15, 110, 0));
        assertEquals(2, drags.size());
        assertEquals(10f, drags.get(1)[0], 0.01f);
        assertEquals(10f, drags.get(1)[1], 0.01f);
    }
}
