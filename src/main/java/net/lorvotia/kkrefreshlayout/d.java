package net.lorvotia.kkrefreshlayout;

import android.view.View;

/**
 * Page indicator of {@link KKRefreshLayout} (the shrunk form of {@link IndicatorView}):
 * a() shows it, b() hides it.
 */
public interface d {
    void a();

    void b();

    View getIndicator();
}
