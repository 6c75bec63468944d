/*
 * Draws a vertical progress indicator as two line segments with a bitmap between them: the upper
 * segment grows with progress and pushes the image down, and the lower segment fills the remaining
 * height. The constructor reads sizes and colours from the CenterImageProgressBar attributes,
 * falls back to a bundled drawable, and takes the image size from its bitmap when none is given.
 * onMeasure sizes wrap-content dimensions from the image width and a default height. onDraw does
 * not call super, so only progress and max are used from ProgressBar.
 */
package com.obmevel.baseui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import com.obmevel.baseui.R

/**
 * Description: <p>中间带图片的自定义进度条</p>
 */
class CenterImageProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ProgressBar(context, attrs, defStyleAttr) {

    private val paint = Paint()
    /**
     * Reused on every draw for the bitmap's destination bounds.
     */
    private val imageDrawRect = Rect()

    /**
     * When false, onDraw skips both lines but still places the image where progress puts it.
     */
    private var showLine = true

    //-----默认值定义------------------------------//
    private val defaultPadding = dpToPx(3f)
    private val defaultHeight = dpToPx(98f)
    private val defaultLineWidth = dpToPx(2f)
    private val defaultLineColor = 0xFFFFEA00.toInt()

    //-----变量定义------------------------------//
    var imagePadding = 0
    var imageWidth = 0
    var imageHeight = 0
    var lineWidth = 0
    var topLineColor = 0
    var bottomLineColor = 0
    var centerDrawable: BitmapDrawable? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CenterImageProgressBar)

        imagePadding = ta.getDimensionPixelSize(R.styleable.CenterImageProgressBar_centerImagePadding, defaultPadding)
        // A width or height of 0 means "use the bitmap's own size", filled in by initImageSize.
        imageWidth = ta.getDimensionPixelSize(R.styleable.CenterImageProgressBar_centerImageWidth, 0)
        imageHeight = ta.getDimensionPixelSize(R.styleable.CenterImageProgressBar_centerImageHeight, 0)
        lineWidth = ta.getDimensionPixelSize(R.styleable.CenterImageProgressBar_progressLineWidth, defaultLineWidth)
        topLineColor = ta.getColor(R.styleable.CenterImageProgressBar_topLineColor, defaultLineColor)
        bottomLineColor = ta.getColor(R.styleable.CenterImageProgressBar_bottomLineColor, defaultLineColor)
        var drawable: Drawable? = ta.getDrawable(R.styleable.CenterImageProgressBar_centerDrawable)

        ta.recycle()

        if (drawable == null) {
            drawable = context.resources.getDrawable(R.drawable.camera_preview_icon_light)
        }
        // A drawable that is not a BitmapDrawable becomes null here, so the image size stays 0
        // unless set and onDraw draws no image.
        centerDrawable = drawable as? BitmapDrawable
        initImageSize()
    }

    private fun initImageSize() {
        // Only sizes still at 0 are filled, so attribute values win; it runs again in onMeasure so
        // a centerDrawable set later can supply its size.
        if (imageWidth == 0) {
            imageWidth = centerDrawable?.bitmap?.width ?: 0
        }

        if (imageHeight == 0) {
            imageHeight = centerDrawable?.bitmap?.height ?: 0
        }
    }

    fun setShowLine(showEnable: Boolean) {
        showLine = showEnable
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        initImageSize()

        val wSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val wSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val hSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // Example: wrap_content both ways with a 40px-wide bitmap measures 40 x defaultHeight; if
        // neither spec is AT_MOST, the size from super.onMeasure stands.
        if (wSpecMode == MeasureSpec.AT_MOST && hSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(imageWidth, defaultHeight)
        } else if (wSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(imageWidth, hSpecSize)
        } else if (hSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wSpecSize, defaultHeight)
        }

    }

    override fun onDraw(canvas: Canvas) {
        val availableHeight = height - paddingBottom - paddingTop
        val progressPercent = progress * 1.0f / max
        val spaceHeight = imagePadding * 2 + imageHeight
        val topLinePaintableHeight = (availableHeight - spaceHeight) * progressPercent
        val bottomLinePaintableHeight = availableHeight - spaceHeight - topLinePaintableHeight
        val lineCenterX = (width / 2).toFloat() + paddingLeft
        val topLineTop = paddingTop.toFloat()
        val topLineBottom = paddingTop + topLinePaintableHeight
        paint.strokeWidth = lineWidth.toFloat()
        paint.color = topLineColor
        if (showLine) {
            canvas.drawLine(lineCenterX, topLineTop, lineCenterX, topLineBottom, paint)
        }

        imageDrawRect.left = (lineCenterX - imageWidth / 2).toInt()
        imageDrawRect.top = (topLineBottom + imagePadding).toInt()
        imageDrawRect.right = imageDrawRect.left + imageWidth
        imageDrawRect.bottom = imageDrawRect.top + imageHeight
        // The whole bitmap is scaled into imageDrawRect, so imageWidth and imageHeight set its
        // drawn size.
        centerDrawable?.bitmap?.let { canvas.drawBitmap(it, null, imageDrawRect, paint) }

        val bottomLineCenterX = (width / 2).toFloat() + paddingLeft
        // Starts below the image and both paddings, so the two lines plus spaceHeight add up to
        // availableHeight.
        val bottomLineTop = paddingTop + topLinePaintableHeight + spaceHeight
        val bottomLineBottom = bottomLineTop + bottomLinePaintableHeight

        paint.color = bottomLineColor

        if (showLine) {
            canvas.drawLine(bottomLineCenterX, bottomLineTop, bottomLineCenterX, bottomLineBottom, paint)
        }
    }

    private fun dpToPx(dp: Float): Int {
        // Adding 0.5 before truncating rounds to nearest: 3dp at density 2.75 is 8.25, plus 0.5 is
        // 8.75, giving 8.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

}
