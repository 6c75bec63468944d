/*
 * Draws a ring of 72 tick marks, five degrees apart, around the view centre and fills it over
 * three seconds. startAnimation runs a ValueAnimator from 0 to 360, stores each value in progress
 * and redraws. onDraw always draws the four quarter marks and draws each other mark only once
 * progress has passed its angle. The view is visible while animating and becomes invisible when
 * the animation ends or stopAnimation is called.
 */
package com.obmevel.camera.main.camera.capture.component.capturecomponent;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.util.ResolutionUtils;

/**
 * 连拍进度
 */
public class ContinueProgressView extends View {

    private Paint paint;
    private float progress;
    private int lineLength;
    private int innerLength;
    private int strokeWidth;

    public ContinueProgressView(Context context) {
        super(context);
        initPaint();
    }

    public ContinueProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ContinueProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Sizes are converted from dp once, at construction: a 1 dp stroke, 7 dp quarter marks and
        // 4 dp short marks.
        strokeWidth = (int) ResolutionUtils.convertDpToPixel(1, getContext());
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xFFFFFFFF);
        lineLength = (int) ResolutionUtils.convertDpToPixel(7, getContext());
        innerLength = (int) ResolutionUtils.convertDpToPixel(4, getContext());
    }

    public void startAnimation() {
        progress = 0;
        invalidate();
        setVisibility(VISIBLE);
        // The animator is created lazily and then reused, so its listeners are attached only once.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 360);
            animator.setDuration(3000);
            animator.addUpdateListener(animation -> onAnimationUpdate(animation));
            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // A restart cancels the running animation first. Cancel also triggers onAnimationEnd,
        // which hides the view, so visibility is set again just before start.
        if (animator.isRunning()) {
            animator.cancel();
        }
        setVisibility(VISIBLE);
        animator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is an Integer from 0 to 360, in degrees.
        progress = (int) animation.getAnimatedValue();
        invalidate();
    }

    private ValueAnimator animator;

    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Every mark is drawn as a vertical line at the top centre, and the canvas is then rotated
        // about the view centre, so each mark lands at its own angle.
        int startX = getWidth() / 2;
        int left_1 = startX - strokeWidth / 2;
        int right_1 = left_1;
        int top_1 = 0;
        int bottom_1 = top_1 + lineLength;

        int left_2 = startX - strokeWidth / 2;
        int right_2 = left_2;
        int top_2 = 0;
        int bottom_2 = top_2 + innerLength;

        for (int i = 0; i < 72; i++) {
            // Indices 0, 18, 36 and 54 (0, 90, 180 and 270 degrees) are the long marks, drawn
            // regardless of progress.
            if (i % 18 == 0) {
                canvas.drawLine(left_1, top_1, right_1, bottom_1, paint);
            } else {
                // Mark i sits at i*5 degrees. For example, at progress 100 the short marks 1 to 19
                // are shown, because 20*5 = 100 is not below 100.
                if (i * 5f < progress) {
                    canvas.drawLine(left_2, top_2, right_2, bottom_2, paint);
                }
            }
            canvas.rotate(5, getWidth() / 2, getHeight() / 2);
        }
        canvas.restore();
    }
}
