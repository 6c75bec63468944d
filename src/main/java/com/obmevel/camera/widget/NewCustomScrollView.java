/*
 * A ScrollView that records the vertical direction of the current drag and uses it to decide
 * whether to take the gesture from its children. The decision also depends on whether the content
 * is scrolled to its top or bottom, and on scrollPos. Direction is updated before
 * super.dispatchTouchEvent, which calls onInterceptTouchEvent, so each decision sees the move that
 * triggered it.
 */
package com.obmevel.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class NewCustomScrollView extends ScrollView implements ViewMarker {
    private static final String TAG = "NewCustomScrollView";


    /**
     * Y of the last event counted as movement; set on each down and reset to 0 on up or cancel.
     */
    private float lastY = 0f;
    /**
     * Minimum vertical travel in pixels, from the platform's scaled touch slop, before a move sets
     * a direction.
     */
    private float touchSlop = 0f;
    /**
     * Read by onInterceptTouchEvent; only TOP changes an outcome, and only when a downward drag
     * happens at the bottom.
     */
    SCROLL_POS scrollPos = SCROLL_POS.TOP;
    SCROLL_DIR scrollDir = SCROLL_DIR.NOT;

    public NewCustomScrollView(Context context) {
        super(context);
        initTouchSlop();
    }

    public NewCustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initTouchSlop() {
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        touchSlop = conf.getScaledTouchSlop();
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private boolean isAtTop() {
        return getScrollY() == 0;
    }

    /**
     * True when the scroll offset plus the height inside padding equals the first child's height.
     * For example, a height of 800 with no padding and a 2000 child is at the bottom only at
     * scrollY 1200. Needs a child at index 0.
     */
    private boolean isAtBottom() {
        return (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom()) == getChildAt(0).getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        ev.getX();
        float y = ev.getY();


        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                resetTouchState();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves shorter than the slop set NOT but keep lastY, so slow drags add up. With
                // slop 8 and lastY 100, y 105 gives NOT, then y 109 gives DOWN and lastY 109.
                if (Math.abs(y - lastY) >= touchSlop) {
                    // A larger y means the finger moves toward the bottom of the screen, recorded
                    // as DOWN.
                    if (y >= lastY) {
                        scrollDir = SCROLL_DIR.DOWN;
                    } else if (y < lastY) {
                        scrollDir = SCROLL_DIR.UP;
                    }
                    lastY = y;
                } else {
                    scrollDir = SCROLL_DIR.NOT;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                resetTouchState();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void resetTouchState() {
        lastY = 0;
        scrollDir = SCROLL_DIR.NOT;
    }

    /**
     * Declines (false) when the drag pushes past an edge already reached: DOWN at the top, UP at
     * the bottom, and DOWN at the bottom unless scrollPos is TOP. Every other case uses
     * ScrollView's own interception logic.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollDir == SCROLL_DIR.DOWN) {
            if (isAtTop()) {
                switch (scrollPos) {
                    case TOP:
                        return false;
                    case MID:
                        return false;
                    case BOTTOM:
                        return false;
                }
            } else if (isAtBottom()) {
                switch (scrollPos) {
                    case TOP:
                        return super.onInterceptTouchEvent(ev);
                    case MID:
                        return false;
                    case BOTTOM:
                        return false;
                }
            } else {
                return super.onInterceptTouchEvent(ev);
            }
        } else if (scrollDir == SCROLL_DIR.UP) {
            if (isAtTop()) {
                switch (scrollPos) {
                    case TOP:
                        return super.onInterceptTouchEvent(ev);
                    case MID:
                        return super.onInterceptTouchEvent(ev);
                    case BOTTOM:
                        return super.onInterceptTouchEvent(ev);
                }
            } else if (isAtBottom()) {
                switch (scrollPos) {
                    case TOP:
                        return false;
                    case MID:
                        return false;
                    case BOTTOM:
                        return false;
                }
            } else {
                return super.onInterceptTouchEvent(ev);
            }
        } else {
            return super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }


    public enum SCROLL_POS {
        TOP,
        MID,
        BOTTOM;
    }

    public enum SCROLL_DIR {
        NOT,
        DOWN,
        UP;
    }

    public enum SUBSCRIBE {
        DEFAULT,
        NOT,
        YES;
    }
}
