/*
 * Drives KKRefreshLayout with synthetic touch gestures under Robolectric. It checks when a refresh
 * fires, using a counting listener, and when the content returns, using the layout's scroll
 * offset. Each test builds a fresh 400 by 800 layout with one full-size child. It then feeds a
 * down, ten moves and an up through dispatchTouchEvent, so the layout's own interception and touch
 * handling decide the outcome.
 */
package net.lorvotia.kkrefreshlayout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pulling the list down past the header starts a refresh; ending it puts the content back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KKRefreshLayoutTest {

    /**
     * Listener that only counts its callbacks, so a test can assert how many refreshes one drag
     * caused.
     */
    static class Counts implements RefreshLoadListener {
        int refreshes;
        int loads;

        @Override
        public void onRefresh() {
            refreshes++;
        }

        @Override
        public void onLoadMore() {
            loads++;
        }
    }

    /**
     * Adds the content child first, then calls onFinishInflate by hand because no XML inflation
     * runs here. An exact 400 by 800 measure and layout follows, giving the views real sizes
     * before any touch arrives. The -1 arguments are MATCH_PARENT for both dimensions.
     */
    private static KKRefreshLayout layout(Context context) {
        KKRefreshLayout layout = new KKRefreshLayout(context);
        layout.addView(new View(context), new FrameLayout.LayoutParams(-1, -1));
        layout.onFinishInflate();
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);
        return layout;
    }

    /**
     * Splits the drag into ten equal moves 10 ms apart, ending with an up at 200 ms, all sharing
     * the down time t as one gesture. From 100 to 500, each step adds 40 px and the tenth move
     * lands exactly on 500.
     */
    private static void drag(KKRefreshLayout layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0);
        layout.dispatchTouchEvent(down);
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10f;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 200, toY, 0));
    }

    @Test
    public void longPullRefreshesAndFinishingResets() {
        KKRefreshLayout layout = layout(RuntimeEnvironment.getApplication());
        Counts counts = new Counts();
        layout.setRefreshListener(counts);

        // A 400 px pull is expected to pass the refresh threshold, calling the listener once
        // during the gesture. The layout stays at a negative scroll offset afterwards.
        drag(layout, 100, 500);
        assertEquals(1, counts.refreshes);
        assertEquals(true, layout.getScrollY() < 0);

        // The scroll offset must be back at 0 as soon as finishRefresh returns, since nothing runs
        // the looper before the assertion.
        layout.finishRefresh();
        assertEquals(0, layout.getScrollY());
    }

    @Test
    public void shortPullOrDisabledRefreshDoesNothing() {
        KKRefreshLayout layout = layout(RuntimeEnvironment.getApplication());
        Counts counts = new Counts();
        layout.setRefreshListener(counts);

        // A 30 px pull stays short of the trigger, so no callback fires and the layout is back at
        // 0 once the up event is handled.
        drag(layout, 100, 130);
        assertEquals(0, counts.refreshes);
        assertEquals(0, layout.getScrollY());

        // With refresh disabled, even the 400 px pull that triggers a refresh in the other test
        // must not reach the listener.
        layout.setRefreshEnable(false);
        drag(layout, 100, 500);
        assertEquals(0, counts.refreshes);
    }
}
