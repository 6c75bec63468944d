package com.obmevel.camera.main.camera.capture.component.guideline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A guide line keeps its place as fractions of the area, is dragged across itself, and leaves when dragged out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GuideLineViewTest {

    /**
     * The area is 1000 by 2000. The restore test uses an area half this size in each direction.
     */
    private final RectF area = new RectF(0, 0, 1000, 2000);

    @Test
    public void savedLineComesBackAtTheSamePlaceInOtherBounds() {
        GuideLineView line = new GuideLineView(RuntimeEnvironment.getApplication());
        // Type 0 at 250 gives a vertical line (angle 90) a quarter of the way across 1000. In the
        // 500-wide area it comes back at x=125.
        line.setLineLayout(area, 0, 250);
        String saved = line.getValues();

        GuideLineView restored = new GuideLineView(RuntimeEnvironment.getApplication());
        restored.setLineValues(new RectF(0, 0, 500, 1000), saved);

        assertEquals(saved, restored.getValues());
        assertEquals(90.0, restored.getLineAngle(), 0.001);
        // a quarter of the way across the smaller area
        assertEquals(0.0, restored.distanceToLine(125, 400), 0.5);
    }

    @Test
    public void selectedLineFollowsTheFingerAcrossItselfOnly() {
        GuideLineView line = new GuideLineView(RuntimeEnvironment.getApplication());
        // Type 1 at 1000 gives a horizontal line halfway down the 2000-high area.
        line.setLineLayout(area, 1, 1000);
        // Mode 1, with the down point on the line at (500, 1000), is taken by this test as the
        // line being selected.
        line.setMode(1);
        line.setDownX(500);
        line.setDownY(1000);

        // The finger moves 400 to the side and 200 down. Only the part across the line counts, so
        // the line moves to y=1200.
        line.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 900, 1200, 0));

        // a horizontal line moves down with the finger, not sideways
        assertEquals(0.0, line.distanceToLine(10, 1200), 0.5);
        assertFalse(line.isOutOfBounds());

        // A finger at y=2300 is past the area's bottom edge at 2000, so the line counts as dragged
        // out.
        line.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 900, 2300, 0));
        assertTrue(line.isOutOfBounds());
    }
}
