/*
 * Takes over a downward vertical drag from its children when the listener allows it, and turns the
 * drag into a fraction of its own height. On release it animates that fraction to 1 at 0.3 or
 * more, or to 0 below that. With no listener it moves itself by translationY; otherwise it only
 * reports progress. downY, dragDistance and the last touch point are shared between the intercept
 * and touch handlers.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import android.animation.ValueAnimator;
import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

public class AlbumPullDownLayout extends ConstraintLayout {
    private int dragDistance = 0;
    private float downY;
    private PullDownListener pullDownListener;
    private int lastX;
    private int lastY;
    private ValueAnimator animator = null;
    /**
     * Holds the target of the current animator, so a repeated release toward the same end does not
     * restart it.
     */
    private boolean lastExpanded = true;

    public AlbumPullDownLayout(Context context) {
        super(context);
    }

    public AlbumPullDownLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumPullDownLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPullDownListenerListener(PullDownListener releaseListener) {
        this.pullDownListener = releaseListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y stays stable while this view is being translated, unlike the
                // view-relative getY.
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullDownListener != null && pullDownListener.canPullDown()) {
                    int deltaX = x - lastX;
                    int deltaY = y - lastY;

                    // Deltas are measured from the previous event, because lastX and lastY are
                    // updated on every action. For example, a move from (100,200) to (103,210)
                    // gives dy 10 > dx 3, so the drag is intercepted if the finger is below downY.
                    if (Math.abs(deltaY) > Math.abs(deltaX)) {
                        intercept = event.getRawY() > downY;
                    }
                }
                break;
        }
        lastX = x;
        lastY = y;
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // An upward move leaves dragDistance at its previous value.
                if (event.getRawY() > downY) {
                    dragDistance = (int) (event.getRawY() - downY);
                    // For example, a 300 px drag on a 1000 px tall view gives a slide of 0.3.
                    float slide = (float) dragDistance / (float) getMeasuredHeight();
                    setDragOffset(slide);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishDrag();
                break;
        }
        // Returns true for every action, so this view keeps the whole gesture once it has it.
        return true;
    }

    private void finishDrag() {
        float slide = (float) dragDistance / (float) getMeasuredHeight();
        // A slide of 0, or 1 and above, ends in onPullCancel with no animation. A zero height
        // gives a non-finite slide, which also fails this check.
        if (slide > 0 && slide < 1 && dragDistance != 0) {
            // For example, 0.45 animates up to 1 and 0.2 animates back to 0.
            animateTo(slide >= 0.3, slide);
        } else {
            if (pullDownListener != null) {
                pullDownListener.onPullCancel();
            }
        }
        // Reset so the next gesture starts from zero.
        dragDistance = 0;
    }

    private void animateTo(boolean enabled, float slide) {
        // A running animation toward the same end is kept; otherwise any old animator is cancelled
        // and replaced.
        if (animator != null && lastExpanded == enabled && animator.isRunning()) {
            return;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (enabled) {
            animator = ValueAnimator.ofFloat(slide, 1);
        } else {
            animator = ValueAnimator.ofFloat(slide, 0);
        }

        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.addUpdateListener(animation -> onAnimationUpdate(animation));
        lastExpanded = enabled;
        animator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {

        setDragOffset((float) animation.getAnimatedValue());
    }

    protected void setDragOffset(float slide) {
        if (pullDownListener == null) {
            // Without a listener the layout moves itself; with one, the listener decides what the
            // slide means.
            setTranslationY(slide * getMeasuredHeight());
        } else {
            pullDownListener.onPullProgress(slide);
        }
    }

    public interface PullDownListener {
        void onPullProgress(float slide);

        boolean canPullDown();

        void onPullCancel();
    }
}
