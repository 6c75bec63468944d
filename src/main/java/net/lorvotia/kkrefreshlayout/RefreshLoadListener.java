package net.lorvotia.kkrefreshlayout;

/**
 * 刷新接口
 */
public interface RefreshLoadListener {
    /**
     * onRefresh
     */
    void onRefresh();

    /**
     * onLoadMore
     */
    void onLoadMore();
}
