package net.lorvotia.kkrefreshlayout;

import android.view.View;

/**
 * 加载更多
 */
public interface LoadMoreView {

    /**
     * onPull
     *
     * @param dy 移动量
     */
    void onPull(float dy);

    /**
     * 显示loading
     */
    void showLoading();

    /**
     * 隐藏loading
     */
    void hideLoading();

    /**
     * 获得view对象
     */
    View getView();

    /**
     * 拉动刷新的最小值
     */
    int getMinLoadMoreSize();

    /**
     * 拉动刷新的最大值
     */
    int getMaxSize();

    /**
     * 刷新状态的间距
     */
    int getLoadingSize();

    /**
     * 返回view的刷新状态
     */
    int getLoadState();

}
