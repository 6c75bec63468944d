/*
 * Draws a crop overlay and lets the user resize the crop rectangle by dragging its edges. onDraw
 * fills the whole view with a dim colour and then clears the crop rectangle out of it. When
 * cropping is enabled it also draws a border, and either corner marks plus a thirds grid while
 * editing, or a grid and a centre circle otherwise. onTouchEvent grabs the edges within a touch
 * band on ACTION_DOWN and moves them on ACTION_MOVE. On ACTION_UP it clamps the rectangle to
 * boundRect and reports a scale factor through CropRectListener. onLayout resets both rectangles
 * to the full view, while setBoundRect and setCropRect center a given size inside the view.
 */
package com.obmevel.camera.main.camera.photoedit.cropview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obmevel.basesdk.util.ScreenUtils;

/**
 * 裁剪框控件.
 */
public class CropBorderView extends View
{

    /**
     * 注意：裁剪框是整张图被裁剪掉剩下的一部分。
     */

    // 图像显示边界（即图像整体范围）
    private RectF boundRect = new RectF();

    // 裁剪面积
    private RectF cropRect = new RectF();

    // 最小裁剪宽度
    private int minWidth = 100;
    // 最小裁剪高度
    private int minHeight = 100;


    // 裁剪边框宽度
    private int borderWidth = 4;
    // 裁剪边框颜色
    private int borderColor = 0xFFFFFFFF;

    // 四角边框长度
    private int cornerLength = 52;
    // 四角边框宽度
    private int cornerWidth = 16;
    // 四角边框颜色
    private int cornerColor = 0xFFFFFFFF;

    // 网格线宽度
    private int gridLineWidth = 4;
    // 网格线颜色
    private int gridLineColor = 0x80ffffff;

    // 阴影区域半透明背景色
    private int dimmedColor = 0x80000000;

    // 圆弧颜色
    private int circleColor = 0xFFFFFFFF;
    // 圆弧宽度
    private int circleWidth = 4;
    // 圆弧半径
    private int circleRadius = 30;

    // 画笔
    private Paint cornerPaint = new Paint();
    /**
     * Each drawing layer has its own Paint, configured once in initPaints and updated by the
     * matching setter.
     */
    private Paint borderPaint = new Paint();
    private Paint dimPaint = new Paint();
    private Paint gridPaint = new Paint();
    private Paint circlePaint = new Paint();

    // 用于擦除的混合模式
    private PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    // onDraw中使用的变量
    private RectF tempRect = new RectF();

    // 移动时的点坐标
    private PointF lastTouch = new PointF();

    // 按下时的矩形区域（用于缩放时）
    private RectF startRect = new RectF();
    // 0: 未按下
    // 1：左边界
    // 2：右边界
    private int horizontalEdge = 0;
    // 0: 未按下
    // 3：上边界
    // 4：下边界
    private int verticalEdge = 0;

    // 触摸区域大小
    private int touchAreaPx;

    /**
     * When false, the area outside the crop is painted opaque black and no border, grid or corners
     * are drawn.
     */
    private boolean cropEnabled = false;
    /**
     * Set on ACTION_DOWN when any edge is grabbed; it turns on the grid in edit mode and is
     * cleared on ACTION_UP.
     */
    private boolean touchingEdge;

    // 可编辑状态
    private boolean editEnabled = true;
    /**
     * Receives onCropRectChanged from setCropRect and onScaled after a drag that changed the
     * rectangle.
     */
    private CropRectListener cropRectListener;

    /**
     * Forces onLayout to initialise the rectangles on the first layout even if that pass reports
     * no change.
     */
    private boolean layoutDone;

    public CropBorderView(Context context)
    {
        super(context);
        initPaints();
    }

