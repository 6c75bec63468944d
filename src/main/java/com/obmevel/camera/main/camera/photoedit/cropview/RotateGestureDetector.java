/*
 * Tracks the line through two pointers and, on each move, reports how many degrees that line
 * turned since the previous move. The first pointer's position and index come from ACTION_DOWN,
 * the second's index from ACTION_POINTER_DOWN, and moves are measured only while both indices are
 * set. After each down the first move reports zero, so a new finger gives no jump, and every move
 * stores the new positions for the next one.
 */
package com.obmevel.camera.main.camera.photoedit.cropview;

import android.view.MotionEvent;

/**
 * Two-finger rotation detector: reports the angle the line between the first two pointers turned
 * since the last move event.
 */
public class RotateGestureDetector {

    private static final int INVALID_POINTER_INDEX = -1;

    /**
     * Previous positions: s for the first pointer, f for the second.
     */
    private float fX, fY, sX, sY;
    private int pointerIndex1 = INVALID_POINTER_INDEX;
    private int pointerIndex2 = INVALID_POINTER_INDEX;
    private float angle;
    /**
     * Set on each down so that the next move only records positions and reports an angle of 0.
     */
    private boolean isFirstTouch;
    private final RotateGestureListener listener;

    public RotateGestureDetector(RotateGestureListener listener) {
        this.listener = listener;
    }

    /** Degrees turned since the previous event; positive is clockwise on screen. */
    public float getRotationDelta() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                sX = event.getX();
                sY = event.getY();
                pointerIndex1 = event.findPointerIndex(event.getPointerId(0));
                angle = 0;
                isFirstTouch = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                fX = event.getX();
                fY = event.getY();
                pointerIndex2 = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                angle = 0;
                isFirstTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerIndex1 != INVALID_POINTER_INDEX && pointerIndex2 != INVALID_POINTER_INDEX
                        && event.getPointerCount() > pointerIndex2) {
                    float nsX = event.getX(pointerIndex1);
                    float nsY = event.getY(pointerIndex1);
                    float nfX = event.getX(pointerIndex2);
                    float nfY = event.getY(pointerIndex2);
                    if (isFirstTouch) {
                        angle = 0;
                        isFirstTouch = false;
                    } else {
                        angle = angleBetweenLines(fX, fY, sX, sY, nfX, nfY, nsX, nsY);
                    }
                    if (listener != null) {
                        // The listener reads this move's angle through getRotationDelta; the
                        // stored positions change only afterwards.
                        listener.onRotate(this);
                    }
                    fX = nfX;
                    fY = nfY;
                    sX = nsX;
                    sY = nsY;
                }
                break;
            case MotionEvent.ACTION_UP:
                pointerIndex1 = INVALID_POINTER_INDEX;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerIndex2 = INVALID_POINTER_INDEX;
                break;
            default:
                break;
        }
        return true;
    }

    private float angleBetweenLines(float fx1, float fy1, float fx2, float fy2,
                                    float sx1, float sy1, float sx2, float sy2) {
        float a1 = (float) Math.toDegrees(Math.atan2(fy1 - fy2, fx1 - fx2));
        float a2 = (float) Math.toDegrees(Math.atan2(sy1 - sy2, sx1 - sx2));
        // Worked example: an old line at 170 degrees and a new one at -170 give -340, which the
        // wrap turns into +20, the short way round instead of almost a full turn.
        float d = (a2 - a1) % 360;
        if (d < -180f) {
            d += 360f;
        } else if (d > 180f) {
            d -= 360f;
        }
        return d;
    }

    /** Callback of the detector; override what you need. */
    public static class RotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }
}
