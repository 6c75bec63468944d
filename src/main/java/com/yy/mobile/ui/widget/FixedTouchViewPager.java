/*
 * Wraps both ViewPager touch methods in a try/catch. An IllegalArgumentException is swallowed and
 * reported as not handled or not intercepted, in place of reaching the caller.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that survives the pointer-index errors ViewPager can throw on multi-touch (the event
 * is then dropped).
 */
public class FixedTouchViewPager extends ViewPager {
    public FixedTouchViewPager(Context context) {
        super(context);
    }

    public FixedTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means this view does not consume the event, so it can go on to other
            // handlers.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the children, as if no drag had started.
            return false;
        }
    }
}
