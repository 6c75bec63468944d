/*
 * Widens an ImageSpan by a left and a right margin and draws the drawable shifted right by the
 * left margin. Vertically, the drawable is either centred between the line's top and bottom, or
 * has its bottom on the line's bottom.
 */
package com.yy.mobile.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image span with margins left and right, centred on the text line when align is ALIGN_CENTER. */
public class CustomImageSpan extends ImageSpan {
    public static final int ALIGN_CENTER = 2;

    private final int align;
    private final float marginLeft;
    private final float marginRight;

    public CustomImageSpan(Drawable drawable, int align, float marginLeft, float marginRight) {
        // The superclass is given ALIGN_BOTTOM in place of ALIGN_CENTER, so only this draw method
        // does the centring.
        super(drawable, align == ALIGN_CENTER ? ALIGN_BOTTOM : align);
        this.align = align;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: a 40px-wide drawable with margins 4 and 6 reserves 50px.
        return (int) (super.getSize(paint, text, start, end, fm) + marginLeft + marginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        float transY;
        if (align == ALIGN_CENTER) {
            // Example: top 0, bottom 60 and a drawable 40px high give transY = 10. Any other align
            // puts the drawable's bottom on the line's bottom.
            transY = top + (bottom - top - d.getBounds().height()) / 2f;
        } else {
            transY = bottom - d.getBounds().bottom;
        }
        canvas.translate(x + marginLeft, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
