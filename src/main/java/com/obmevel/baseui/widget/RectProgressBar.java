/*
 * Custom view that shows progress as a line tracing its border clockwise from the top-left corner
 * along the top, right, bottom and left edges. setProgress stores the value and requests a redraw.
 * onDraw then turns progress, min and max, together with the size captured in onSizeChanged, into
 * a filled length for each edge. It outlines the whole border with the background paint and draws
 * each nonzero edge segment over it with the progress paint. Colours, range and stroke width come
 * from built-in defaults or from XML attributes.
 */
package com.obmevel.baseui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obmevel.baseui.R;
import com.yy.mobile.util.log.MLog;

public class RectProgressBar extends View {

    /**
     * Border outline for the background, rebuilt in onSizeChanged to match the current size.
     */
    private Rect bounds;
    // 进度条的颜色
    private int progressColor;
    // 背景的颜色
    private int bgColor;
    private int max;
    private int min;
    private int progress;
    // 宽度
    private int strokeWidth;

    /**
     * Laid-out size in pixels; every edge length is scaled against these.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * Filled length in pixels of each edge, recomputed on every draw.
     */
    private int topProgress = 0;
    private int rightProgress = 0;
    private int bottomProgress = 0;
    private int leftProgress = 0;

    private Paint progressPaint;
    private Paint bgPaint;

    public RectProgressBar(Context context) {
        super(context);

        // Defaults used when no attributes are given; initAttributes copies them onto the paints.
        progressColor = 0xFF00FFC0;
        bgColor = 0x33FFFFFF;
        max = 100;
        min = 0;
        progress = 0;
        // 宽度
        strokeWidth = 20;
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initAttributes(context, null);
    }

    public RectProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        progressColor = 0xFF00FFC0;
        bgColor = 0x33FFFFFF;
        max = 100;
        min = 0;
        progress = 0;
        // 宽度
        strokeWidth = 20;
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initAttributes(context, attrs);
    }

    public void setColor(int color) {
        this.progressColor = color;
        progressPaint.setColor(color);
        // postInvalidate allows this to be called off the UI thread.
        postInvalidate();
    }

    /**
     * Changes only the progress paint without requesting a redraw, so it shows on the next draw;
     * the background paint keeps its width.
     */
    public void setSorokeWidth(int width) {
        progressPaint.setStrokeWidth(width);
    }

    public void setBgPaintWidth(int width) {
        bgPaint.setStrokeWidth(width);
    }

    /**
     * The range is read only inside onDraw, so a new min or max appears at the next redraw.
     */
    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    // Splits the progress range into four quarters, one per edge: top, right, bottom, left
    private void updateProgress(int progress) {
        MLog.info("RectProgressBar", "progress:" + progress);
        // Integer quarter of the range, for example 25 for min 0 and max 100; the range must span
        // at least 4 for step to be nonzero.
        int step = (max - min) / 4;
        // Progress is offset by min, so the quarter index counts from the start of the range.
        // Values past max give an index above 4 and leave the edge lengths from the previous draw.
        progress -= min;
        // Quarter index for the current value; with step 25 and a view 200 wide, progress 60 gives
        // seg 2, so the top and right edges are full and the bottom is 60 % 25 * 200 / 25 = 80 px.
        int seg = progress / step;
        switch (seg) {
            case 0:
                // Multiplying before dividing keeps precision in integer math: 10 * 200 / 25 = 80,
                // whereas dividing first would give 0.
                topProgress = progress * viewWidth / step;
                rightProgress = 0;
                bottomProgress = 0;
                leftProgress = 0;
                break;
            case 1:
                topProgress = viewWidth;
                rightProgress = progress % step * viewHeight / step;
                bottomProgress = 0;
                leftProgress = 0;
                break;
            case 2:
                topProgress = viewWidth;
                rightProgress = viewHeight;
                bottomProgress = progress % step * viewWidth / step;
                leftProgress = 0;
                break;
            case 3:
                topProgress = viewWidth;
                rightProgress = viewHeight;
                bottomProgress = viewWidth;
                leftProgress = progress % step * viewHeight / step;
                break;
            // The end of the range fills all four edges.
            case 4:
                topProgress = viewWidth;
                rightProgress = viewHeight;
                bottomProgress = viewWidth;
                leftProgress = viewHeight;
                break;
        }

        MLog.info("RectProgressBar", "topProgress:" + topProgress + "rightProgress:" + rightProgress +
                "bottomProgress:" + bottomProgress + "leftProgress:" + leftProgress);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {

        if (attributeSet != null) {
            // Attribute values override the defaults set in the constructor.
            TypedArray arr = context.obtainStyledAttributes(attributeSet, R.styleable.RictProgressBar);
            progress = arr.getInt(R.styleable.RictProgressBar_progress, 0);
            progressColor = arr.getColor(R.styleable.RictProgressBar_rectColor, 0xFF00FFC0);
            bgColor = arr.getColor(R.styleable.RictProgressBar_rectBgColor, 0x33FFFFFF);
            min = arr.getInteger(R.styleable.RictProgressBar_proMin, 0);
            max = arr.getInteger(R.styleable.RictProgressBar_proMax, 100);
            // getDimension returns pixels, which are truncated to whole pixels here.
            strokeWidth = (int) arr.getDimension(R.styleable.RictProgressBar_rectWidth, 20);

            // The TypedArray must be recycled once its values are read.
            arr.recycle();
        }
        // Runs on both construction paths, so the paints always match the chosen width and
        // colours.
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        bounds = new Rect(0, 0, viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MLog.info("RectProgressBar", "onDraw");
        // Edge lengths are recomputed on each draw, so range and size changes take effect here.
        updateProgress(progress);

        // The background goes first so the progress lines are painted over it.
        canvas.drawRect(bounds, bgPaint);

        // top
        if (topProgress > 0) {
            canvas.drawLine(0, 0, topProgress, 0, progressPaint);
        }

        // right
        if (rightProgress > 0) {
            // The right edge grows downward from the top-right corner.
            canvas.drawLine(viewWidth, 0, viewWidth, rightProgress, progressPaint);
        }

        // bottom
        if (bottomProgress > 0) {
            // The bottom edge grows leftward from the bottom-right corner.
            canvas.drawLine(viewWidth, viewHeight, viewWidth - bottomProgress, viewHeight, progressPaint);
        }
        // left
        if (leftProgress > 0) {
            // The left edge grows upward from the bottom-left corner, closing the loop.
            canvas.drawLine(0, viewHeight, 0, viewHeight - leftProgress, progressPaint);
        }
    }
}
