// Stand-in for the PullToRefresh library (handmark), with the names the code calls (some shrunk).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical container around one refreshable view: dragging down past a threshold while the view
 * is at its start (or up while at its end) calls the refresh listener; {@link #onRefreshComplete()}
 * (also called {@link #j()}) ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** OnRefreshListener: one callback for both directions. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** OnRefreshListener2: a() is onPullDownToRefresh, b() onPullUpToRefresh. */
    public interface e<V extends View> {
        void a(PullToRefreshBase<V> refreshView);

        void b(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    protected T mRefreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<?> onRefreshListener;
    private e<?> onRefreshListener2;
    private boolean refreshing;
    private boolean dragging;
    private boolean fromStart;
    private float initialY;
    private final int touchSlop;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch handling here reads only Y, even for a horizontal subclass, while the library
        // reads X for horizontal pulls.
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        if (mRefreshableView != null) {
            addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** The wrapped view, typed as the caller needs it. */
    @SuppressWarnings("unchecked")
    public final <V extends T> V getRefreshableView() {
        return (V) mRefreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        // Null falls back to PULL_FROM_START in this stub; the library stores the given mode
        // without that check.
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<?> listener) {
        this.onRefreshListener = listener;
        this.onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(e<?> listener) {
        this.onRefreshListener2 = listener;
        this.onRefreshListener = null;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        // Jumps straight back to rest, whereas the library resets with a smooth scroll through
        // header and footer loading views, which this stub does not have.
        scrollTo(0, 0);
    }

    /** Same as {@link #onRefreshComplete()}. */
    public final void j() {
        onRefreshComplete();
    }

    /** onPtrSaveInstanceState */
    protected void a(Bundle saveState) {
    }

    /** onPtrRestoreInstanceState */
    protected void b(Bundle savedState) {
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only what a() adds and the super state are saved; the library also saves the mode and
        // refresh state, so those are not restored here.
        Bundle bundle = new Bundle();
        a(bundle);
        bundle.putParcelable("ptr_super", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            b(bundle);
            super.onRestoreInstanceState(bundle.getParcelable("ptr_super"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    dragging = true;
                    fromStart = true;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    dragging = true;
                    fromStart = false;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, Math.round((initialY - event.getY()) / FRICTION));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A refresh starts past an eighth of the height; in the library the threshold is
                // the size of its header or footer loading view.
                boolean pulledEnough = Math.abs(getScrollY()) > getHeight() / 8 && Math.abs(getScrollY()) > touchSlop;
                if (pulledEnough) {
                    refreshing = true;
                    callRefreshListener();
                } else {
                    scrollTo(0, 0);
                }
                return true;
            default:
                return true;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void callRefreshListener() {
        if (onRefreshListener != null) {
            ((OnRefreshListener) onRefreshListener).onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                ((e) onRefreshListener2).a(this);
            } else {
                ((e) onRefreshListener2).b(this);
            }
        }
    }
}
