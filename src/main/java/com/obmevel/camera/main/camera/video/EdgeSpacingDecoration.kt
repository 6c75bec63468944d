/*
 * Gives each item half of centerSpace on its left and right, so two neighbours end up a full
 * centerSpace apart, but the first item uses startSpace on its left and the last uses endSpace on
 * its right; top and bottom are fixed.
 */
package com.obmevel.camera.main.camera.video

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.view.View

/*
* RecyclerView item间隔以及边距设置
 */
class EdgeSpacingDecoration(private val startSpace: Int, private val endSpace: Int, private val centerSpace: Int, private val topSpace: Int,
                            private val bottomSpace: Int) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = centerSpace / 2
        outRect.right = centerSpace / 2

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = startSpace
        }

        // With only one item, both checks match, so that item gets startSpace on the left and
        // endSpace on the right.
        if (parent.getChildAdapterPosition(view) == parent.layoutManager!!.itemCount - 1) {
            outRect.right = endSpace
        }
        outRect.bottom = bottomSpace
        outRect.top = topSpace
    }

}
