/*
 * Linear layout whose horizontal scrolling can be switched off through canScroll, and whose smooth
 * scrolls run at a fixed speed set by speedFactor.
 */
package com.selmetix.me.videoeditproject

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.View

/**
 * @Description:视频编辑布局，可控制是否允许滚动以及平滑滚动的速度
 */
class VideoComposeLayoutManager : LinearLayoutManager {
    /**
     * While false, canScrollHorizontally() reports no scrolling, so the strip ignores scroll gestures;
     * VideoComposeRecyclerView rewrites it on every touch event.
     */
    var canScroll = true
    var speedFactor = 2f
    override fun canScrollHorizontally() = canScroll && super.canScrollHorizontally()

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // Left empty, so no final alignment step runs once the target view is laid out; the
            // scroll just stops there.
            override fun onTargetFound(targetView: View?, state: RecyclerView.State?, action: RecyclerView.SmoothScroller.Action?) {
            }

            // The value is milliseconds per pixel, so 2 makes a 500-pixel scroll take about one
            // second regardless of screen density.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = speedFactor

        }
        linearSmoothScroller.setTargetPosition(position)
        startSmoothScroll(linearSmoothScroller)
    }

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

}
