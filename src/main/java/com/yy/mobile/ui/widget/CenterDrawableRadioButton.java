/*
 * Centres a left compound drawable and the text together horizontally by shifting the canvas
 * before the normal RadioButton drawing.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 将Drawable居中显示(使用场景Drawable的宽度不是很恒定, 例如图文混排)，(横向方向)
 */
public class CenterDrawableRadioButton extends RadioButton {

	public CenterDrawableRadioButton(Context context, AttributeSet attrs,
                                     int defStyle) {
		super(context, attrs, defStyle);
	}

	public CenterDrawableRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CenterDrawableRadioButton(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			Drawable l = drawables[0];
			if (l != null) {
				float textWidth = getPaint().measureText(getText().toString());
				int drawablePadding = getCompoundDrawablePadding();
				int drawableWidth = l.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				// Shifts by half the free width: a width of 200, text of 80, a drawable of 24 and
				// padding of 8 give a body of 112 and a shift of 44. Only the left drawable
				// triggers the shift; without one, the content draws unshifted.
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}
}
