package net.lorvotia.kkrefreshlayout;

import android.view.View;

/**
 * 刷新头
 */
public interface RefreshHeader {

    /**
     * onPull
     *
     * @param pullScale 下拉比例
     */
    void onPull(float pullScale);

    /**
     * 显示loading
     */
    void showRefreshing();

    /**
     * loading结束
     */
    void finishRefreshing();

    /**
     * 获得view对象
     */
    View getView();

    /**
     * 拉动刷新的最小值
     */
    int getMinRefreshSize();

    /**
     * 刷新状态的间距
     */
    int getRefreshingSize();

}
