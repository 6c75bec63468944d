/*
 * Pull-to-refresh list view that builds a gesture detector in each constructor. The detector's
 * listener reports a scroll as handled only when its vertical movement outweighs its horizontal
 * movement. Touch interception is passed straight to the pull-to-refresh parent class.
 */
package com.obmevel.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GuesturePullRefreshListView extends PullToRefreshListView {
    private final GestureDetector gestureDetector;

    public GuesturePullRefreshListView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
    }

    public GuesturePullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The distances are the movement since the previous scroll event; for example dx=3,
            // dy=-10 compares 10 > 3, so the scroll counts as vertical and true is returned.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
