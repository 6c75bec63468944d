/*
 * FontTextView variant that paints a stroked circle behind its text. onDraw draws the ring centred
 * in the view before calling the superclass, so the text lands on top of it. Ring width and colour
 * can be changed at runtime, and each change triggers a redraw.
 */
package com.obmevel.baseui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

public class RingTextView extends FontTextView {

    private Paint ringPaint;
    private Paint fillPaint;

    public RingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();

    }

    public void initPaints() {


        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(5);
        ringPaint.setColor(0xffffffff);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(5);
        fillPaint.setColor(0xff000000);


    }

    public void setRingWidth(int width) {
        ringPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRingColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the width minus the stroke width; for a width of 100 and a stroke of
        // 5 that is 45, which keeps the whole ring inside the view.
        canvas.drawCircle((getRight() - getLeft()) / 2, (getBottom() - getTop()) / 2, getWidth() / 2 - ringPaint.getStrokeWidth(), ringPaint);
        super.onDraw(canvas);
    }
}
