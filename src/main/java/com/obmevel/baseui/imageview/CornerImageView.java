/*
 * Clips the image to a rounded rectangle the size of the view, using a radius set in pixels.
 * onDraw rebuilds the clip path on every frame from the current width and height, and a radius of
 * zero or less leaves drawing untouched.
 */
package com.obmevel.baseui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView with rounded corners (radius in pixels). */
public class CornerImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private int radius;

    public CornerImageView(Context context) {
        super(context);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Invalidates right away, because the clip path is only built in onDraw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from reaching anything drawn after this
        // view's content.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
