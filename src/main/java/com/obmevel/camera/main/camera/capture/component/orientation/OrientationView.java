package com.obmevel.camera.main.camera.capture.component.orientation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One of the two level bars beside the preview. It marks a base line (where the level was when
 * the album's first photo was taken, or the centre) and the current line (where the phone's tilt
 * puts it now), both as heights inside the camera rectangle; with "show all" it also draws a scale.
 */
public class OrientationView extends View {
    /**
     * MIN_VALUE marks "no line", so any real height, even a negative one, can be drawn.
     */
    private static final int NO_LINE = Integer.MIN_VALUE;
    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cameraTop;
    private int cameraBottom;
    private int baseLine = NO_LINE;
    private int currentLine = NO_LINE;
    private boolean showAllLine;

    public OrientationView(Context context) {
        this(context, null);
    }

    public OrientationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaint.setColor(Color.WHITE);
        basePaint.setStrokeWidth(4f);
        currentPaint.setColor(Color.YELLOW);
        currentPaint.setStrokeWidth(4f);
        scalePaint.setColor(0x80FFFFFF);
        scalePaint.setStrokeWidth(2f);
    }

    public void setCameraRect(int top, int bottom) {
        cameraTop = top;
        cameraBottom = bottom;
        invalidate();
    }

    public void setBaseLineLocation(int y) {
        baseLine = y;
        invalidate();
    }

    public void resetBaseLine() {
        baseLine = NO_LINE;
        invalidate();
    }

    /** Moves the current line; a speed above 1 jumps there at once, lower values ease toward it. */
    public void setCurrentLineLocationX(int y, int speed) {
        // With no current line yet, the first value is taken as it is.
        if (currentLine == NO_LINE || speed >= 1) {
            currentLine = y;
        } else if (speed > 0) {
            currentLine += (y - currentLine) * speed;
        }
        invalidate();
    }

    public void setShowAllLine(boolean showAll) {
        showAllLine = showAll;
        invalidate();
    }

    public int getBaseLineLocation() {
        return baseLine;
    }

    public int getCurrentLineLocation() {
        return currentLine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        // The scale needs a camera rectangle with a positive height.
        if (showAllLine && cameraBottom > cameraTop) {
            // This gives about 20 ticks. Top 100 and bottom 1100 give a step of 50 and 21 ticks
            // from 100 to 1100, over the middle third of the width. A step of at least 1 keeps the
            // loop finite.
            int step = Math.max(1, (cameraBottom - cameraTop) / 20);
            for (int y = cameraTop; y <= cameraBottom; y += step) {
                canvas.drawLine(w / 3f, y, w * 2f / 3f, y, scalePaint);
            }
        }
        // The base line is drawn after the scale and the current line last, so the current line
        // stays on top.
        if (baseLine != NO_LINE) {
            canvas.drawLine(0, baseLine, w, baseLine, basePaint);
        }
        if (currentLine != NO_LINE) {
            canvas.drawLine(0, currentLine, w, currentLine, currentPaint);
        }
    }
}
