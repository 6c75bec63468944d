package net.lorvotia.kkrefreshlayout;

import android.view.View;

/**
 * Load-more footer of {@link KKRefreshLayout}: onPull(float) follows the pull, startLoading()
 * shows loading, showNoMore() ends it, getCurrentSize() is the footer's current size.
 */
public interface RefreshFooter {
    /**
     * Returns the view that stands for this footer inside the layout.
     */
    View getView();

    int getMaxSize();

    int getMinLoadMoreSize();

    int getLoadingSize();

    void onPull(float offset);

    void startLoading();

    void showNoMore();

    int getCurrentSize();
}
