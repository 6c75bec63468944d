/*
 * Dims the whole view to half opacity while it is pressed and puts it back to full opacity
 * otherwise, by checking the pressed state each time the drawable state changes.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.util.AttributeSet;

/** A RecycleImageView drawn half transparent while pressed. */
public class PressedRecycleImageView extends RecycleImageView {
    public static final float PRESSED_ALPHA = 0.5f;

    public PressedRecycleImageView(Context context) {
        super(context);
    }

    public PressedRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedRecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The superclass has already taken in the new state, so isPressed() gives the current
        // touch. Any alpha set on this view elsewhere is overwritten here.
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
