/*
 * Clips the image to a rectangle whose corners are each rounded or left square, as picked by a bit
 * mask. onDraw builds per-corner radii from the mask on every frame. It falls back to plain
 * drawing when the radius is not positive or no corner is picked. Bits outside the four corner
 * flags have no effect.
 */
package com.obmevel.baseui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with chosen corners rounded: {@link #setCorners(int)} takes a mask of
 * {@link #CORNER_TOP_LEFT}, {@link #CORNER_TOP_RIGHT}, {@link #CORNER_BOTTOM_LEFT} and
 * {@link #CORNER_BOTTOM_RIGHT}; {@link #setRadius(int)} the radius in pixels.
 */
public class CustomerConerImageView extends AppCompatImageView {

    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;
    public static final int CORNER_ALL = 15;

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private int radius;
    private int corners = CORNER_ALL;

    public CustomerConerImageView(Context context) {
        super(context);
    }

    public CustomerConerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerConerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCorners(int corners) {
        this.corners = corners;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0 || corners == 0) {
            super.onDraw(canvas);
            return;
        }
        float r = radius;
        // The eight values are x and y radius pairs in the order Path.addRoundRect takes them:
        // top-left, top-right, bottom-right, bottom-left, so the bottom-right pair comes before
        // bottom-left. For example, corners = 3 (top-left and top-right) with radius 10 gives
        // {10,10,10,10,0,0,0,0}.
        float[] radii = {
                (corners & CORNER_TOP_LEFT) != 0 ? r : 0, (corners & CORNER_TOP_LEFT) != 0 ? r : 0,
                (corners & CORNER_TOP_RIGHT) != 0 ? r : 0, (corners & CORNER_TOP_RIGHT) != 0 ? r : 0,
                (corners & CORNER_BOTTOM_RIGHT) != 0 ? r : 0, (corners & CORNER_BOTTOM_RIGHT) != 0 ? r : 0,
                (corners & CORNER_BOTTOM_LEFT) != 0 ? r : 0, (corners & CORNER_BOTTOM_LEFT) != 0 ? r : 0,
        };
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radii, Path.Direction.CW);
        // Restoring to the saved count removes the clip again before anything else draws on this
        // canvas.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
