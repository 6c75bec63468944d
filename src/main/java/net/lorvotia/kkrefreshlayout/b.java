package net.lorvotia.kkrefreshlayout;

import android.view.View;

/**
 * Load-more footer of {@link KKRefreshLayout} (the shrunk form of {@link LoadMoreView}):
 * a(float) follows the pull, a() shows loading, b() ends it, c() is the footer's current size.
 */
public interface b {
    View getView();

    int getMaxSize();

    int getMinLoadMoreSize();

    int getLoadingSize();

    void a(float offset);

    void a();

    void b();

    int c();
}
