package com.obmevel.camera.main.camera.capture.component.guideline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * One guide line: a thin strip laid over the preview, placed by its centre and its angle (90 is
 * vertical, 0 horizontal) inside the line area's bounds. It is kept as fractions of the bounds
 * ("angle,x,y"), so it keeps its place when the bounds change and can be saved with the album.
 * While selected (mode 1) it follows the finger across its own direction.
 */
public class GuideLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * The angle is in degrees: 90 is vertical, 0 horizontal, and a restored line may hold any
     * value between.
     */
    private double angle = 90;
    /** The centre as fractions of the bounds. */
    private float fractionX = 0.5f;
    private float fractionY = 0.5f;
    /**
     * The mode is 1 while the line follows the finger and goes back to 0 when the finger lifts.
     */
    private int mode;
    private int downX;
    private int downY;

    public GuideLineView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Places a new line: orientation 0 is vertical at x = position, 1 horizontal at y = position. */
    public void setLineLayout(RectF rect, int orientation, int position) {
        bounds.set(rect);
        if (orientation == 0) {
            angle = 90;
            // E.g. bounds left 100, width 800 and position 500 give fractionX = 0.5. Empty bounds
            // fall back to the centre.
            fractionX = bounds.width() > 0 ? (position - bounds.left) / bounds.width() : 0.5f;
            fractionY = 0.5f;
        } else {
            angle = 0;
            fractionX = 0.5f;
            fractionY = bounds.height() > 0 ? (position - bounds.top) / bounds.height() : 0.5f;
        }
        apply();
    }

    /** Restores a line saved by getValues. */
    public void setLineValues(RectF rect, String values) {
        bounds.set(rect);
        String[] parts = values == null ? new String[0] : values.split(",");
        // Anything other than three comma-separated fields leaves the line as it was.
        if (parts.length == 3) {
            try {
                angle = Double.parseDouble(parts[0]);
                fractionX = Float.parseFloat(parts[1]);
                fractionY = Float.parseFloat(parts[2]);
            } catch (NumberFormatException ignored) {
                // a damaged entry keeps the default centre line
            }
        }
        apply();
    }

    public String getValues() {
        // Locale.US keeps a dot as the decimal point so parseFloat reads it back, e.g.
        // "90.0,0.5000,0.2500". Four decimals keep the restore error within 0.00005 of the bounds.
        return String.format(Locale.US, "%.1f,%.4f,%.4f", angle, fractionX, fractionY);
    }

    public void setBounds(RectF rect) {
        bounds.set(rect);
        apply();
    }

    public double getLineAngle() {
        return angle;
    }

    private float centerX() {
        return bounds.left + fractionX * bounds.width();
    }

    private float centerY() {
        return bounds.top + fractionY * bounds.height();
    }

    /** Signed distance from a point (line-area coordinates) to the line, across the line. */
    public double distanceToLine(float x, float y) {
        double rad = Math.toRadians(angle);
        // Only the part across the line counts. At 90 degrees this is x - centerX, and at 0
        // degrees it is y - centerY.
        return (x - centerX()) * Math.sin(rad) + (y - centerY()) * Math.cos(rad);
    }

    /** The line's centre has been dragged out of the bounds (the line is then removed). */
    public boolean isOutOfBounds() {
        // Dragging can push the fractions past 0 or 1, and nothing here clamps them.
        return fractionX < 0f || fractionX > 1f || fractionY < 0f || fractionY > 1f;
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDownX(int downX) {
        this.downX = downX;
    }

    public void setDownY(int downY) {
        this.downY = downY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An unselected line passes touches through to the views behind it.
        if (mode != 1) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                double rad = Math.toRadians(angle);
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // The finger move is projected onto the line's normal, so sliding along the line
                // moves nothing. At 90 degrees with a width of 800, dx 40 adds 0.05 to fractionX.
                double across = dx * Math.sin(rad) + dy * Math.cos(rad);
                if (bounds.width() > 0) {
                    fractionX += (float) (across * Math.sin(rad) / bounds.width());
                }
                if (bounds.height() > 0) {
                    fractionY += (float) (across * Math.cos(rad) / bounds.height());
                }
                // The anchor resets on each move, so movement is applied step by step. Int
                // truncation drops sub-pixel parts.
                downX = (int) event.getX();
                downY = (int) event.getY();
                apply();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private void apply() {
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
        setTranslationX(centerX() - getWidth() / 2f);
        setTranslationY(centerY() - (getHeight() > 0 ? getHeight() / 2f : bounds.centerY()));
        // The strip is drawn upright, so angle 90 needs no rotation and angle 0 turns it by 90
        // degrees.
        setRotation((float) (90 - angle));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The translation depends on the view's own size, so the placement is redone once that
        // size is known.
        apply();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
