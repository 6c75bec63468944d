/*
 * Adds a pressed-state overlay on top of the rounded image. init loads a selector drawable,
 * registers this view as its callback and syncs its state. draw paints it after the rounded image,
 * onSizeChanged stretches it over the whole view, drawableStateChanged forwards the view's state
 * and redraws, and setVisibility mirrors visibility. The superclass constructors run before init,
 * so mPressed is still null during them.
 */
package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.log.MLog;

public class RoundPressImageView extends RoundImageView {

	private static final String TAG = "RoundPressImageView";
	
	public Drawable mPressed;

	public RoundPressImageView(Context context) {
		super(context);
		init();
	}

	public RoundPressImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundPressImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mPressed = getContext().getResources().getDrawable(R.drawable.pressed_recycle_round_corner_pressed_selector);
		mPressed.setCallback(this);
		if (mPressed.isStateful()) {
			mPressed.setState(getDrawableState());
		}
	}

	public void draw(Canvas canvas) {
		try {
			super.draw(canvas);
			// Drawn after super.draw has restored its layer, so the overlay's corners are not
			// erased by the rounding.
			mPressed.draw(canvas);
		} catch (Throwable e) {
			// Any throwable from drawing is logged and swallowed, so a frame may be left partly
			// drawn.
			MLog.error(TAG, e);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mPressed.setBounds(0, 0, w, h);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (mPressed != null && mPressed.isStateful()) {
			mPressed.setState(getDrawableState());
		}
		invalidate();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (mPressed != null) {
			mPressed.setVisible(visibility == VISIBLE, false);
		}
	}

	public boolean closeAutoRecycleDrawables() {
		return true;
	}
}
