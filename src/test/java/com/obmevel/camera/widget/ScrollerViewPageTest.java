/*
 * Covers two edge cases of ScrollerViewPage: a move that lacks the first pointer, and a measure
 * before the content root has a height. Each pager is built from the application context with no
 * activity.
 */
package com.obmevel.camera.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScrollerViewPageTest {

    @Test
    public void aMoveWithoutTheFirstFingerIsDroppedInsteadOfCrashing() {
        ScrollerViewPage pager = new ScrollerViewPage(RuntimeEnvironment.getApplication());
        // The down at (10, 10) gives the pager pointer id 0 to track, and a plain down must not be
        // intercepted.
        assertFalse(pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        // Only the second finger (pointer id 1) is left in the move, so the first finger's pointer is not found.
        MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
        finger.id = 1;
        finger.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
        at.x = 60;
        at.y = 10;
        // The long obtain form builds a move with one pointer, id 1, at (60, 10): 50 pixels to the
        // right of the down. The remaining arguments are zero meta and button state, a precision
        // of 1 by 1, and zero device, edge flags, source and flags.
        MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[]{finger}, new MotionEvent.PointerCoords[]{at}, 0, 0, 1, 1, 0, 0, 0, 0);
        // The test passes only if the pager neither throws nor intercepts.
        assertFalse(pager.onInterceptTouchEvent(move));
    }

    @Test
    public void aFirstMeasureBeforeTheContentHasAHeightKeepsTheParentsHeight() {
        FrameLayout content = new FrameLayout(RuntimeEnvironment.getApplication());
        // The frame takes the platform content id so that it serves as the pager's content root.
        content.setId(android.R.id.content);
        ScrollerViewPage pager = new ScrollerViewPage(RuntimeEnvironment.getApplication());
        content.addView(pager);

        // The content root is not laid out yet, so its height is 0 and less than the reserved height.
        pager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        assertEquals(500, pager.getMeasuredHeight());
    }
}
