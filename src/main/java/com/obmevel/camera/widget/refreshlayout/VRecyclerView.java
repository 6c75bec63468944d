/*
 * Extends RecyclerView like ScrollPositionRecyclerView, reporting visible position ranges when
 * scrolling settles. It also turns the scroll offset into an alpha from 0 to 255 for a listener.
 * onScrolled adds each vertical delta to scrolledDistance and maps the sum against the listener's
 * threshold; scrollToPosition(0) clears that sum and reports at once. A GestureDetector built in
 * every constructor lets onInterceptTouchEvent take a touch only when the movement is more
 * vertical than horizontal. All listeners are optional and set through the setters.
 */
package com.obmevel.camera.widget.refreshlayout;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class VRecyclerView extends RecyclerView {

    /**
     * Receives alpha values and supplies the distance over which alpha rises to full.
     */
    private ScrollAlphaChangeListener scrollAlphaListener;
    private ScrollCompletePositionListener scrollCompleteListener;
    private ScrollPositionListener scrollListener;
    /**
     * Must exist before the first touch arrives, so every constructor builds it.
     */
    private GestureDetector gestureDetector;
    /**
     * Running sum of vertical scroll deltas since creation or the last scrollToPosition(0), used
     * as the offset from the top when computing alpha.
     */
    private int scrolledDistance = 0;

    public VRecyclerView(Context context) {
        super(context);
        initGestureDetector(context);
    }

    public VRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector(context);
    }

    /**
     * 初始化滑动手势判断
     */
    private void initGestureDetector(Context context){
        // For move events, the detector returns this listener's result: true when vertical
        // movement is larger. E.g. distanceX 10 and distanceY 4 give false.
        gestureDetector = new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                //distanceX:水平位移距离，distanceY:垂直位移距离
                //可通过distanceX与distanceY的值判断是左右或者上下滚动
                return Math.abs(distanceY) > Math.abs(distanceX);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only when RecyclerView would and the gesture is mainly vertical, which leaves
        // horizontal swipes to child views. The non-short-circuit & feeds the detector every
        // event, including the down it needs to measure later moves.
        return super.onInterceptTouchEvent(ev) & gestureDetector.onTouchEvent(ev);
    }


    public VRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector(context);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // A jump to the top leaves the summed distance stale, so it is cleared, and both listeners
        // get the new range without waiting for an idle state.
        if(position == 0){
            scrolledDistance = 0;
            getScrollCompletePosition();
            getScrollPosition();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reports once per settled scroll, with the fully visible range first.
        if(state == RecyclerView.SCROLL_STATE_IDLE){
            getScrollCompletePosition();
            getScrollPosition();

        }
    }

    /**
     * Same lookup as in ScrollPositionRecyclerView: grid, staggered (minimum of the firsts,
     * maximum of the lasts), or else a LinearLayoutManager cast, so a layout manager must be set.
     */
    private void getScrollCompletePosition(){
        if(scrollCompleteListener != null ) {

            int firstCompletelyVisibleItemPosition;
            int lastCompletelyVisibleItemPosition;

            if (getLayoutManager() instanceof GridLayoutManager){
                firstCompletelyVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                lastCompletelyVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
            }else if (getLayoutManager() instanceof StaggeredGridLayoutManager){
                int firstPositions[] = new int[((StaggeredGridLayoutManager) getLayoutManager()).getSpanCount()];
                ((StaggeredGridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPositions(firstPositions);
                int lastPositions[] = new int[((StaggeredGridLayoutManager) getLayoutManager()).getSpanCount()];
                ((StaggeredGridLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPositions(lastPositions);
                firstCompletelyVisibleItemPosition = findMin(firstPositions);
                lastCompletelyVisibleItemPosition = findMax(lastPositions);
            }else{
                firstCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                lastCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
            }

            if(scrollCompleteListener != null){
                scrollCompleteListener.onScrollComplete(firstCompletelyVisibleItemPosition,lastCompletelyVisibleItemPosition);
            }
        }
    }

    /**
     * 当前列表滑动的监测位置
     */
    private void getScrollPosition(){
        // Runs when either listener is set, because the alpha reset below needs the first visible
        // position even without a position listener.
        if(scrollListener != null || scrollAlphaListener != null){
           int firstVisibleItemPosition;
           int lastVisibleItemPosition;

            if (getLayoutManager() instanceof GridLayoutManager){
                firstVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            }else if (getLayoutManager() instanceof StaggeredGridLayoutManager){
                int firstPositions[] = new int[((StaggeredGridLayoutManager) getLayoutManager()).getSpanCount()];
                ((StaggeredGridLayoutManager) getLayoutManager()).findFirstVisibleItemPositions(firstPositions);
                int lastPositions[] = new int[((StaggeredGridLayoutManager) getLayoutManager()).getSpanCount()];
                ((StaggeredGridLayoutManager) getLayoutManager()).findLastVisibleItemPositions(lastPositions);
                firstVisibleItemPosition = findMin(firstPositions);
                lastVisibleItemPosition = findMax(lastPositions);
            }else{
                firstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            }

            if(scrollListener != null){
                scrollListener.onScroll(firstVisibleItemPosition,lastVisibleItemPosition);
            }

            // Whenever item 0 is at least partly on screen, alpha is set to 0, overriding the
            // value onScrolled computed.
            if(firstVisibleItemPosition == 0){
                if(scrollAlphaListener != null){
                    scrollAlphaListener.onAlphaChanged(0);

                }
            }
        }
    }

    /**
     * Smallest entry; the array must be non-empty, because its first entry seeds the result.
     */
    private int findMin(int[] firstPositions) {
        int min = firstPositions[0];
        for (int value : firstPositions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    /**
     * Largest entry, with the same non-empty requirement.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        // With no alpha listener nothing is summed, so scrolledDistance only tracks scrolling done
        // while a listener is set.
        if(scrollAlphaListener == null)
            return;

        // Read on every scroll, so the listener may change its threshold at any time.
        int parallaxSpace = scrollAlphaListener.getAlphaThreshold();

        // Deltas are summed rather than read from the view, so alpha follows net movement:
        // scrolling down 150 and then up 50 leaves 100.
        scrolledDistance += dy;
        // At or above the top, alpha is 0. Within the threshold it grows linearly: threshold 200
        // and distance 50 give 50 / 200 * 255 = 63.75, cast down to 63. Beyond the threshold alpha
        // stays 255.
        if (scrolledDistance <= 0) {
            scrollAlphaListener.onAlphaChanged(0);
        } else if (scrolledDistance <= parallaxSpace && scrolledDistance > 0) {
            float alpha = (float)scrolledDistance / parallaxSpace * 255;
            scrollAlphaListener.onAlphaChanged((int) alpha);
        } else {
            scrollAlphaListener.onAlphaChanged(255);
        }
    }


    /**
     * Every value the view passes lies in 0..255.
     */
    public interface ScrollAlphaChangeListener {
        void onAlphaChanged(int alpha);

        int getAlphaThreshold();
    }

    public interface ScrollCompletePositionListener {
        void onScrollComplete(int firstCompletePosition, int lastCompletePosition);
    }

    public interface ScrollPositionListener {
        void onScroll(int firstPosition,int lastPosition);
    }

    /**
     * Replacing the listener leaves scrolledDistance as it was.
     */
    public void setScrollAlphaChangeListener(ScrollAlphaChangeListener scrollAlphaChangeListener) {
        this.scrollAlphaListener = scrollAlphaChangeListener;
    }

    public void setScrollCompletePositionListener(ScrollCompletePositionListener scrollPositionListener) {
        this.scrollCompleteListener= scrollPositionListener;
    }

    public void setScrollPositionListener(ScrollPositionListener scrollPositionListener) {
        this.scrollListener= scrollPositionListener;
    }
}
