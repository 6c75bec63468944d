/*
 * Keeps its own copy of a list of break points and a duration that are set from outside. It takes
 * the indicator drawable's height unless given an exact height. On each draw it translates the
 * canvas so the drawable lands at each point's share of the measured width, centered vertically.
 * Nothing is drawn until both a non-zero duration and a drawable are set. The setters do not
 * invalidate, so callers such as VideoFrameSeekBar call invalidate themselves.
 */
package com.obmevel.baseui.videoseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the indicator drawable centered on each break point, placed along the width by the
 * point's share of the duration.
 */
public class BreakPointView extends View {

    private List<Integer> breakPoints = new ArrayList<>();
    private int duration;
    private Drawable indicatorDrawable;

    public BreakPointView(Context context) {
        super(context);
        init();
    }

    public BreakPointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BreakPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public void setBreakPoints(List<Integer> list){
        // Copies the caller's list instead of keeping it, so later changes to that list do not
        // affect drawing.
        breakPoints.clear();
        breakPoints.addAll(list);
    }

    public void setDuration(int duration){
        this.duration = duration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a drawable there is no intrinsic height to use, so the default View measuring
        // applies.
        if (indicatorDrawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST and UNSPECIFIED both take the drawable's intrinsic height, and the height is not
        // limited to the AT_MOST size.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = indicatorDrawable.getIntrinsicHeight();

        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;

        } else {
            height = indicatorDrawable.getIntrinsicHeight();
        }

        setMeasuredDimension(width, height);
    }

    public void setIndicatorDrawable(Drawable drawable){
        indicatorDrawable = drawable;
        // Bounds are anchored at the origin so that onDraw can position the drawable with a canvas
        // translate alone.
        indicatorDrawable.setBounds(0,0,indicatorDrawable.getIntrinsicWidth(),indicatorDrawable.getIntrinsicHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (duration == 0 || indicatorDrawable == null){
            return ;
        }

        for (Integer point : breakPoints){
            // Points past the duration would land beyond the right edge, so they are skipped.
            if (point > duration){
                continue;
            }

            int width = getMeasuredWidth();
            // Subtracting half the drawable width centers it on the point. Example: width 600,
            // point 250, duration 1000 and a 20 px drawable give 600 × 0.25 − 10 = 140, so its
            // center falls at 150.
            int x = Math.round(width * ((float)point / duration) - indicatorDrawable.getIntrinsicWidth() / 2F);
            int y = (getMeasuredHeight() - indicatorDrawable.getIntrinsicHeight()) / 2;

            // save and restore undo each translate, so every point is offset from the view origin
            // rather than from the previous point.
            canvas.save();
            canvas.translate(x, y);
            indicatorDrawable.draw(canvas);
            canvas.restore();
        }
    }
}
