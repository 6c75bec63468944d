/*
 * Fills a four-sided shape across the view's full width whose lower edge is the view's bottom and
 * whose upper edge runs from starPositionY on the left to endPositionY on the right. Only
 * setStarPositionY requests a redraw, so a new end position shows only after the next start update
 * or another invalidation; setting the end before the start draws both in one pass.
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

public class SliderAlbumItemBottom extends View {

    /**
     * Both values are y offsets in pixels from the view's top; 0 puts that corner on the top edge.
     */
    private int starPositionY = 0;

    private int endPositionY;

    private Paint paint;

    public SliderAlbumItemBottom(Context context) {
        super(context);
        initPaint();
    }

    public SliderAlbumItemBottom(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SliderAlbumItemBottom(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setStarPositionY(int positionY) {
        this.starPositionY = positionY;
        invalidate();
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

        // Example: in a 200 x 100 view with start 20 and end 60 the shape is (0,20), (0,100),
        // (200,100), (200,60), so the left side stands taller.
        path.moveTo(0, starPositionY);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, endPositionY);
        path.close();

        canvas.drawPath(path, paint);
    }
}
