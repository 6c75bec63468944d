/*
 * Overlay that turns one-finger horizontal drags into filter swipe callbacks and shows the current
 * filter's name and tip text. While moving, the first drag past 40 pixels reports a left or right
 * swipe with its share of screen width. On lift, a fast long fling calls onTapCommitted, a drag
 * past 50 pixels may commit, and a shorter touch goes to the touch listener. setEnableFilter can
 * send swipes to a blocked listener instead.
 */
package com.obmevel.camera.main.camera.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmevel.camera.main.R;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

public class VideoFilterLayout extends FrameLayout {

    private float downX;
    private float lastX;
    private TextView nameView;
    private TextView tipView;
    private Typeface typeface;
    private float moveDistance;
    private float ratio;
    private float screenWidth;
    private boolean swipeStarted = false;
    private float swipeThreshold;
    private float minSwipeDistance = 40;
    private VelocityTracker velocityTracker;
    /**
     * Minimum horizontal speed on lift, in pixels per second as computed in onTouchEvent, for the
     * fling branch.
     */
    private int maxVelocity = 1000;
    private View.OnTouchListener touchListener;

    public void setDoubleColorListener(DoubleColorListener doubleColorListener) {
        this.doubleColorListener = doubleColorListener;
    }

    private DoubleColorListener doubleColorListener;

    private int lastTouchX, lastTouchY;

    private boolean filterEnabled = true;
    private OnSwipeBlockedListener blockedListener;
    /**
     * Finger count for the current gesture: 1 on down, 0 on up, and adjusted by extra fingers in
     * between.
     */
    private int pointerCount;
    private int position = 0;

    public VideoFilterLayout(Context context) {
        super(context);
        init(context);
    }

    public VideoFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), "DinPro-Condensed.otf");
        LayoutInflater.from(context).inflate(R.layout.filter_container, this);
        nameView = findViewById(R.id.filter_name_tv);
        tipView = findViewById(R.id.filter_tip_tv);
        screenWidth = ResolutionUtils.getScreenWidth(context);
        swipeThreshold = 50;
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // These are view-relative coordinates; the deltas below only need the
        // difference between events.
        int touchX = (int) ev.getX();
        int touchY = (int) ev.getY();
        velocityTracker.addMovement(ev);
        // Units of 1000 give velocities in pixels per second, and computing on every event keeps
        // getXVelocity current when ACTION_UP arrives.
        velocityTracker.computeCurrentVelocity(1000);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                downX = ev.getX();
                lastX = ev.getX();
                // Arms one swipe report for this gesture; the move branch clears it once it fires,
                // so a drag reports left or right at most once.
                swipeStarted = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerCount++;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                pointerCount--;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (pointerCount == 2) { // 多指滑动  直接返回
                    break;
                }
                int offsetX = touchX - lastTouchX;
                int offsetY = touchY - lastTouchY;
                // The move must be more horizontal than vertical by over 5 pixels. For example, dx
                // 12 and dy 6 passes (12 > 11), but dx 10 and dy 6 does not.
                if (Math.abs(offsetX) > Math.abs(offsetY) + 5) {
                    lastX = ev.getX();
                    moveDistance = Math.abs(lastX - downX);
                    // 单指左右滑
                    if (moveDistance > minSwipeDistance && swipeStarted) {
                        swipeStarted = false;
                        // The ratio is the drag's share of screen width; a 216-pixel drag on a
                        // 1080-pixel screen gives 0.2.
                        ratio = moveDistance / screenWidth;
                        if (lastX > downX) {
                            if (filterEnabled) {
                                if (doubleColorListener != null) {
                                    doubleColorListener.onSwipeRight(ratio);
                                }
                            } else {
                                // With filters disabled, nothing is reported here, and the cleared
                                // swipeStarted stops later moves from trying again; on lift, the
                                // blocked listener is called instead.
                                break;
                            }
                        } else {
                            if (filterEnabled) {
                                if (doubleColorListener != null) {
                                    doubleColorListener.onSwipeLeft(ratio);
                                }
                            } else {
                                break;
                            }
                        }
                        if (doubleColorListener != null) {
                            doubleColorListener.onSwipeCommitted(true);
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                pointerCount = 0;
                // Fling check: more than 1000 pixels per second and more than 100 pixels from
                // downX. For example, 1500 px/s over 150 px takes this branch, while 1500 px/s
                // over 80 px falls to the threshold check.
                int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                moveDistance = Math.abs(lastX - downX);
                MLog.debug("VideoFilterLayout", "VelocityTracker = " + xVelocity);
                if (xVelocity > maxVelocity && moveDistance > 100) {
                    if (!filterEnabled) {
                        blockedListener.onSwipeBlocked();
                        break;
                    }
                    if (doubleColorListener != null) {
                        doubleColorListener.onTapCommitted();
                    }
                } else if (moveDistance > swipeThreshold) {
                    if (!filterEnabled) {
                        blockedListener.onSwipeBlocked();
                        break;
                    }
                    // Requires swipeStarted to still be set, so a swipe already committed during
                    // the move is not committed again here.
                    if (doubleColorListener != null && swipeStarted) {
                        doubleColorListener.onSwipeCommitted(true);
                    }
                } else {
                    // Touches with up to 50 pixels of sideways travel go to the listener from
                    // setVideoFilterTouchListener, receiving this ACTION_UP event.
                    if (touchListener != null) {
                        touchListener.onTouch(this, ev);
                    }
                }
                break;
        }
        // Stored after every event, including down, so the first move measures from the down
        // point.
        lastTouchX = touchX;
        lastTouchY = touchY;
        return true;
    }

    /**
     * While disabled, a fling or a drag past 50 pixels on lift calls the blocked listener instead
     * of committing.
     */
    public void setEnableFilter(boolean filterEnabled, OnSwipeBlockedListener blockedListener) {
        this.filterEnabled = filterEnabled;
        this.blockedListener = blockedListener;
    }

    public void setVisible(boolean visible) {
        nameView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        tipView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setText(String name, String tip) {
        nameView.setText(name);
        tipView.setText(tip);
    }


    public void setPosition(int position) {
        MLog.debug("VideoFilterLayout", "setPosition position=" + position);
        this.position = position;
    }

    public interface DoubleColorListener {
        void onTapCommitted();

        void onSwipeLeft(float ratio);

        void onSwipeRight(float ratio);

        void onSwipeCommitted(boolean commit);
    }

    public interface OnSwipeBlockedListener {
        void onSwipeBlocked();
    }

    /**
     * A null argument is ignored, so the current listener cannot be cleared this way.
     */
    public void setVideoFilterTouchListener(OnTouchListener onTouchListener) {
        if (onTouchListener != null) {
            this.touchListener = onTouchListener;
        }
    }
}
