package com.selmetix.me.videoeditproject

import androidx.recyclerview.widget.RecyclerView

/**
 * Receives reorder, swipe and selection events from ItemTouchHelperCallback.
 */
interface ItemDragListener {
    /**
     * 当数据上移或者下移时
     *
     * @param oldPos
     * @param newPos
     * @return 作为 onMove 的返回值
     */
    fun onItemMove(oldPos: Int, newPos: Int): Boolean

    // 向上滑出时
    fun onItemSwipedLeft(position: Int)

    // 向下滑出时
    fun onItemSwipedRight(position: Int)

    /**
     * actionState holds an ItemTouchHelper ACTION_STATE value; viewHolder may be null when the
     * state returns to idle.
     */
    fun onItemSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int)
}
