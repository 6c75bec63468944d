/*
 * Fills a polygon over the padded content area, and its size follows a stored progress value.
 * setProgress clamps and stores the value, then invalidates the view. Each onDraw then runs
 * updatePath, which rebuilds the content size, the offsets and the path. Mode 1 grows a triangle
 * from the bottom-left corner that becomes a five-point shape past half of maxProgress. Mode 2
 * picks one of two four-point shapes by the sign of the offsets. setDrawMode and setPaintStyle
 * only store values, so their effect shows on the next redraw.
 */
package com.obmevel.camera.main.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 覆盖层view
 */

public class OverlapLayerView extends View {
    private Paint paint;
    private Paint clearPaint;
    private Path path;
    private int contentWidth;
    private int contentHeight;
    private float offsetX;
    private float offsetY;
    /**
     * Values 1 and 2 select shapes in updatePath; any other value leaves the path empty, so
     * nothing is drawn.
     */
    private int drawMode;
    /**
     * minProgress only bounds setProgress, but maxProgress is also the divisor that scales
     * progress to pixels, so it must not be zero.
     */
    private float minProgress;
    private float maxProgress;
    private float progress;

    /**
     * Set by setProgress and cleared when onDraw runs.
     */
    private boolean dirty = false;

    public OverlapLayerView(Context context) {
        super(context);
        init();
    }

    public OverlapLayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverlapLayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Defaults are an opaque red fill, mode 1 and a progress range of 0 to 100.
     */
    private void init() {
        paint = new Paint();
        paint.setDither(true);
        paint.setColor(0xffff0000);
        clearPaint = new Paint();
        clearPaint.setColor(0x00000000);
        path = new Path();
        path.setFillType(Path.FillType.WINDING);
        minProgress = 0;
        maxProgress = 100;
        drawMode = 1;
    }

    /**
     * Any side whose layout param is wrap_content gets 88 px of width or 118 px of height; other
     * cases keep the size from super.onMeasure. getLayoutParams must be non-null here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(88, 118);
            return;
        }
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(88, heightSpecSize);
            return;
        }
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSpecSize, 118);
            return;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        dirty = false;

        updatePath();
        canvas.drawPath(path, paint);
    }

    private void updatePath() {
        path.reset();
        int paddingLeftValue = getPaddingLeft();
        int paddingRightValue = getPaddingRight();
        int paddingTopValue = getPaddingTop();
        int paddingBottomValue = getPaddingBottom();
        // Content size is refreshed here, and the offsets are rebuilt from the stored progress
        // with that size.
        contentWidth = getWidth() - paddingLeftValue - paddingRightValue;
        contentHeight = getHeight() - paddingTopValue - paddingBottomValue;
        if (drawMode == 1) {
            // Mode 1 doubles the scale, so the offsets reach the content size at half of
            // maxProgress: width 200, max 100 and progress 30 give offsetX 200/100*2*30 = 120.
            offsetX = contentWidth / maxProgress * 2 * progress;
            offsetY = contentHeight / maxProgress * 2 * progress;
        } else {
            offsetX = contentWidth / maxProgress * progress;
            offsetY = contentHeight / maxProgress * progress;
        }
        // While both offsets fit, this fills a right triangle on the bottom-left corner, with
        // offsetY up the left edge and offsetX along the bottom.
        if (drawMode == 1
                && offsetX <= contentWidth
                && offsetY <= contentHeight) {
            path.moveTo(paddingLeftValue, contentHeight + paddingTopValue);
            path.lineTo(paddingLeftValue, contentHeight - offsetY + paddingTopValue);
            path.lineTo(offsetX + paddingLeftValue, contentHeight + paddingTopValue);
            path.close();
        } else if (drawMode == 1
                && offsetX > contentWidth
                && offsetY > contentHeight) {
            // This rewrites the fields, which are rebuilt from the stored progress on each draw.
            offsetX = offsetX - contentWidth;
            offsetY = offsetY - contentHeight;
            // The excess offsets move a diagonal cut toward the top-right corner. With width 200,
            // height 300 and progress 80, offsetX is 120 and offsetY is 180, so the cut runs from
            // (120, 0) to (200, 120). At progress 100 the whole area is filled.
            path.moveTo(paddingLeftValue, contentHeight + paddingTopValue);
            path.lineTo(paddingLeftValue, paddingTopValue);
            path.lineTo(offsetX + paddingLeftValue, paddingTopValue);
            path.lineTo(contentWidth + paddingLeftValue, contentHeight - offsetY + paddingTopValue);
            path.lineTo(contentWidth + paddingLeftValue, contentHeight + paddingTopValue);
            path.close();
        } else if (drawMode == 2
                && offsetX >= 0
                && offsetY >= 0) {
            // Non-negative offsets fill above the top-left to bottom-right diagonal, up the right
            // edge by offsetY and back along the top to offsetX.
            path.moveTo(paddingLeftValue, paddingTopValue);
            path.lineTo(contentWidth + paddingLeftValue, contentHeight + paddingTopValue);
            path.lineTo(contentWidth + paddingLeftValue, contentHeight - offsetY + paddingTopValue);
            path.lineTo(offsetX + paddingLeftValue, 0f);
            path.close();
        } else if (drawMode == 2
                && offsetX < 0
                && offsetY < 0) {
            // Negative offsets, reachable only when minProgress is below zero, fill below the
            // diagonal instead. The shape comes back along the bottom by -offsetX and up the left
            // edge to -offsetY from the top.
            path.moveTo(paddingLeftValue, paddingTopValue);
            path.lineTo(contentWidth + paddingLeftValue, contentHeight + paddingTopValue);
            path.lineTo(contentWidth + paddingLeftValue + offsetX, contentHeight + paddingTopValue);
            path.lineTo(paddingLeftValue, -offsetY + paddingTopValue);
            path.close();
        }
    }

    /**
     * Does not re-clamp the stored progress or invalidate, so the new range applies from the next
     * setProgress.
     */
    public void setDrawMode(int drawMode, float minProgress, float maxProgress) {
        this.drawMode = drawMode;
        this.minProgress = minProgress;
        this.maxProgress = maxProgress;
    }

    /**
     * Clamps progress into [minProgress, maxProgress] and stores it; onDraw scales it.
     */
    public void setProgress(float progress) {
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (progress < minProgress) {
            progress = minProgress;
        }
        this.progress = progress;
        dirty = true;
        invalidate();
    }

    /**
     * alpha is a fraction from 0 to 1, scaled to 0..255 and truncated, so 0.5 gives 127. Set after
     * setColor, it replaces the color's own alpha. No invalidate is issued.
     */
    public void setPaintStyle(int color, float alpha) {
        paint.setColor(color);
        paint.setAlpha((int) (alpha * 255));
    }

}
