package net.lorvotia.kkrefreshlayout;

import android.view.View;

/**
 * Refresh header of {@link KKRefreshLayout} (the shrunk form of {@link RefreshHeader}):
 * a(float) follows the pull (pull / min refresh size), a() shows refreshing, b() finishes it.
 */
public interface c {
    View getView();

    int getMinRefreshSize();

    int getRefreshingSize();

    void a(float pullScale);

    void a();

    void b();
}
