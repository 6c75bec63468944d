// Stand-in for the PullToRefresh library (handmark), with the names the code calls (some shrunk).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * Pull-to-refresh around the app's web view: the C4 web view (com.duowan.c4.api.C4WebView, made
 * by name since it is app code), or a plain WebView when that class is absent.
 */
public class PullToRefreshWebView extends PullToRefreshBase<View> {

    static final String C4_WEB_VIEW = "com.duowan.c4.api.C4WebView";

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        try {
            return (View) Class.forName(C4_WEB_VIEW).getConstructor(Context.class).newInstance(context);
        } catch (ClassNotFoundException e) {
            return new WebView(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + C4_WEB_VIEW, e);
        }
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0 && !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }
}
