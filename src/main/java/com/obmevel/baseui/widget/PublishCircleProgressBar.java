/*
 * A circular progress ring: a full background circle with a foreground arc that starts at the top
 * and grows clockwise in proportion to progress within min and max. XML attributes seed the
 * colors, stroke width and range. Each setter updates its field, and the paints where needed, and
 * then posts a redraw. onSizeChanged centres the circle and pulls the radius in by half the stroke
 * so the ring stays within the view; onDraw only reads that geometry.
 */
package com.obmevel.baseui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obmevel.baseui.R;
import com.yy.mobile.util.log.MLog;

public class PublishCircleProgressBar extends View {

    private int min = 0;
    private int max = 100;
    private int progress = 0;
    private float strokeWidth = 6f;
    private int fgColor = Color.WHITE;
    private int bgColor = Color.GRAY;
    float centerX = 0f, centerY = 0f;//圆心坐标
    /**
     * Both start at 0 because the centre is 0; the real values are computed in onSizeChanged.
     */
    float radius = Math.min(centerX, centerY);//半径

    RectF arcRect = new RectF();//表示圆弧的矩形边框

    Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//背景圆环画笔
    Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//进度圆弧画笔

    public PublishCircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        bgPaint.setStyle(Paint.Style.STROKE);
        fgPaint.setStyle(Paint.Style.STROKE);
        fgPaint.setStrokeJoin(Paint.Join.ROUND);
        fgPaint.setStrokeCap(Paint.Cap.ROUND);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PublishCircleProgressBar);
        setColor(ta.getColor(R.styleable.PublishCircleProgressBar_pcpb_fgColor,
                Color.WHITE), ta.getColor(R.styleable.PublishCircleProgressBar_pcpb_bgColor,
                Color.GRAY));
        // The default stroke is 3 dp using the system density, which is 9 px at density 3.
        setStrokeWidth(ta.getDimension(R.styleable.PublishCircleProgressBar_pcpb_strokeWidth,
                3f * Resources.getSystem().getDisplayMetrics().density));
        int min = ta.getInt(R.styleable.PublishCircleProgressBar_pcpb_minProgress, 0);
        int max = ta.getInt(R.styleable.PublishCircleProgressBar_pcpb_maxProgress, 100);
        int progress = ta.getInt(R.styleable.PublishCircleProgressBar_pcpb_progress, 0);
        ta.recycle();
        // Order matters: setMax compares against the current min, and setProgress clamps to the
        // range, so progress goes last to be clamped to the final values.
        setMin(min);
        setMax(max);
        setProgress(progress);
    }

    public void setMin(int min) {
        MLog.debug("CircleProgressBar", "setMin():" + min);
        // A negative min is ignored and the old value kept; min is not compared with max here.
        if (min < 0) return;
        this.min = min;
        postInvalidate();
    }

    public void setMax(int max) {
        MLog.debug("CircleProgressBar", "setMax():" + max);
        // A max at or below the current min is ignored, so setMax(20) with min 20 leaves max as it
        // was.
        if (max <= min) return;
        this.max = max;
        postInvalidate();
    }

    public void setProgress(int progress) {
        MLog.debug("CircleProgressBar", "setProgress():" + progress);
        // Out-of-range values are clamped rather than rejected; with a 0 to 100 range, 150 is
        // stored as 100.
        if (progress < min) {
            this.progress = min;
        } else if (progress > max) {
            this.progress = max;
        } else {
            this.progress = progress;
        }
        postInvalidate();
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * Both paints are updated, but the radius keeps its old half-stroke inset until the next
     * onSizeChanged.
     */
    public void setStrokeWidth(float width) {
        MLog.debug("CircleProgressBar", "setStrokeWidth():" + width);
        this.strokeWidth = width;
        bgPaint.setStrokeWidth(strokeWidth);
        fgPaint.setStrokeWidth(strokeWidth);
        postInvalidate();
    }

    public void setColor(int fgColor, int bgColor) {
        MLog.debug("CircleProgressBar", "setColor():" + fgColor + ", " + bgColor);
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        bgPaint.setColor(this.bgColor);
        fgPaint.setColor(this.fgColor);
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        MLog.debug("CircleProgressBar", "onSizeChanged():" + w + ", " + h);

        centerX = w * 1f / 2;
        centerY = h * 1f / 2;
        // A 100 by 80 view with a 6 px stroke gives centre (50, 40) and radius 37.
        radius = Math.min(centerX, centerY) - strokeWidth / 2;
        arcRect.top = centerY - radius;
        arcRect.bottom = centerY + radius;
        arcRect.left = centerX - radius;
        arcRect.right = centerX + radius;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MLog.debug("CircleProgressBar", "onDraw():" + progress);
        // The full background circle is drawn first so the arc lies on top of it; the -90 start
        // angle below is the top of the circle.
        canvas.drawCircle(centerX, centerY, radius, bgPaint);
        // The sweep is progress minus min over the range, so with min 20, max 120
        // and progress 70 the arc is 180 degrees.
        canvas.drawArc(arcRect, -90, (progress - min) * 1f * 360 / (max - min), false, fgPaint);
    }
}
