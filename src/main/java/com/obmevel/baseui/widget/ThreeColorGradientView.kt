/*
 * Fills the whole view with a vertical three-stop linear gradient whose colours and stop positions
 * come from the ThreeColorGradientView attributes, with defaults when unset. The shader is built
 * on the first onDraw from the view's height at that moment and reused on later draws.
 */
package com.obmevel.baseui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.obmevel.baseui.R

/**
 * Description: <p>三个区间的渐变色view</p>
 */
class ThreeColorGradientView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attributeSet, defStyleAttr) {

    private var gradient: LinearGradient? = null
    val paint = Paint()

    var topColor: Int = 0
    var centerColor: Int = 0
    var bottomColor: Int = 0

    var topPosition: Float = 0.0f
    var centerPosition: Float = 0.0f
    var bottomPosition: Float = 0.0f

    init {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.ThreeColorGradientView)
        topColor = ta.getColor(R.styleable.ThreeColorGradientView_topColor, 0x99000000.toInt())
        centerColor = ta.getColor(R.styleable.ThreeColorGradientView_centerColor, 0x66000000)
        bottomColor = ta.getColor(R.styleable.ThreeColorGradientView_bottomColor, 0x00000000)

        topPosition = ta.getFloat(R.styleable.ThreeColorGradientView_topPosition, 0.0f)
        // Stops are fractions of the height: with the default 0.79 and a 200px-tall view, the
        // center colour sits at y = 158, blending from the top colour above it into the bottom
        // colour below.
        centerPosition = ta.getFloat(R.styleable.ThreeColorGradientView_centerPosition, 0.79f)
        bottomPosition = ta.getFloat(R.styleable.ThreeColorGradientView_bottomPosition, 1.0f)

        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (gradient == null) {
            // CLAMP repeats the end colours beyond the first and last stops when those positions
            // lie inside 0..1.
            gradient = LinearGradient(0f, 0f, 0f, height.toFloat(),
                    intArrayOf(topColor, centerColor, bottomColor),
                    floatArrayOf(topPosition, centerPosition, bottomPosition),
                    Shader.TileMode.CLAMP)
        }

        paint.shader = gradient

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    companion object

}
