/*
 * Turns a stream of touch events into drag and fling callbacks on a GestureListener, following one
 * pointer. ACTION_DOWN records the start point and obtains a VelocityTracker. ACTION_MOVE reports
 * deltas once the distance from the last recorded point reaches the touch slop. ACTION_UP measures
 * velocity and reports a fling when it is fast enough, and both UP and CANCEL recycle the tracker.
 * Subclasses override getEventX and getEventY to choose which pointer is read. The listener is
 * used without a null check, so setListener must run before any drag starts.
 */
package tv.athena.widget.photoview.gesture;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseGestureDetector implements GestureDetector {

    protected GestureListener listener;
    /**
     * Last point reported to the listener. Package-private so the multi-touch subclass can reset
     * it when the followed pointer changes.
     */
    float lastX;
    float lastY;

    /**
     * Distance in pixels, scaled for the display, that a pointer must travel before movement
     * counts as a drag.
     */
    final float touchSlop;
    /**
     * Minimum fling speed in pixels per second, scaled for the display.
     */
    final float minFlingVelocity;

    // 是否已超过触摸阈值而开始拖动
    private boolean dragging;

    /**
     * Non-null only between ACTION_DOWN and the following ACTION_UP or ACTION_CANCEL.
     */
    private VelocityTracker velocityTracker;

    @Override
    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isInProgress() {
        return false; // Always false
    }


    public BaseGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    float getEventX(MotionEvent event) {
        return event.getX();
    }

    float getEventY(MotionEvent event) {
        return event.getY();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so pointer-down and pointer-up actions match no case and are
        // ignored here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.velocityTracker = VelocityTracker.obtain();
                // 初始化Velocity Tracker.
                if (null != this.velocityTracker) {
                    this.velocityTracker.addMovement(event);
                } else {
                    Log.i("CupcakeGestureDetector", "Velocity tracker is null");
                }

                this.lastX = getEventX(event);
                this.lastY = getEventY(event);
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getEventX(event);
                final float y = getEventY(event);
                final float dx = x - this.lastX;
                final float dy = y - this.lastY;

                // Once set, dragging stays true until the next ACTION_DOWN, so the slop is only
                // tested before the first drag. With a slop of 8, a move of dx 3, dy 4 gives 5 and
                // no drag. lastX and lastY stay at the down point, so a later move of dx 6, dy 8
                // gives 10, starts the drag, and onDrag receives the full 6, 8.
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop 用毕达哥拉斯公式去
                    dragging = (float) Math.sqrt((dx * dx) + (dy * dy)) >= this.touchSlop;
                }

                if (this.dragging) {
                    this.listener.onDrag(dx, dy);
                    // The last point is updated only while dragging, so movement below the slop
                    // adds up from the down point instead of being lost.
                    this.lastX = x;
                    this.lastY = y;

                    // Add the movement to the velocityTracker.
                    if (null != velocityTracker) {
                        // Only moves made while dragging feed the tracker, so the fling velocity
                        // ignores the movement before the slop was crossed.
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // Recycle Velocity Tracker
                if (null != this.velocityTracker) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }

                break;

            case MotionEvent.ACTION_UP:
                // 离开屏幕时计算fling的速度，触发fling动画
                if (this.dragging) {
                    // 如果在滑动过程中离开屏幕，则需要考虑fling的情况
                    if (null != this.velocityTracker) {
                        // We want to update the listener incase the last point
                        // is significantly
                        // different to the event seen in ACTION_UP.
                        this.lastX = getEventX(event);
                        this.lastY = getEventY(event);
                        // Compute velocity and add this movement to the
                        // velocity tracker
                        velocityTracker.addMovement(event);
                        // 计算从ACTION_DOWN到ACTION_UP之间的速度
                        velocityTracker
                                // 计算1秒内的速度(单位:px/s)
                                .computeCurrentVelocity(1000);
                        // 速度
                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();
                        // 速度必须大于最小fling速度才有效
                        // If the velocity is greater than minVelocity,
                        // perform a fling.
                        if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
                            // 触发fling动画
                            this.listener.onFling(this.lastX, this.lastY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker.
                // 释放资源
                if (null != this.velocityTracker) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;

        }

        // Every event is reported as consumed, including ones this detector ignores.
        return true;
    }

}
