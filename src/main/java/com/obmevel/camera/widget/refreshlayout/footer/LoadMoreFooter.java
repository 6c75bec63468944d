/*
 * Defines a load-more footer: loading and no-more states, pull progress, the sizes that drive the
 * gesture, and the view itself.
 */
package com.obmevel.camera.widget.refreshlayout.footer;

import android.view.View;

/**
 * @desc: LoadMore视图定义
 *
 */

public interface LoadMoreFooter {

    void startLoading();

    void onPull(float pullFactor);

    int getCurrentSize();

    void showNoMore();

    int getDistanceToStartLoadMore();

    int getMaxSize();

    int getLoadingSize();

    View getView();

}
