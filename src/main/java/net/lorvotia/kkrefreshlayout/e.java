package net.lorvotia.kkrefreshlayout;

/**
 * Listener of {@link KKRefreshLayout} (the shrunk form of {@link RefreshLoadListener}):
 * a() is onRefresh, b() is onLoadMore.
 */
public interface e {
    void a();

    void b();
}
