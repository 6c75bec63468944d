/*
 * Wraps KKRefreshLayout so the app can plug in its own header, footer and listener types. The
 * typed setFooterView and setHeaderView overloads adapt the app's LoadMoreFooter and header
 * interfaces to the library's RefreshFooter and RefreshHeader by forwarding each callback.
 * setRefreshListener and setLoadMoreListener each install a RefreshLoadListener on the base class,
 * so whichever is called last decides what pulls trigger. The factory overrides supply
 * DefaultHeaderView and DefaultFooterView as the defaults.
 */
package com.obmevel.camera.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obmevel.camera.widget.refreshlayout.footer.DefaultFooterView;
import com.obmevel.camera.widget.refreshlayout.footer.LoadMoreFooter;
import com.obmevel.camera.widget.refreshlayout.header.DefaultHeaderView;

import net.lorvotia.kkrefreshlayout.KKRefreshLayout;
import net.lorvotia.kkrefreshlayout.IndicatorView;
import net.lorvotia.kkrefreshlayout.RefreshFooter;
import net.lorvotia.kkrefreshlayout.RefreshLoadListener;

public class VHRefreshLayout extends KKRefreshLayout implements RefreshView {
    /**
     * Read by the installed wrapper each time an event fires; the wrapper checks it for null
     * before forwarding.
     */
    private RefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;
    /**
     * Holds the library footer from setFooterView(RefreshFooter) or from createDefaultFooterView.
     */
    private RefreshFooter footerView;

    public VHRefreshLayout(Context context) {
        super(context);
    }

    public VHRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
    }

    /**
     * RefreshRunnable calls this when it runs; it passes straight to the base layout.
     */
    @Override
    public void finishLoadMore() {
        super.finishLoadMore();
    }

    @Override
    public void setRefreshEnable(boolean refreshEnable) {
        super.setRefreshEnable(refreshEnable);
    }

    /**
     * 设置是否可以加载更多
     *
     * @param loadMoreEnable true:开启;false:禁止
     */
    @Override
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        super.setLoadMoreEnable(loadMoreEnable);
    }

    /**
     * A null footer returns early and leaves the current footer in place.
     */
    public void setFooterView(final LoadMoreFooter footer) {
        if (footer == null) {
            return;
        }
        // Every callback forwards to the given footer; the wrapper goes to super directly, not
        // through the overload below, so footerView is left as it was.
        super.setFooterView(new RefreshFooter() {
            @Override
            public View getView() {
                return footer.getView();
            }

            @Override
            public int getMaxSize() {
                return footer.getMaxSize();
            }

            /**
             * 返回开始加载更多所需的距离
             */
            @Override
            public int getMinLoadMoreSize() {
                return footer.getDistanceToStartLoadMore();
            }

            @Override
            public int getLoadingSize() {
                return footer.getLoadingSize();
            }

            @Override
            public void onPull(float offset) {
                footer.onPull(offset);
            }

            @Override
            public void startLoading() {
                footer.startLoading();
            }

            @Override
            public void showNoMore() {
                footer.showNoMore();
            }

            @Override
            public int getCurrentSize() {
                return footer.getCurrentSize();
            }
        });
    }

    /**
     * Takes the app's own RefreshHeader type, written fully qualified because the library's
     * interface has the same simple name; a null header returns early and keeps the current one.
     */
    public void setHeaderView(final com.obmevel.camera.widget.refreshlayout.header.RefreshHeader header) {
        if (header == null) {
            return;
        }
        // Library names map to the header's own: minimum refresh size to distance to start
        // refresh, showRefreshing to startRefresh, finishRefreshing to stopRefresh.
        super.setHeaderView(new net.lorvotia.kkrefreshlayout.RefreshHeader() {
            @Override
            public View getView() {
                return header.getView();
            }

            @Override
            public int getMinRefreshSize() {
                return header.getDistanceToStartRefresh();
            }

            @Override
            public int getRefreshingSize() {
                return header.getRefreshingSize();
            }

            @Override
            public void onPull(float offset) {
                header.onPull(offset);
            }

            @Override
            public void showRefreshing() {
                header.startRefresh();
            }

            /**
             * 关闭刷新动画
             */
            @Override
            public void finishRefreshing() {
                header.stopRefresh();
            }
        });
    }

    /**
     * 设置footer view
     *
     * @param footerView footer view
     */
    @Override
    public void setFooterView(RefreshFooter footerView) {
        // Stored before being passed on, so the field matches the footer the base layout now uses.
        this.footerView = footerView;
        super.setFooterView(footerView);
    }

    @Override
    public void setHeaderView(net.lorvotia.kkrefreshlayout.RefreshHeader headerView) {
        super.setHeaderView(headerView);
    }

    @Override
    public void setPageView(IndicatorView pageView) {
        super.setPageView(pageView);
    }

    public interface RefreshListener{
        void onRefresh();
        void onLoadMore();
    }
    public interface LoadMoreListener{
        void onLoadMore();
    }

    /**
     * Stores the listener, then installs a library listener that forwards both refresh and
     * load-more events. If the stored listener is null, the wrapper does nothing. This replaces
     * any listener installed by setLoadMoreListener.
     */
    public void setRefreshListener(final RefreshListener listener) {
        refreshListener = listener;
        super.setRefreshListener(new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                if(refreshListener != null){
                    refreshListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if(refreshListener != null){
                    refreshListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Passes a library listener straight through without touching refreshListener, which then
     * receives no more events.
     */
    @Override
    public void setRefreshListener(RefreshLoadListener listener) {
        super.setRefreshListener(listener);
    }


    /**
     * Turns pull-to-refresh off first, because the listener installed here ignores onRefresh, and
     * then forwards only load-more events. A later setRefreshListener call replaces this listener
     * but does not turn refresh back on.
     */
    public void setLoadMoreListener(final LoadMoreListener listener) {
        setRefreshEnable(false);
        loadMoreListener = listener;
        super.setRefreshListener(new RefreshLoadListener() {
            @Override
            public void onLoadMore() {
                loadMoreListener.onLoadMore();
            }

            @Override
            public void onRefresh() {

            }
        });
    }

    /**
     * Factory hook of the base layout; returns the app's default header.
     */
    @Override
    protected net.lorvotia.kkrefreshlayout.RefreshHeader createDefaultHeaderView() {
        return new DefaultHeaderView(getContext());
    }

    @Override
    protected RefreshFooter createDefaultFooterView() {
        // Also recorded in footerView, as a footer passed to setFooterView(RefreshFooter) would
        // be.
        footerView = new DefaultFooterView(getContext());
        return footerView;
    }

    @Override
    protected IndicatorView createDefaultPageView() {
        return super.createDefaultPageView();
    }

}
