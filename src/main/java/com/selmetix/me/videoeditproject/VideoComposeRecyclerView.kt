/*
 * Stops touches in a top band of unScrollableHeight pixels from scrolling the list, and passes
 * them on only while an item is being dragged.
 */
package com.selmetix.me.videoeditproject

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

import com.yy.mobile.util.log.MLog

/**
 * @Description:拦截滚操作
 */
class VideoComposeRecyclerView : RecyclerView {
    var isScrolling = false
    /**
     *  顶部不可滚动区域的高度
     */
    var unScrollableHeight = 0
    var isDraggingItem = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // A down touch inside the band during a scroll stops that scroll and is refused, so
            // the rest of that gesture never reaches this view.
            if (isScrolling) {
                // 在不可滚动区拦截滚动
                if (ev.y <= unScrollableHeight) {
                    stopScroll()
                    return false
                }
            }
        }
        (layoutManager as? VideoComposeLayoutManager)?.canScroll = ev.y > unScrollableHeight
        MLog.debug("VideoComPoseRecrcley", "!isDraggingItem && ev.y < unScrollableHeight=" + (!isDraggingItem && ev.y < unScrollableHeight) + "   event=" + ev.action)
        // With unScrollableHeight 120, y = 120 disables scrolling but still reaches super; y = 119
        // is dropped unless isDraggingItem is set.
        if (!isDraggingItem && ev.y < unScrollableHeight)
            return false
        return super.dispatchTouchEvent(ev)
    }

    override fun onDraw(c: Canvas?) {
        super.onDraw(c)
    }

}
