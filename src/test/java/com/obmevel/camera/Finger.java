package com.obmevel.camera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * A finger on the screen: a tap or a drag on where a view is drawn, sent to its window's root as touches, so that it
 * reaches whatever a user's finger would reach there (unlike performClick, which reaches a view of size 0 or one
 * under another).
 */
public final class Finger {
    private Finger() {
    }

    /** A tap at the centre of the view. */
    public static void tap(View view) {
        tapAt(view, 0.5f);
    }

    /** A tap at the fraction fx of the view's drawn width, halfway down. */
    public static void tapAt(View view, float fx) {
        float[] at = point(view, fx);
        long t = SystemClock.uptimeMillis();
        send(view, t, t, MotionEvent.ACTION_DOWN, at[0], at[1]);
        // Same down time and a 50 ms gap: a tap, well inside the platform's long-press timeout.
        send(view, t, t + 50, MotionEvent.ACTION_UP, at[0], at[1]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down at the centre of the view, moved by dx, dy in four steps and lifted. */
    public static void drag(View view, float dx, float dy) {
        float[] at = point(view, 0.5f);
        long t = SystemClock.uptimeMillis();
        send(view, t, t, MotionEvent.ACTION_DOWN, at[0], at[1]);
        for (int i = 1; i <= 4; i++) {
            // Four even steps 20 ms apart. With dx = 100 the finger is at +25, +50, +75 and +100.
            send(view, t, t + i * 20, MotionEvent.ACTION_MOVE, at[0] + dx * i / 4, at[1] + dy * i / 4);
        }
        send(view, t, t + 100, MotionEvent.ACTION_UP, at[0] + dx, at[1] + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float[] point(View view, float fx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates, because the events are sent to the root view. With the view at x =
        // 40 and 200 wide, fx = 0.5 gives x = 140.
        return new float[] {at[0] + view.getWidth() * fx, at[1] + view.getHeight() / 2f};
    }

    private static void send(View view, long down, long time, int action, float x, float y) {
        // Going through the root lets the window's own hit-testing pick the view that takes the
        // touch.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0));
    }
}
