/*
 * A constraint layout that acts as a nested scrolling parent and turns a child's overscroll past
 * its top into a pull-down gesture. Unconsumed downward scroll from the child builds up as a
 * negative nestedScrollY. Its fraction of the layout height is the pull progress, which either
 * moves the layout down by translation or, when a listener is set, goes to the listener instead.
 * During a pull, upward scroll is taken back in onNestedPreScroll before the child can use it.
 * When the gesture stops, an animator settles the progress to 1 or 0 depending on whether it
 * reached 0.3.
 */
package com.obmevel.baseui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class PullDownConstraintLayout extends ConstraintLayout implements NestedScrollingParent {

    private PullDownListener pullDownListener = null;

    /**
     * Pull distance in pixels; it is zero or negative while pulling and is reset to 0 when each
     * nested scroll stops.
     */
    private int nestedScrollY = 0;
    private int consumedY = 0;
    private ValueAnimator animator = null;

    /**
     * Target of the last animation started, true toward 1 and false toward 0; animateTo compares
     * it to avoid restarting the same animation.
     */
    private boolean isReleased = true;
    private NestedScrollingParentHelper scrollingHelper = new NestedScrollingParentHelper(this);

    public PullDownConstraintLayout(Context context) {
        super(context);
    }

    public PullDownConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullDownConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Once a listener is set, setPullProgress hands the progress to it and stops translating the
     * layout itself.
     */
    public void setOnPullDownloadListener(PullDownListener l) {
        this.pullDownListener = l;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // View.setNestedScrollingEnabled exists from API 21, so children take part in nested
        // scrolling only from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setNestedScrollingEnabled(true);
            }
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        scrollingHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        Log.d("PullDownLayout", "onStartNestedScroll:  View:" + child);
        // only vertical nested scrolls are handled
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        nestedScrollY += dyUnconsumed;
        consumedY += dyConsumed;
        Log.i("PullDownLayout", String.format("onNestedScroll :ChildConsumed: %d DY: %d, DUY: %d  NestScrollY: %d", consumedY, dyConsumed, dyUnconsumed, nestedScrollY));
        // Progress is pushed only while the pull is at or past zero and this event left scroll
        // unconsumed; -150 px in a 1000 px tall layout gives 0.15.
        if (nestedScrollY <= 0 && dyUnconsumed != 0) {
            setPullProgress(-nestedScrollY / (float) getMeasuredHeight());
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        // A touch during a settle animation stops it and adopts its current value as the pull
        // distance, so dragging continues from where the layout is now; a value of 0.4 at 1000 px
        // height gives -400.
        if (null != animator) {
            if (animator.isRunning()) {
                nestedScrollY = -Math.round((float) animator.getAnimatedValue() * getMeasuredHeight());
            }
            animator.cancel();
            animator = null;
        }

        // While pulled down, upward scroll shrinks the pull first and is reported as consumed so
        // the child does not scroll. Any amount beyond zero is handed back: with -30 and dy 50 the
        // pull reaches 20, so consumed becomes 30 and the pull resets to 0.
        if (nestedScrollY < 0 && dy > 0) {
            nestedScrollY += dy;
            consumed[1] = dy;
            if (nestedScrollY > 0) {
                consumed[1] -= nestedScrollY;
                nestedScrollY = 0;
            }
            setPullProgress(-nestedScrollY / (float) getMeasuredHeight());
        }


        Log.d("PullDownLayout", "onNestedPreScroll:  Y:" + dy + " mCurConsumedY:" + nestedScrollY + " ConsumedY: " + consumed[1]);

    }

    @Override
    public void onStopNestedScroll(View child) {
        scrollingHelper.onStopNestedScroll(child);

        float progress = -nestedScrollY / (float) getMeasuredHeight();
        Log.d("PullDownLayout", "onStopNestedScroll:  View:" + child + " Progress: " + progress);

        // Only partial pulls animate: progress of 0.3 or more settles to 1 and less returns to 0,
        // so 0.25 animates back to 0.
        if (progress > 0 && progress < 1.0f && nestedScrollY != 0) {
            animateTo(progress >= 0.3, progress);
        }

        // The reset happens even while an animation keeps moving the layout; onNestedPreScroll
        // restores the distance from the animator on the next touch.
        nestedScrollY = 0;
    }

    private void animateTo(boolean release, float cur) {
        // If an animation toward the same target is already running it is kept, rather than
        // restarted from cur.
        if (null != animator && isReleased == release && animator.isRunning()) {
            return;
        }

        if (null != animator) {
            animator.cancel();
            animator = null;
        }

        if (release) {
            animator = ValueAnimator.ofFloat(cur, 1.0f);
        } else {
            animator = ValueAnimator.ofFloat(cur, 0.0f);
        }

        animator.setInterpolator(new DecelerateInterpolator());
        // Each settle runs 200 ms with deceleration, whatever distance remains.
        animator.setDuration(200);
        animator.addUpdateListener(this::onAnimationUpdate);

        isReleased = release;
        animator.start();
    }

    private void onAnimationUpdate(ValueAnimator animator) {
        float p = (float) animator.getAnimatedValue();
        setPullProgress(p);
    }

    protected void setPullProgress(float percent) {
        if (null == pullDownListener) {
            // A percent of 1 moves the layout down by its full measured height.
            setTranslationY(getMeasuredHeight() * percent);
        } else {

            pullDownListener.onPullDown(percent);
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollingHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        Log.d("PullDownLayout", "onNestedPreFling:  mCurScrollProgress:" + velocityX + " velocityY:" + velocityY);
        // Returning false leaves pre-fling handling to the child.
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        Log.d("PullDownLayout", "onNestedFling:  mCurScrollProgress:" + velocityX +
                " velocityY:" + velocityY + " consumed: " + consumed);
        // Returning false means flings never settle the pull; only onStopNestedScroll does.
        return false;
    }


    public interface PullDownListener {
        void onPullDown(float progress);
    }
}
