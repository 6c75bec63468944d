/*
 * Defines a refresh header: start and stop signals, pull progress, the trigger and refreshing
 * sizes, and the view.
 */
package com.obmevel.camera.widget.refreshlayout.header;

import android.view.View;

/**
 *   @desc: 刷新头部定义
 *
 */

public interface RefreshHeader {

    //控制显示刷新
    void startRefresh();

    //下拉
    void onPull(float pullFactor);

    //显示刷新完成后恢复
    void stopRefresh();

    //获取触发刷新的距离
    int getDistanceToStartRefresh();

    //获取刷新状态的高度
    int getRefreshingSize();

    View getView();
}
