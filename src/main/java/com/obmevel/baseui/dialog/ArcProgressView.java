/*
 * Draws a circular progress indicator: a stroked circle outline plus a filled pie wedge that
 * starts at the top and grows clockwise. Colors and stroke width come from XML attributes or
 * setters. Progress arrives either as a fraction or as a count over setMax, and every change
 * redraws the view and passes the sweep angle to an optional listener.
 */
package com.obmevel.baseui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obmevel.baseui.R;

/***
 * 自定义progressbar
 */
public class ArcProgressView extends View {

	public interface SweepAngleListener {
		void onSweepAngleChanged(float sweepAngle);
	}

	/**
	 * The default of 3 dp uses the system display density, so it needs no context.
	 */
	private int strokeWidth = dpToPx(3);

	@ColorInt
	private int borderColor = 0xff1d1c2a;

	@ColorInt
	private int shapedColor = 0xff1d1c2a;

	private float sweepAngle;
	private Paint strokePaint;
	private Paint fillPaint;
	private SweepAngleListener sweepAngleListener;
	private long max;

	public ArcProgressView(Context context) {
		this(context, null);
	}

	public ArcProgressView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArcProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attributes must be read before initPaints, which copies the colors and the stroke width
		// into the paints.
		readAttributes(context, attrs);
		initPaints();
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
					attrs,
					R.styleable.ArcProgressView,
					0,
					0
			);

			shapedColor = typedArray.getColor(R.styleable.ArcProgressView_shapedColor, 0xff1d1c2a);
			borderColor = typedArray.getColor(R.styleable.ArcProgressView_borderColor, 0xff1d1c2a);
			strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ArcProgressView_strokeWidth, dpToPx(3));
			typedArray.recycle();
		}
	}

	private void initPaints() {
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(shapedColor);
		fillPaint.setStyle(Paint.Style.FILL);

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(borderColor);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
	}

	/**
	 * The three setters update the fields and the paints built in the constructor, then redraw
	 * the view.
	 */
	public void setBorderColor(@ColorInt int borderColor) {
		this.borderColor = borderColor;
		strokePaint.setColor(borderColor);
		invalidate();
	}

	public void setShapedColor(@ColorInt int shapedColor) {
		this.shapedColor = shapedColor;
		fillPaint.setColor(shapedColor);
		invalidate();
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		strokePaint.setStrokeWidth(strokeWidth);
		invalidate();
	}

	public void setProgress(float progress) {
		// The fraction maps onto degrees: 0.25 gives 90 and 1 gives a full circle, and values
		// outside 0 to 1 pass through unchanged.
		sweepAngle = 360 * progress;
		if (sweepAngleListener != null) {
			sweepAngleListener.onSweepAngleChanged(sweepAngle);
		}
		invalidate();
	}

	public void setSweepAngleListener(SweepAngleListener listener) {
		this.sweepAngleListener = listener;
	}

	public void setMax(long max) {
		this.max = max;
	}

	/**
	 * setMax must first be given a non-zero value; with max 200, a progress of 50 becomes 0.25 and
	 * draws a 90-degree wedge.
	 */
	public void setProgress(long progress) {
		setProgress((float) progress / (float) max);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = 1.0f * getWidth() / 2;
		float cy = 1.0f * getHeight() / 2;
		// The radius is pulled in by half the stroke so the outline stays inside the view; with
		// integer division, a 6 px stroke on a 100 px width gives a radius of 47.
		canvas.drawCircle(cx, cy, cx - strokeWidth / 2, strokePaint);
		final RectF arcRectF = new RectF(0, 0, getWidth(), getHeight());
		// Starting at -90 degrees puts the wedge's start at the top, and useCenter true closes the
		// arc through the center into a pie slice.
		canvas.drawArc(arcRectF, -90f, sweepAngle, true, fillPaint);
	}

	private int dpToPx(int dp) {
		final float density = Resources.getSystem().getDisplayMetrics().density;
		return (int) ((float) dp * density);
	}

}
