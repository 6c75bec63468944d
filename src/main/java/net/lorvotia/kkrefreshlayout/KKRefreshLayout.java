/*
 * Adds pull-down and pull-up gestures to a FrameLayout whose first child is the scrolling content,
 * with the header placed just above its bounds and the footer just below. Moves reach startPull
 * from onInterceptTouchEvent or onTouchEvent, and it picks a direction only while idle and only
 * when the content cannot scroll further that way. onTouchEvent then follows the finger through
 * moveTo, which scrolls the whole layout, and release either starts a refresh or load-more and
 * calls the listener, or snaps back. The fields state and offset carry the gesture between these
 * calls, and finishRefresh or finishLoadMore returns them to idle.
 */
package net.lorvotia.kkrefreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh / pull-to-load-more container around one content view. Pulling down past the
 * header's minimum refresh size starts a refresh (listener onRefresh()), pulling up past the footer's
 * minimum starts loading more (listener onLoadMore()); {@link #finishRefresh()} and {@link #finishLoadMore()} end them.
 */
public class KKRefreshLayout extends FrameLayout {

    /**
     * Gesture states: startPull moves IDLE to PULL_DOWN or PULL_UP, release moves those to
     * REFRESHING, LOADING or back to IDLE, and the finish methods return to IDLE; a new pull
     * starts only from IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_PULL_UP = 3;
    private static final int STATE_LOADING = 4;
    /** Drag is halved, so the content follows the finger at half speed. */
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader headerView;
    private RefreshFooter footerView;
    private IndicatorView pageView;
    private RefreshLoadListener refreshListener;
    private View contentView;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    /**
     * Minimum finger travel in pixels before a move counts as a pull rather than a tap or jitter.
     */
    private final int touchSlop;
    /**
     * Reference Y for the gesture; reset to the point where a pull starts so the pull is measured
     * from there.
     */
    private float downY;
    private int state = STATE_IDLE;
    /**
     * Current displacement in pixels: positive while the header is pulled into view, negative
     * while the footer is, 0 at rest.
     */
    private int offset;

    public KKRefreshLayout(Context context) {
        this(context, null);
    }

    public KKRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            // Both flags default to true when the attribute is absent; recycle returns the
            // TypedArray once the values are read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KKRefreshLayout);
            refreshEnable = a.getBoolean(R.styleable.KKRefreshLayout_rlRefreshEnable, true);
            loadMoreEnable = a.getBoolean(R.styleable.KKRefreshLayout_rlLoadMoreEnable, true);
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs before the header and footer are added, so child 0 is the view declared in XML;
        // with no child contentView stays null and canContentScroll always answers false.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        // Defaults are created only when no header or footer has been set yet, and the setters add
        // them as further children.
        if (headerView == null) {
            setHeaderView(createDefaultHeaderView());
        }
        if (footerView == null) {
            setFooterView(createDefaultFooterView());
        }
        if (pageView == null) {
            IndicatorView page = createDefaultPageView();
            // createDefaultPageView returns null here, so no indicator is added unless a subclass
            // overrides it.
            if (page != null) {
                setPageView(page);
            }
        }
    }

    /** Ends a refresh: the header finishes and the content returns. */
    public void finishRefresh() {
        // Also accepts PULL_DOWN, so a call while the finger is still pulling ends that pull too;
        // in any other state the call does nothing.
        if (state == STATE_REFRESHING || state == STATE_PULL_DOWN) {
            if (headerView != null) {
                headerView.finishRefreshing();
            }
            moveTo(0);
            state = STATE_IDLE;
        }
    }

    /** Ends a load-more: the footer stops loading and the content returns. */
    public void finishLoadMore() {
        if (state == STATE_LOADING || state == STATE_PULL_UP) {
            if (footerView != null) {
                // The default footer's showNoMore shows its no-more-data text, which stays until
                // startLoading runs for the next load.
                footerView.showNoMore();
            }
            moveTo(0);
            state = STATE_IDLE;
        }
    }

    public void setRefreshEnable(boolean refreshEnable) {
        // Checked only in startPull, so turning a flag off does not stop a refresh or load that is
        // already running.
        this.refreshEnable = refreshEnable;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public void setHeaderView(RefreshHeader headerView) {
        if (this.headerView != null) {
            // The old view is removed before the new one is added; passing null just removes it.
            removeView(this.headerView.getView());
        }
        this.headerView = headerView;
        if (headerView != null) {
            addView(headerView.getView());
        }
    }

    public void setFooterView(RefreshFooter footerView) {
        if (this.footerView != null) {
            removeView(this.footerView.getView());
        }
        this.footerView = footerView;
        if (footerView != null) {
            addView(footerView.getView());
        }
    }

    public void setPageView(IndicatorView pageView) {
        if (this.pageView != null) {
            removeView(this.pageView.getIndicator());
        }
        this.pageView = pageView;
        if (pageView != null && pageView.getIndicator() != null) {
            addView(pageView.getIndicator());
        }
    }

    public void setRefreshListener(RefreshLoadListener listener) {
        this.refreshListener = listener;
    }

    /** The header used when none is set: a text and a progress bar. */
    protected RefreshHeader createDefaultHeaderView() {
        // Inflated against this layout without attaching, so FrameLayout params come from the XML
        // root while setHeaderView does the actual addView.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.kk_rl_default_header_view, this, false);
        final TextView info = view.findViewById(R.id.infoTv);
        final View progress = view.findViewById(R.id.loadingPb);
        progress.setVisibility(GONE);
        info.setText(R.string.kk_rl_pull_to_refresh);
        return new RefreshHeader() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public int getMinRefreshSize() {
                // Both sizes equal the header height, so a pull of one header height triggers a
                // refresh and the refresh holds the header fully in view; with a 120 px header,
                // 240 px of finger travel gives offset 120 and a refresh.
                return sizeOf(view);
            }

            @Override
            public int getRefreshingSize() {
                return sizeOf(view);
            }

            @Override
            public void onPull(float pullScale) {
                // pullScale is offset over the minimum refresh size, so 1 or more means releasing
                // now would refresh.
                info.setText(pullScale >= 1f ? R.string.kk_rl_release_to_refresh : R.string.kk_rl_pull_to_refresh);
            }

            @Override
            public void showRefreshing() {
                progress.setVisibility(VISIBLE);
                info.setText(R.string.kk_rl_refreshing);
            }

            @Override
            public void finishRefreshing() {
                progress.setVisibility(GONE);
                info.setText(R.string.kk_rl_pull_to_refresh);
            }
        };
    }

    /** The footer used when none is set: a text and a progress bar. */
    protected RefreshFooter createDefaultFooterView() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.kk_rl_default_footer_view, this, false);
        final TextView info = view.findViewById(R.id.infoTv);
        final View progress = view.findViewById(R.id.loadingPb);
        progress.setVisibility(GONE);
        return new RefreshFooter() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public int getMaxSize() {
                // Pull-up stops at twice the footer height; a footer 80 px tall lets the content
                // rise 160 px.
                return sizeOf(view) * 2;
            }

            @Override
            public int getMinLoadMoreSize() {
                return sizeOf(view);
            }

            @Override
            public int getLoadingSize() {
                return sizeOf(view);
            }

            // The default footer ignores pull progress; only its loading and no-more texts change.
            @Override
            public void onPull(float offset) {
            }

            @Override
            public void startLoading() {
                progress.setVisibility(VISIBLE);
                info.setText(R.string.kk_rl_loading_more);
            }

            @Override
            public void showNoMore() {
                progress.setVisibility(GONE);
                info.setText(R.string.kk_rl_no_more_data);
            }

            @Override
            public int getCurrentSize() {
                return sizeOf(view);
            }
        };
    }

    /** The page indicator used when none is set: none. */
    protected IndicatorView createDefaultPageView() {
        return null;
    }

    private static int sizeOf(View view) {
        int h = view.getHeight();
        // Before layout the height is 0, so a positive fixed height from the layout params is
        // used; MATCH_PARENT and WRAP_CONTENT are negative and skipped.
        if (h == 0 && view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
            h = view.getLayoutParams().height;
        }
        // At least 1, so onTouchEvent never divides by zero when it computes the header's pull
        // scale.
        return Math.max(h, 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super places every child by FrameLayout rules; the header is then moved to span -height
        // to 0 and the footer to start at the bottom edge, both outside the visible area until
        // scrolled in.
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (headerView != null) {
            View header = headerView.getView();
            header.layout(0, -header.getMeasuredHeight(), width, 0);
        }
        if (footerView != null) {
            View footer = footerView.getView();
            footer.layout(0, height, width, height + footer.getMeasuredHeight());
        }
    }

    private boolean canContentScroll(int direction) {
        // Direction -1 asks whether the content can still scroll toward its top; if so, a downward
        // drag scrolls the content instead of pulling.
        return contentView != null && contentView.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true intercepts the gesture, so the content child receives a cancel
                // and later events come to onTouchEvent.
                if (startPull(ev.getY())) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Starts a pull when the finger has moved far enough in a direction that is allowed now. */
    private boolean startPull(float y) {
        float dy = y - downY;
        // No new pull while another state is active, and no pull until the move reaches the slop.
        if (state != STATE_IDLE || Math.abs(dy) < touchSlop) {
            return false;
        }
        if (dy > 0 && refreshEnable && headerView != null && !canContentScroll(-1)) {
            state = STATE_PULL_DOWN;
            // downY moves to the current point so the pull starts at offset 0 instead of jumping
            // by the slop distance.
            downY = y;
            return true;
        }
        if (dy < 0 && loadMoreEnable && footerView != null && !canContentScroll(1)) {
            state = STATE_PULL_UP;
            downY = y;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken when the content does not take it, so a pull can start anywhere.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE) {
                    startPull(ev.getY());
                }
                // Half the finger travel since downY, which startPull may just have reset; 200 px
                // of travel gives dy 100.
                float dy = (ev.getY() - downY) * DRAG_RATE;
                if (state == STATE_PULL_DOWN) {
                    // Clamped at 0, so moving back above the start point during a pull-down does
                    // not turn into a pull-up.
                    moveTo(Math.max(0, (int) dy));
                    headerView.onPull(offset / (float) headerView.getMinRefreshSize());
                    return true;
                }
                if (state == STATE_PULL_UP) {
                    // A max of 0 or less means no limit; with the default 80 px footer, dy -200
                    // gives min(160, 200), so offset becomes -160.
                    int max = footerView.getMaxSize() > 0 ? footerView.getMaxSize() : Integer.MAX_VALUE;
                    moveTo(-Math.min(max, Math.max(0, (int) -dy)));
                    // The footer receives the pull as a positive distance.
                    footerView.onPull(-offset);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel always call release, which does nothing unless a pull is active.
                release();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        if (state == STATE_PULL_DOWN) {
            // A refresh starts only if the offset reached the header's minimum; otherwise the
            // header resets and the content snaps back.
            if (offset >= headerView.getMinRefreshSize()) {
                state = STATE_REFRESHING;
                moveTo(headerView.getRefreshingSize());
                headerView.showRefreshing();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            } else {
                headerView.finishRefreshing();
                moveTo(0);
                state = STATE_IDLE;
            }
        } else if (state == STATE_PULL_UP) {
            if (-offset >= footerView.getMinLoadMoreSize()) {
                state = STATE_LOADING;
                int loading = footerView.getLoadingSize();
                // A negative loading size keeps the content at its current offset while loading.
                moveTo(loading >= 0 ? -loading : offset);
                footerView.startLoading();
                if (refreshListener != null) {
                    refreshListener.onLoadMore();
                }
            } else {
                moveTo(0);
                state = STATE_IDLE;
            }
        }
    }

    /** Offsets the content (and header/footer with it) by the given pixels, positive downwards. */
    private void moveTo(int newOffset) {
        offset = newOffset;
        // scrollTo shifts all children together, so offset 120 scrolls to y -120 and brings the
        // header into view, while a negative offset reveals the footer.
        scrollTo(0, -newOffset);
    }
}
