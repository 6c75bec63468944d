package com.obmevel.baseui.viewpager;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yy.mobile.util.log.MLog;

/**
 * 支持滑动控制和单点的ViewPager.
 */
public class SwipeControllableViewPager extends ViewPager {

    /**
     * true is that you can slip to change the ViewPage, false is your can't.
     */
    private boolean swipeEnabled = false;

    public SwipeControllableViewPager(Context context) {
        this(context, null);
    }

    public SwipeControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * set to true or false,and you can slip to change Fragment or not .
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        MLog.info("SwipeControllableViewPager","setSwipeEnabled ="+swipeEnabled);
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * check the SwipeControllableViewPager you init if can swipe.
     */
    public boolean getSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            // Swiping is off by default, so this pager ignores touches until setSwipeEnabled(true)
            // is called.
            return swipeEnabled;
        }

        try{
            // Exceptions from the base class are logged and treated as not intercepted, so a bad
            // event does not crash dispatch.
            return super.onInterceptTouchEvent(ev);
        }catch (Exception e){
            MLog.error(this,"onInterceptTouchEvent error",e);
        }
        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return swipeEnabled;
        }

        // Raw action 5 or 6 is a pointer down or up for pointer index 0; it is consumed without
        // being passed on, so multi-touch does not disturb the drag.
        if (ev.getAction() == 5 // ACTION_POINTER_DOWN
                || ev.getAction() == 6) { // ACTION_POINTER_UP
            // 笔尖不处理多点按下
            return true;
        } else {
            try{
                // A failing base touch handler is logged and reported as not consumed.
                return super.onTouchEvent(ev);
            }catch (Exception e){
                MLog.error(this,"onTouchEvent error",e);
            }
        }
        return false;
    }

}
