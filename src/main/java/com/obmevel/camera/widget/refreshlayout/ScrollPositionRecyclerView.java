/*
 * Extends RecyclerView to report the range of on-screen item positions each time scrolling comes
 * to rest, to up to two optional listeners. onScrollStateChanged runs both queries on the idle
 * state: first the fully visible range, then the partly visible one. Each query checks the kind of
 * layout manager and asks it for the first and last position. For staggered grids it folds the
 * per-span arrays with findMin and findMax. The two listener fields are the only state, and their
 * setters may be called at any time.
 */
package com.obmevel.camera.widget.refreshlayout;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;

public class ScrollPositionRecyclerView extends RecyclerView {

    /**
     * Receives the first and last partly visible positions; while null, that whole query is
     * skipped.
     */
    private ScrollPositionListener scrollListener;
    /**
     * Receives the first and last fully visible positions; while null, that query is skipped.
     */
    private ScrollCompletePositionListener scrollCompleteListener;

    public ScrollPositionRecyclerView(Context context) {
        super(context);
    }

    public ScrollPositionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollPositionRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only delegates; no positions are reported from here.
     */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state reports, so listeners get one call per settled scroll rather than
        // one per frame, with the fully visible range sent before the partly visible one.
        if(state == RecyclerView.SCROLL_STATE_IDLE){
            getScrollCompletePosition();
            getScrollPosition();
        }
    }

    /**
     * Returns nothing despite its name; it hands the result to the listener. A layout manager must
     * be set, since any manager that is neither kind of grid is cast to LinearLayoutManager.
     */
    private void getScrollCompletePosition(){
        if(scrollCompleteListener != null ) {

            int firstCompletelyVisibleItemPosition;
            int lastCompletelyVisibleItemPosition;

            // GridLayoutManager extends LinearLayoutManager, so this branch and the fallback call
            // the same finders and differ only in the cast.
            if (getLayoutManager() instanceof GridLayoutManager){
                firstCompletelyVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                lastCompletelyVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
            }else if (getLayoutManager() instanceof StaggeredGridLayoutManager){
                // Staggered grids report one position per span, so both arrays are sized by span
                // count; e.g. first positions {4, 3} and last positions {9, 10} give the range 3
                // to 10.
                int firstPositions[] = new int[((StaggeredGridLayoutManager) getLayoutManager()).getSpanCount()];
                ((StaggeredGridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPositions(firstPositions);
                int lastPositions[] = new int[((StaggeredGridLayoutManager) getLayoutManager()).getSpanCount()];
                ((StaggeredGridLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPositions(lastPositions);
                firstCompletelyVisibleItemPosition = findMin(firstPositions);
                // The minimum over spans is used for the first end and the maximum for the last
                // end, so the range covers every span.
                lastCompletelyVisibleItemPosition = findMax(lastPositions);
            }else{
                firstCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                lastCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
            }

            if(scrollCompleteListener != null){
                Log.i("scrollPositionListener","scrollPositionListener" + lastCompletelyVisibleItemPosition);
                scrollCompleteListener.onScrollComplete(firstCompletelyVisibleItemPosition,lastCompletelyVisibleItemPosition);
            }
        }
    }

    /**
     * 当前列表滑动的监测位置
     */
    private void getScrollPosition(){
        // Same lookup as getScrollCompletePosition, but it counts items that are only partly on
        // screen.
        if(scrollListener != null ){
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
                Log.i("scrollPositionListener","scrollPositionListener" + lastVisibleItemPosition);
                scrollListener.onScroll(firstVisibleItemPosition,lastVisibleItemPosition);
            }
        }
    }

    /**
     * Returns the smallest entry; the array must hold at least one value, because its first entry
     * seeds the minimum.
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
     * Mirror of findMin for the largest entry, with the same non-empty requirement.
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


    /**
     * Called with the partly visible range after scrolling settles.
     */
    public interface ScrollPositionListener {
        void onScroll(int firstPosition,int lastPosition);
    }

    public interface ScrollCompletePositionListener {
        void onScrollComplete(int firstCompletePosition, int lastCompletePosition);
    }

    /**
     * Replaces any earlier listener; passing null stops these callbacks.
     */
    public void setScrollCompletePositionListener(ScrollCompletePositionListener scrollPositionListener) {
        this.scrollCompleteListener= scrollPositionListener;
    }

    public void setScrollPositionListener(ScrollPositionListener scrollPositionListener) {
        this.scrollListener= scrollPositionListener;
    }
}
