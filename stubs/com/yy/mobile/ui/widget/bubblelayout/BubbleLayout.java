// Stand-in for the YY SDK's bubble layout library: a FrameLayout drawn as a rounded bubble with an
// arrow on one side (padding leaves room for the arrow).
package com.yy.mobile.ui.widget.bubblelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrowDirection arrowDirection = ArrowDirection.LEFT;
    private final float arrowSize;
    private final float radius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        arrowSize = 8 * density;
        radius = 6 * density;
        paint.setColor(0xCC000000);
        setWillNotDraw(false);
        applyPadding();
    }

    public void setArrowDirection(int direction) {
        arrowDirection = ArrowDirection.fromInt(direction);
        applyPadding();
        invalidate();
    }

    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    private void applyPadding() {
        int a = (int) arrowSize;
        setPadding(arrowDirection == ArrowDirection.LEFT ? a : 0, arrowDirection == ArrowDirection.TOP ? a : 0,
                arrowDirection == ArrowDirection.RIGHT ? a : 0, arrowDirection == ArrowDirection.BOTTOM ? a : 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF body = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        canvas.drawRoundRect(body, radius, radius, paint);
        Path arrow = new Path();
        switch (arrowDirection) {
            case BOTTOM:
                arrow.moveTo(w / 2 - arrowSize, body.bottom);
                arrow.lineTo(w / 2, h);
                arrow.lineTo(w / 2 + arrowSize, body.bottom);
                break;
            case TOP:
                arrow.moveTo(w / 2 - arrowSize, body.top);
                arrow.lineTo(w / 2, 0);
                arrow.lineTo(w / 2 + arrowSize, body.top);
                break;
            case RIGHT:
                arrow.moveTo(body.right, h / 2 - arrowSize);
                arrow.lineTo(w, h / 2);
                arrow.lineTo(body.right, h / 2 + arrowSize);
                break;
            default:
                arrow.moveTo(body.left, h / 2 - arrowSize);
                arrow.lineTo(0, h / 2);
                arrow.lineTo(body.left, h / 2 + arrowSize);
                break;
        }
        arrow.close();
        canvas.drawPath(arrow, paint);
        super.dispatchDraw(canvas);
    }
}
