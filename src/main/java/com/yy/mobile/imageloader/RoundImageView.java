/*
 * Draws an image view whose four corners are cut into rounded shapes. draw renders the normal view
 * into an offscreen layer, paints four corner wedges with a DST_OUT paint that erases the pixels
 * under them, then restores the layer so the rounded result is composited. The corner radius
 * roundWidth starts at 4 dp converted to pixels in init and can be replaced through
 * setRoundConerRadius. A radius of zero or less skips all corner drawing.
 */
package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.DimenConverter;

public class RoundImageView extends RecycleImageView {

	/**
	 * Given in dp; init converts it to pixels before any drawing uses it.
	 */
	private static final int DEFAULT_ROUND_CONER_RADIUS = 4;

	private int roundWidth;
	private Paint roundPaint;
	private Paint imagePaint;

	public RoundImageView(Context context) {
		super(context);
		init(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		roundWidth = DEFAULT_ROUND_CONER_RADIUS;
		roundWidth = DimenConverter.dip2px(getContext(), roundWidth);

		roundPaint = new Paint();
		roundPaint.setColor(Color.WHITE);
		roundPaint.setAntiAlias(true);
		roundPaint.setStyle(Style.FILL);
		// DST_OUT erases the layer wherever this paint is opaque, so the white colour only matters
		// through its full alpha.
		PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
		roundPaint.setXfermode(mode);

		imagePaint = new Paint();
		imagePaint.setXfermode(null);
	}

	/**
	 * The value is used as pixels without dp conversion, and nothing is invalidated here, so the
	 * new radius shows on the next draw.
	 */
	public void setRoundConerRadius(int roundWidth) {
		this.roundWidth = roundWidth;
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void draw(Canvas canvas) {
		// The layer spans the whole canvas, so the DST_OUT wedges erase only this view's own
		// pixels inside the layer, not what the canvas already held beneath it.
		RectF saveRegion = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
		canvas.saveLayer(saveRegion, imagePaint, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);
		drawTopLeft(canvas);
		drawTopRight(canvas);
		drawBottomLeft(canvas);
		drawBottomRight(canvas);
		// Restoring composites the layer, now with transparent corners, back onto the canvas.
		canvas.restore();
	}

	private void drawTopLeft(Canvas canvas) {
		if (roundWidth > 0) {
			Path path = new Path();
			// The wedge runs from (0, r) to the corner and on to (r, 0), then arcs back along the
			// circle inscribed in the 2r box; with r = 8 the box is (0,0,16,16) and the arc sweeps
			// from the top (-90) to the left (-180).
			path.moveTo(0, roundWidth);
			path.lineTo(0, 0);
			path.lineTo(roundWidth, 0);
			path.arcTo(new RectF(0, 0, roundWidth * 2, roundWidth * 2), -90, -90);
			path.close();
			canvas.drawPath(path, roundPaint);
		}
	}

	private void drawTopRight(Canvas canvas) {
		if (roundWidth > 0) {
			int width = getWidth();
			Path path = new Path();
			path.moveTo(width - roundWidth, 0);
			path.lineTo(width, 0);
			path.lineTo(width, roundWidth);
			// The box spans width-2r to width horizontally, and the arc sweeps from the right edge
			// (0) back to the top (-90).
			path.arcTo(new RectF(width - roundWidth * 2, 0, (width), (roundWidth * 2)), 0, -90);
			path.close();
			canvas.drawPath(path, roundPaint);
		}
	}

	private void drawBottomLeft(Canvas canvas) {
		if (roundWidth > 0) {
			int height = getHeight();
			Path path = new Path();
			path.moveTo(0, height - roundWidth);
			path.lineTo(0, height);
			path.lineTo(roundWidth, height);
			// The arc goes from the bottom (90) to the left (180) of the box in the lower-left
			// corner.
			path.arcTo(new RectF(0, height - roundWidth * 2, 0 + roundWidth * 2, height), 90, 90);
			path.close();
			canvas.drawPath(path, roundPaint);
		}
	}

	private void drawBottomRight(Canvas canvas) {
		if (roundWidth > 0) {
			int height = getHeight();
			int width = getWidth();
			Path path = new Path();
			path.moveTo(width - roundWidth, height);
			path.lineTo(width, height);
			path.lineTo(width, height - roundWidth);
			// The arc goes from the right (0) to the bottom (90) of the box in the lower-right
			// corner.
			path.arcTo(new RectF(width - roundWidth * 2, height - roundWidth * 2, (width), (height)), 0, 90);
			path.close();
			canvas.drawPath(path, roundPaint);
		}
	}
}