    public CropBorderView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initPaints();
    }

    public CropBorderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints()
    {
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(cornerWidth);
        cornerPaint.setColor(cornerColor);

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        dimPaint.setAntiAlias(true);
        dimPaint.setStyle(Paint.Style.FILL);
        dimPaint.setColor(dimmedColor);

        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(gridLineWidth);
        gridPaint.setColor(gridLineColor);

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(circleWidth);
        circlePaint.setColor(circleColor);

        // Initial crop rectangle; onLayout replaces it with the full view size on the first
        // layout.
        cropRect.set(50, 50, 450, 450);
        // A software layer gives the view its own bitmap, so the CLEAR xfermode in onDraw erases
        // only this view's dim fill rather than painting a hole to black.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Edges can be grabbed within 50dp on either side, so each grab band is 100dp wide; at
        // density 3 that is 150px each way.
        touchAreaPx = (int) ScreenUtils.dpToPx(50, getContext());
    }

    public void setCropRectChangeListener(CropRectListener listener)
    {
        cropRectListener = listener;
    }

    // 设置边框宽度
    public void setBorderWidth(int width)
    {
        this.borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    // 设置边框颜色
    public void setBorderColor(int color)
    {
        this.borderColor = color;
        borderPaint.setColor(color);
        invalidate();
    }

    // 设置四个角的尺寸
    public void setCornerSize(int width, int length)
    {
        // Only the stroke width and length change; the corner colour stays as set in initPaints.
        this.cornerLength = length;
        this.cornerWidth = width;
        cornerPaint.setStrokeWidth(cornerWidth);
        invalidate();
    }

    // 设置被裁减部分的颜色
    public void setDimmedColor(int dimmedColor)
    {
        this.dimmedColor = dimmedColor;
        dimPaint.setColor(dimmedColor);
        invalidate();
    }

    // 设置网格线宽度
    public void setGridLineWidth(int gridLineWidth)
    {
        this.gridLineWidth = gridLineWidth;
        gridPaint.setStrokeWidth(gridLineWidth);
        invalidate();
    }

    // 设置网格线颜色
    public void setGridLineColor(int gridLineColor)
    {
        this.gridLineColor = gridLineColor;
        gridPaint.setColor(gridLineColor);
        invalidate();
    }

    // 设置圆弧颜色
    public void setCircleColor(int circleColor)
    {
        this.circleColor = circleColor;
        circlePaint.setColor(circleColor);
        invalidate();
    }

    // 设置圆弧宽度
    public void setCircleWidth(int circleWidth)
    {
        this.circleWidth = circleWidth;
        circlePaint.setStrokeWidth(circleWidth);
        invalidate();
    }

    // 设置圆弧半径
    public void setCircleRadius(int circleRadius)
    {
        // No paint update is needed because the radius is passed straight to drawCircle.
        this.circleRadius = circleRadius;
        invalidate();
    }

    public void setBoundRect(int width, int height)
    {
        int x = 0;
        int y = 0;
        // Centers the image extent in the view: for a 1080x1920 view and a 1080x810 image, x stays
        // 0 and y is (1920-810)/2 = 555, giving (0, 555, 1080, 1365). A size at least as large as
        // the view starts at 0 on that axis.
        if (width < getWidth())
        {
            x = (getWidth() - width) / 2;
        }
        if (height < getHeight())
        {
            y = (getHeight() - height) / 2;
        }
        boundRect.set(x, y, x + width, y + height);
        // Resetting the bounds also resets the crop to cover the whole image.
        cropRect.set(boundRect);
        invalidate();
    }

    public void setCropRect(int width, int height)
    {
        int x = 0;
        int y = 0;
        // Centered the same way as setBoundRect, but boundRect is left unchanged.
        if (width < getWidth())
        {
            x = (getWidth() - width) / 2;
        }
        if (height < getHeight())
        {
            y = (getHeight() - height) / 2;
        }
        cropRect.set(x, y, x + width, y + height);
        // The listener is notified with the live cropRect; without a listener, the rectangle is
        // changed but no redraw is requested here.
        if (null != cropRectListener)
        {
            cropRectListener.onCropRectChanged(cropRect);
            invalidate();
        }
    }

    public void setCropEnable(boolean value)
    {
        cropEnabled = value;
        if (cropEnabled)
        {
            dimPaint.setColor(dimmedColor);
        }
        else
        {
            dimPaint.setColor(Color.BLACK);
        }
        invalidate();
    }

    public void setEditEnable(boolean value)
    {
        editEnabled = value;
        invalidate();
    }

    public RectF getBoundRect()
    {
        // Returns the internal rectangle itself, so a caller that modifies it changes the bounds
        // used for clamping on ACTION_UP.
        return boundRect;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Because this runs on every changed layout, it overwrites any rectangles set by
        // setBoundRect or setCropRect before that layout.
        if(changed || !layoutDone)
        {
            layoutDone = true;
            cropRect.set(0, 0, getWidth(), getHeight());
            boundRect.set(0, 0, getWidth(), getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Guards against an empty crop, which would leave the whole view dimmed with nothing
        // cleared.
        if (cropRect.width() == 0 || cropRect.height() == 0)
        {
            cropRect.set(0, 0, getWidth(), getHeight());
        }

        // 绘制外面的阴影半透明
        dimPaint.setXfermode(null);
        // The xfermode is reset first because the previous frame left CLEAR on dimPaint. The view
        // is then filled with dim, and the same paint with CLEAR punches the crop rectangle out of
        // that fill.
        tempRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRect(tempRect, dimPaint);
        dimPaint.setXfermode(clearXfermode);
        tempRect.set(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        canvas.drawRect(tempRect, dimPaint);

        if (cropEnabled)
        {
            // 绘制矩形边框
            canvas.drawRect(tempRect, borderPaint);

            // 可编辑状态，绘制九宫格 + 选择框
            if (editEnabled)
            {
                // 绘制九宫格
                if (touchingEdge)
                {
                    // Thirds of the crop: for a width of 900 the vertical lines fall at left+300
                    // and left+600.
                    float w = tempRect.width() / 3f;
                    // 绘制垂直线
                    canvas.drawLine(tempRect.left + w, tempRect.top, tempRect.left + w, tempRect.bottom, gridPaint);
                    canvas.drawLine(tempRect.left + 2 * w, tempRect.top, tempRect.left + 2 * w, tempRect.bottom, gridPaint);
                    // 绘制水平线
                    float h = tempRect.height() / 3f;
                    canvas.drawLine(tempRect.left, tempRect.top + h, tempRect.right, tempRect.top + h, gridPaint);
                    canvas.drawLine(tempRect.left, tempRect.top + 2 * h, tempRect.right, tempRect.top + 2 * h, gridPaint);
                }

                // 绘制边角
                int off = cornerWidth / 2;
                // Insetting top and bottom by half the corner stroke keeps the 16px default
                // stroke, centred on its line, inside the crop rectangle; the horizontal segments
                // reach off past the side so they cover the joint with the vertical stroke.
                tempRect.set(cropRect.left, cropRect.top + off, cropRect.right, cropRect.bottom - off);

                // 左上角
                canvas.drawLine(tempRect.left, tempRect.top + off, tempRect.left, tempRect.top + cornerLength, cornerPaint);
                canvas.drawLine(tempRect.left - off, tempRect.top, tempRect.left + cornerLength, tempRect.top, cornerPaint);

                // 右上角
                canvas.drawLine(tempRect.right - cornerLength, tempRect.top, tempRect.right + off, tempRect.top, cornerPaint);
                canvas.drawLine(tempRect.right, tempRect.top + off, tempRect.right, tempRect.top + cornerLength, cornerPaint);

                // 右下角
                canvas.drawLine(tempRect.right, tempRect.bottom - cornerLength, tempRect.right, tempRect.bottom + off, cornerPaint);
                canvas.drawLine(tempRect.right - cornerLength, tempRect.bottom, tempRect.right - off, tempRect.bottom, cornerPaint);

                // 左下角
                canvas.drawLine(tempRect.left, tempRect.bottom - cornerLength, tempRect.left, tempRect.bottom + off, cornerPaint);
                canvas.drawLine(tempRect.left + off, tempRect.bottom, tempRect.left + cornerLength, tempRect.bottom, cornerPaint);
            }

            // 在非编辑状态，绘制九宫格
            else
            {
                // The grid is inset by 6px horizontally and 8px vertically from the crop rectangle
                // before dividing into thirds.
                tempRect.set(cropRect.left + 6, cropRect.top + 8, cropRect.right - 6, cropRect.bottom - 8);

                float w = tempRect.width() / 3f;
                // 绘制垂直线
                canvas.drawLine(tempRect.left + w, tempRect.top, tempRect.left + w, tempRect.bottom, gridPaint);
                canvas.drawLine(tempRect.left + 2 * w, tempRect.top, tempRect.left + 2 * w, tempRect.bottom, gridPaint);

                // 绘制水平线
                float h = tempRect.height() / 3f;
                canvas.drawLine(tempRect.left, tempRect.top + h, tempRect.right, tempRect.top + h, gridPaint);
                canvas.drawLine(tempRect.left, tempRect.top + 2 * h, tempRect.right, tempRect.top + 2 * h, gridPaint);

                // 绘制中心点
                canvas.drawCircle(cropRect.centerX(), cropRect.centerY(), circleRadius, circlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning false lets touches fall through to views below, such as the image, while
        // editing is off.
        if (!editEnabled)
            return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            horizontalEdge = 0;
            verticalEdge = 0;

            lastTouch.set(event.getX(), event.getY());
            touchingEdge = false;

            startRect.set(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);

            // Horizontal and vertical edges are tested separately, so a touch near a corner grabs
            // two edges at once. Left is tested before right, so on a crop narrower than two bands
            // the left edge wins.
            if (event.getX() > cropRect.left - touchAreaPx && event.getX() < cropRect.left + touchAreaPx)
            {
                horizontalEdge = 1;
                touchingEdge = true;
            }
            else if (event.getX() > cropRect.right - touchAreaPx && event.getX() < cropRect.right + touchAreaPx)
            {
                horizontalEdge = 2;
                touchingEdge = true;
            }

            if (event.getY() > cropRect.top - touchAreaPx && event.getY() < cropRect.top + touchAreaPx)
            {
                verticalEdge = 3;
                touchingEdge = true;
            }
            else if (event.getY() > cropRect.bottom - touchAreaPx && event.getY() < cropRect.bottom + touchAreaPx)
            {
                verticalEdge = 4;
                touchingEdge = true;
            }

            if (touchingEdge)
            {
                invalidate();
                return true;
            }
            else
            {
                // Declining ACTION_DOWN means this view receives no further events for that
                // gesture, so drags that start away from an edge go to the views below.
                return false;
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            boolean redraw = false;
            // 拖动左边界
            if (horizontalEdge == 1)
            {
                // If moving the left edge would bring it within minWidth of the right edge, the
                // right edge moves instead and becomes the dragged edge. With left=100, right=250
                // and dis=+60, 160 is not below 150, so right moves to 310 and horizontalEdge
                // becomes 2.
                float dis = event.getX() - lastTouch.x;
                if (cropRect.left + dis < cropRect.right - minWidth)
                {
                    cropRect.left += dis;
                    redraw = true;
                }
                else if (cropRect.right + dis > cropRect.left + minWidth)
                {
                    cropRect.right += dis;
                    horizontalEdge = 2;
                    redraw = true;
                }
            }
            // 拖动右边界
            else if (horizontalEdge == 2)
            {
                // Mirror of the left-edge case: the right edge cannot come within minWidth of the
                // left edge, and if blocked, the left edge moves and takes over the drag.
                float dis = event.getX() - lastTouch.x;
                if (cropRect.right + dis > cropRect.left + minWidth)
                {
                    cropRect.right += dis;
                    redraw = true;
                }
                else if (cropRect.left + dis < cropRect.right - minWidth)
                {
                    cropRect.left += dis;
                    horizontalEdge = 1;
                    redraw = true;
                }
            }

            // 拖动上边界
            if (verticalEdge == 3)
            {
                // The vertical axis follows the same rule as the horizontal one, using minHeight
                // between top and bottom.
                float dis = event.getY() - lastTouch.y;
                if (cropRect.top + dis < cropRect.bottom - minHeight)
                {
                    cropRect.top += dis;
                    redraw = true;
                }
                else if (cropRect.bottom + dis > cropRect.top + minHeight)
                {
                    cropRect.bottom += dis;
                    verticalEdge = 4;
                    redraw = true;
                }
            }
            // 拖动下边界
            else if (verticalEdge == 4)
            {
                float dis = event.getY() - lastTouch.y;
                if (cropRect.bottom + dis > cropRect.top + minHeight)
                {
                    cropRect.bottom += dis;
                    redraw = true;
                }
                else if (cropRect.top + dis < cropRect.bottom - minHeight)
                {
                    cropRect.top += dis;
                    verticalEdge = 3;
                    redraw = true;
                }
            }
            if (redraw)
            {
                invalidate();
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // The rectangle is copied before clamping, so the scale below reflects the dragged
            // size while the listener receives the clamped rectangle.
            RectF newRect = new RectF();
            newRect.set(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);

            // 松开时将裁剪框限制在图像边界内
            boolean redraw = false;
            // Each side is clamped independently to the image extent; edges may leave boundRect
            // during the drag and snap back only on release.
            if (cropRect.left < boundRect.left)
            {
                cropRect.left = boundRect.left;
                redraw = true;
            }
            if (cropRect.top < boundRect.top)
            {
                cropRect.top = boundRect.top;
                redraw = true;
            }
            if (cropRect.right > boundRect.right)
            {
                cropRect.right = boundRect.right;
                redraw = true;
            }
            if (cropRect.bottom > boundRect.bottom)
            {
                cropRect.bottom = boundRect.bottom;
                redraw = true;
            }

            if (!(startRect.left == newRect.left && startRect.top == newRect.top
                    && startRect.right == newRect.right && startRect.bottom == newRect.bottom))
            {
                if (null != cropRectListener)
                {
                    // Scale is start size over new size: shrinking from 900x900 to 600x450 gives
                    // sx=1.5 and sy=2, both above 1, so s=2. With sx=0.8 and sy=1.3, 0.3 is
                    // further from 1 than 0.2, so s=1.3.
                    float sx = startRect.width() / newRect.width();
                    float sy = startRect.height() / newRect.height();
                    float s;
                    // 都小于1，取较小的
                    if (sx < 1 && sy < 1)
                    {
                        s = Math.min(sx, sy);
                    }
                    // 都大于1，取较大的
                    else if (sx > 1 && sy > 1)
                    {
                        s = Math.max(sx, sy);
                    }
                    // 否则，取偏离1更远的
                    else
                    {
                        if (Math.abs(sy - 1) > Math.abs(sx - 1))
                        {
                            s = sy;
                        }
                        else
                        {
                            s = sx;
                        }
                    }
                    cropRectListener.onScaled(s, cropRect);
                }
            }

            if (touchingEdge)
            {
                touchingEdge = false;
                redraw = true;
            }

            if (redraw)
                invalidate();
        }
        // The previous position is updated after every event, so each ACTION_MOVE delta is
        // measured from the event before it.
        lastTouch.set(event.getX(), event.getY());

        return true;
    }

    /**
     * Callbacks for rectangle changes; both pass the live cropRect rather than a copy.
     */
    public interface CropRectListener
    {
        void onScaled(float sizeScale, RectF rect);

        void onCropRectChanged(RectF rect);
    }
}
