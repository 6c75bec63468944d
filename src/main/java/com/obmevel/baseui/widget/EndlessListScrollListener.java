/*
 * Scroll listener that requests the next page of a list. onScroll records whether the last visible
 * row is within threshold rows of the end. When scrolling then settles while at that point, with
 * no load in progress and the LoadMoreListener agreeing, startLoading sets the loading flag,
 * attaches the footer view to whichever container or list is set and shows the StatusLayout
 * spinner, and then onLoadMore runs. Every scroll event is also forwarded to the optional wrapped
 * scrollListener.
 */
package com.obmevel.baseui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.yy.mobile.util.log.MLog;

public class EndlessListScrollListener implements AbsListView.OnScrollListener {

    public interface LoadMoreListener {
        void onLoadMore();

        boolean canLoadMore();
    }

    private int threshold;
    private ListView listView;
    private AbsListView.OnScrollListener scrollListener;
    private LoadMoreListener listener;
    private ViewGroup container;
    private StatusLayout statusLayout;
    private View footerView;

    private boolean loading;
    private boolean atBottom;

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    protected void startLoading() {
        MLog.verbose("EndlessListScrollListener", "onLoading");
        loading = true;
        if (container != null)
            container.addView(footerView);
        if (listView != null)
            listView.addFooterView(footerView);
        if (statusLayout != null)
            statusLayout.showLoading();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list never counts as the bottom; with threshold 2, firstVisibleItem 5,
        // visibleItemCount 8 and totalItemCount 15, 13 >= 13 marks the bottom.
        atBottom = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - threshold);
        // Scrolling away from the end hides the loading bar.
        if (!atBottom && statusLayout != null)
            statusLayout.hideLoading();
        if (scrollListener != null)
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading is triggered only when scrolling goes idle, not during a fling, and canLoadMore
        // is asked last, only after the other checks pass.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && listener != null && atBottom && !loading && listener.canLoadMore()) {
            // Loading is flagged before onLoadMore runs, so the flag is already set during the
            // callback.
            startLoading();
            listener.onLoadMore();
        }
        if (scrollListener != null)
            scrollListener.onScrollStateChanged(view, scrollState);
    }
}
