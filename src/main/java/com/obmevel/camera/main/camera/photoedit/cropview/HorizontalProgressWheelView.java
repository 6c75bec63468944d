/*
 * Draws a row of evenly spaced short vertical lines and slides them as the user drags across the
 * view, turning each horizontal move into a scroll callback. onTouchEvent keeps the last touched
 * x; on every move with a non-zero distance it fires onScrollStart once per drag and then
 * onScrollEvent, which updates the running total and calls onScroll. The same running total drives
 * onDraw, which offsets the lines by the total modulo one line step so they appear to move.
 */
package com.obmevel.camera.main.camera.photoedit.cropview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Horizontal wheel of short lines that the user drags sideways; each move reports the distance
 * dragged (divided by the sensitivity coefficient) to the scrolling listener.
 */
public class HorizontalProgressWheelView extends View {

    private final Rect canvasClipBounds = new Rect();
    private ScrollingListener scrollingListener;
    /**
     * X of the previous DOWN or MOVE event; each move measures its distance from here.
     */
    private float lastTouchedPosition;
    private final Paint progressLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressLineWidth = 2;
    private int progressLineHeight = 40;
    private int progressLineMargin = 10;
    private float sensitivityCoefficient = 1f;
    private boolean scrollStarted;
    /**
     * Sum of all drags with the sign flipped and never reset; only its remainder modulo one line
     * step shows on screen.
     */
    private float totalScrollDistance;

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressLinePaint.setStyle(Paint.Style.STROKE);
        progressLinePaint.setStrokeWidth(progressLineWidth);
        progressLinePaint.setColor(0xFFFFFFFF);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    public void setLineColor(int color) {
        progressLinePaint.setColor(color);
        invalidate();
    }

    public void setProgressLineWidth(int width) {
        progressLineWidth = width;
        progressLinePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgressLineHeight(int height) {
        progressLineHeight = height;
        invalidate();
    }

    public void setProgressLineMargin(int margin) {
        progressLineMargin = margin;
        invalidate();
    }

    /** A higher value turns a drag of the same length into a smaller reported delta. */
    public void setSensitivityCoefficient(float coefficient) {
        sensitivityCoefficient = coefficient;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedPosition = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollStarted = false;
                    scrollingListener.onScrollEnd();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getX() - lastTouchedPosition;
                if (distance != 0) {
                    // The drag starts on its first real movement rather than on ACTION_DOWN, so a
                    // tap without movement fires no onScrollStart, though its release still fires
                    // onScrollEnd.
                    if (!scrollStarted) {
                        scrollStarted = true;
                        if (scrollingListener != null) {
                            scrollingListener.onScrollStart();
                        }
                    }
                    onScrollEvent(event, distance);
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps the move and up events of the drag coming to this
        // view.
        return true;
    }

    private void onScrollEvent(MotionEvent event, float distance) {
        totalScrollDistance -= distance;
        postInvalidate();
        lastTouchedPosition = event.getX();
        if (scrollingListener != null) {
            // Worked example: a 10 px drag to the right gives distance 10, the total drops by 10,
            // and with a coefficient of 2 onScroll receives -5.
            scrollingListener.onScroll(-distance / sensitivityCoefficient, totalScrollDistance);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.getClipBounds(canvasClipBounds);
        int step = progressLineWidth + progressLineMargin;
        if (step <= 0) {
            return;
        }
        // With the default 2 px lines and 10 px margins the step is 12, so a 600 px wide clip
        // holds 50 lines.
        int linesCount = canvasClipBounds.width() / step;
        float deltaX = totalScrollDistance % (float) step;
        // The lines are half of progressLineHeight tall and centred vertically, so the default 40
        // draws them 20 px tall.
        float top = canvasClipBounds.centerY() - progressLineHeight / 4f;
        float bottom = canvasClipBounds.centerY() + progressLineHeight / 4f;
        for (int i = 0; i < linesCount; i++) {
            float x = -deltaX + canvasClipBounds.left + i * step;
            canvas.drawLine(x, top, x, bottom, progressLinePaint);
        }
    }

    /** Receives the drag: start, each move (delta and total distance), end. */
    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(float delta, float totalDistance);

        void onScrollEnd();
    }
}
