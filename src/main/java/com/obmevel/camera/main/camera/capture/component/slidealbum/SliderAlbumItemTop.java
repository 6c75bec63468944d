/*
 * Fills the view from its top edge down, with the bottom-left corner raised by endPositionY so the
 * lower edge slants from full height on the right to height - endPositionY on the left.
 * setEndPositionY does not call invalidate, so a new value is drawn only on the next redraw.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class SliderAlbumItemTop extends View {

    /**
     * Pixels by which the bottom-left corner is raised; the default 0 fills the whole rectangle.
     */
    private int endPositionY;

    private Paint paint;

    public SliderAlbumItemTop(Context context) {
        super(context);
        initPaint();
    }

    public SliderAlbumItemTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SliderAlbumItemTop(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setEndPositionY(int positionY) {
        this.endPositionY = positionY;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(""));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Example: a 200 x 100 view with endPositionY 30 fills (0,0), (200,0), (200,100), (0,70).
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height - endPositionY);
        path.close();

        canvas.drawPath(path, paint);
    }
}
