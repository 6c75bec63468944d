/*
 * A vertical progress bar drawn by hand. onDraw fills a column from the top with the reached color
 * for the current fraction of the maximum and fills the rest below it with the unreached color. It
 * then frames the reached part with border-colored lines and places a shadow bitmap just under it.
 * Colors, frame width and the shadow image come from XML attributes at construction. A single
 * Paint serves every line, with its color and stroke width changed before each group of lines.
 */
package com.obmevel.baseui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.obmevel.baseui.R;

public class HalfShadowProgressbar extends ProgressBar {

    private static final String TAG = "HalfShadowProgressbar";
    private Paint paint;
    private int reachedColor;
    private int unreachedColor;
    private Rect bounds = new Rect();
    private int progressBorderColor;
    /**
     * Frame thickness in pixels, 7 dp by default; it is taken off both sides of each axis to get
     * the inner track size.
     */
    private int borderFrameWidth;
    /**
     * Kept as a BitmapDrawable because onDraw draws its bitmap directly; the attribute must
     * therefore be a bitmap drawable, or the cast in the constructor throws.
     */
    private BitmapDrawable shadowDrawable;

    public HalfShadowProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HalfShadowProgressbar);
        reachedColor = typedArray.getColor(R.styleable.HalfShadowProgressbar_reachedColor, Color.TRANSPARENT);
        unreachedColor = typedArray.getColor(R.styleable.HalfShadowProgressbar_unreachedColor, 0x8C000000);
        progressBorderColor = typedArray.getColor(R.styleable.HalfShadowProgressbar_progressBorderColor, 0x1EFFFFFF);
        borderFrameWidth = typedArray.getDimensionPixelSize(R.styleable.HalfShadowProgressbar_borderFrameWidth, dpToPx(7));
        Drawable shadowDrawable = typedArray.getDrawable(R.styleable.HalfShadowProgressbar_shadowDrawable);
        typedArray.recycle();
        paint = new Paint();
        // Without the attribute the field stays null and onDraw skips the shadow.
        if (shadowDrawable != null) {
            this.shadowDrawable = (BitmapDrawable) (shadowDrawable);
        }
    }

    public HalfShadowProgressbar(Context context) {
        // Both shorter constructors chain to the three-argument one, with null attributes and a
        // zero default style where missing.
        this(context, null);
    }

    public HalfShadowProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        int width = this.getWidth();
        int height = this.getHeight();

        // Inner track size; a 100 px wide view with no padding and a 7 px frame gives an 86 px
        // wide track.
        int progressBarWidth = width - getPaddingLeft() - this.getPaddingRight() - borderFrameWidth * 2;
        int progressBarHeight = height - getPaddingTop() - getPaddingBottom() - borderFrameWidth * 2;

        // With progress 30 of 100 over an 86 px tall track, curProgressHeight is 25, truncated
        // from 25.8.
        float rate = this.getProgress() * 1.0f / this.getMax();
        int curProgressHeight = (int) (progressBarHeight * rate);

        //绘制已经达到的进度
        paint.setColor(reachedColor);
        // The stroke is as wide as the track, so one vertical line fills the whole track column.
        paint.setStrokeWidth(progressBarWidth);
        int startX = this.getPaddingTop() + borderFrameWidth;
        int startY = progressBarWidth / 2 + this.getPaddingRight() + borderFrameWidth;
        int stopX = startX + curProgressHeight;
        int stopY = startY;
        // The x coordinate is stopY, the track centre, and y runs from startX to stopX, so this is
        // a vertical line from the top of the track down by curProgressHeight.
        canvas.drawLine(stopY, startX, stopY, stopX, paint);

        //绘制未达到的进度
        paint.setColor(unreachedColor);
        startX = this.getPaddingTop() + borderFrameWidth + curProgressHeight;
        startY = progressBarWidth / 2 + this.getPaddingRight() + borderFrameWidth;
        stopX = height - getPaddingBottom() - borderFrameWidth;
        stopY = startY;
        // The same column continues from the end of the reached part down to the bottom edge of
        // the track.
        canvas.drawLine(stopY, startX, stopY, stopX, paint);

        //绘制进度外框
        paint.setColor(progressBorderColor);
        paint.setStrokeWidth(borderFrameWidth);

        //竖线
        startX = this.getPaddingRight() + borderFrameWidth / 2;
        // This line runs upward from the bottom of the reached part; stopY works out to startY
        // minus curProgressHeight minus the frame, which is the top padding edge.
        startY = this.getPaddingTop() + borderFrameWidth + curProgressHeight;
        stopX = startX;
        stopY = startY - curProgressHeight - borderFrameWidth;
        canvas.drawLine(startX, startY, stopX, stopY, paint);

        //横线
        startX = startX + borderFrameWidth / 2;
        startY = stopY + borderFrameWidth / 2;
        stopX = startX + progressBarWidth;
        stopY = startY;
        canvas.drawLine(startX, startY, stopX, stopY, paint);

        // The right line runs from the top back down to the bottom of the reached part, so the
        // frame stays open below until progress is full.
        startX = startX + progressBarWidth + borderFrameWidth / 2;
        startY = startY - borderFrameWidth / 2;
        stopX = this.getPaddingRight() + borderFrameWidth / 2 + progressBarWidth + borderFrameWidth;
        stopY = this.getPaddingTop() + borderFrameWidth + curProgressHeight;
        canvas.drawLine(startX, startY, stopX, stopY, paint);

        // Unless progress is full, a shadow band one frame width tall sits directly under the
        // reached part; with cur 25, frame 7 and top padding 0, it spans y 32 to 39.
        if (rate != 1) {
            bounds.left = getPaddingLeft() + borderFrameWidth;
            bounds.top = curProgressHeight + getPaddingTop() + borderFrameWidth;
            bounds.right = this.getPaddingLeft() + borderFrameWidth + progressBarWidth;
            bounds.bottom = curProgressHeight + this.getPaddingTop() + borderFrameWidth * 2;
            if (shadowDrawable != null) {
                canvas.drawBitmap(shadowDrawable.getBitmap(), null, bounds, paint);
            }
        } else {
            // At full progress, a bottom line closes the frame in place of the shadow.
            canvas.drawLine(borderFrameWidth / 2 + stopX, stopY + borderFrameWidth / 2, this.getPaddingRight(), stopY + borderFrameWidth / 2, paint);
        }

    }

    /**
     * Converts using the display density, so 7 dp at density 3 gives 21 px.
     */
    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
