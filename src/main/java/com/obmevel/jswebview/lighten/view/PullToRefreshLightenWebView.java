/*
 * Wraps a pooled LightenWebView in the pull-to-refresh base. A pull reloads the page, and the
 * refresh indicator closes when load progress reaches 100. Pull start is allowed at scroll
 * position zero and pull end at the bottom of the scaled content. Saved and restored state is
 * forwarded to the web view. The web view comes from the pool, so the context passed in must be an
 * Activity.
 */
package com.obmevel.jswebview.lighten.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.c4.api.C4WebView;
import com.duowan.c4.api.proxy.ProxyWebChromeClient;
import com.duowan.c4.api.proxy.ProxyWebView;
import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obmevel.jswebview.R;

public class PullToRefreshLightenWebView extends PullToRefreshBase {

    /**
     * The listener holds no instance state, so a single static instance serves every view and
     * simply reloads the refreshable view.
     */
    private static final PullToRefreshBase.OnRefreshListener<C4WebView> REFRESH_LISTENER = new PullToRefreshBase.OnRefreshListener<C4WebView>() {
        @Override public void onRefresh(PullToRefreshBase<C4WebView> pullToRefreshBase) {
            pullToRefreshBase.getRefreshableView().reload();
        }
    };

    private final ProxyWebChromeClient chromeClient = new ProxyWebChromeClient() {
        @Override public void onProgressChanged(ProxyWebView view, int newProgress) {
            // Progress 100 means the page finished loading, so the refresh indicator can close.
            if (newProgress == 100) {
                PullToRefreshLightenWebView.this.onRefreshComplete();
            }
        }
    };

    public PullToRefreshLightenWebView(Context context) {
        super(context);
        // The chrome client set next replaces the default one installed by the LightenWebView
        // constructor.
        setOnRefreshListener(REFRESH_LISTENER);
        ((C4WebView) mRefreshableView).setWebChromeClient(chromeClient);
    }

    public PullToRefreshLightenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(REFRESH_LISTENER);
        ((C4WebView) mRefreshableView).setWebChromeClient(chromeClient);
    }

    @TargetApi(9)
    final class InternalLightenWebView extends LightenWebView {

        PullToRefreshLightenWebView owner;

        protected InternalLightenWebView() {
            super(null);
        }

        @Override
        protected boolean overScrollBy(
                int deltaX,
                int deltaY,
                int scrollX,
                int scrollY,
                int scrollRangeX,
                int scrollRangeY,
                int maxOverScrollX,
                int maxOverScrollY,
                boolean isTouchEvent
        ) {
            boolean returnValue = super.overScrollBy(
                    deltaX,
                    deltaY,
                    scrollX,
                    scrollY,
                    scrollRangeX,
                    scrollRangeY,
                    maxOverScrollX,
                    maxOverScrollY,
                    isTouchEvent
            );
            // The same deltas are reported to OverscrollHelper along with the vertical range from
            // getScrollRange, so the pull-to-refresh base can react to scrolling past an edge; the
            // web view's own result is returned unchanged.
            OverscrollHelper.overScrollBy(
                    owner,
                    deltaX,
                    scrollX,
                    deltaY,
                    scrollY,
                    getScrollRange(),
                    2,
                    1.5f,
                    isTouchEvent
            );
            return returnValue;
        }

        /**
         * The range is the scaled content height, floored, minus the view height without padding,
         * and never below 0. For example, content 1000 at scale 1.5 gives 1500; with a height of
         * 800 and no padding the range is 700, while content 400 at the same scale gives 600 and
         * so 0.
         */
        private int getScrollRange() {
            return (int) Math.max(
                    0,
                    Math.floor(
                            ((C4WebView) owner.mRefreshableView).getContentHeight()
                                    * ((C4WebView) owner.mRefreshableView).getScale()
                    ) - ((double) (getHeight() - getPaddingBottom() - getPaddingTop()))
            );
        }

    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    protected C4WebView createWebView(Context context, AttributeSet attrs) {
        // This cast throws ClassCastException unless the context is an Activity, which obtain
        // requires.
        Activity activity = (Activity) context;
        LightenWebView webView = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Both branches call the static obtain declared in LightenWebView, so either way the
            // view comes from the shared pool.
            webView = InternalLightenWebView.obtain(activity);
        } else {
            webView = LightenWebView.obtain(activity);
        }
        webView.setId(R.id.webview);
        return webView;
    }

    @Override protected boolean isReadyForPullStart() {
        // A pull from the top is allowed only when the page is scrolled fully to the top.
        return ((C4WebView) mRefreshableView).getScrollY() == 0;
    }

    @Override protected boolean isReadyForPullEnd() {
        // The bottom is reached once the scroll offset covers the scaled content minus the view
        // height. For example, content 1000 at scale 2 gives 2000, so with a height of 600 pull
        // end becomes ready at scrollY 1400.
        float exactContentHeight = (float)
                Math.floor(((C4WebView) mRefreshableView).getContentHeight() * ((C4WebView) mRefreshableView).getScale());
        return ((C4WebView) mRefreshableView).getScrollY() >= (exactContentHeight - ((C4WebView) mRefreshableView).getHeight());
    }

    @Override protected void a(Bundle bundle) {
        // The web view's own state is added to the bundle after the base class writes its state.
        super.a(bundle);
        ((C4WebView) mRefreshableView).saveState(bundle);
    }

    @Override protected void b(Bundle bundle) {
        // The web view's state is restored from the same bundle after the base class has restored
        // its own.
        super.b(bundle);
        ((C4WebView) mRefreshableView).restoreState(bundle);
    }

}
