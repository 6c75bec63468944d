/*
 * Wraps a PhotoItem CommonAdapter in header and footer support, and handles drag and swipe events
 * by editing the wrapped adapter's data list directly. Adapter positions count the headers, so
 * each datas access subtracts headersCount. Swipes remove the item, notify the removal, then pass
 * the item to the left or right listener. Moves swap two entries and notify.
 */
package com.obmevel.camera.main.camera.video.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.selmetix.me.videoeditproject.ItemDragListener
import com.obmevel.baseui.adapter.CommonAdapter
import com.obmevel.baseui.adapter.CommonViewHolder
import com.obmevel.baseui.adapter.HeaderAndFooterWrapper
import com.obmevel.camera.main.camera.album.data.PhotoItem

class SwipeDragAdapter(private val adapter: CommonAdapter<PhotoItem>) : HeaderAndFooterWrapper<PhotoItem>(adapter), ItemDragListener {

    private var onItemSwipedLeft: ((PhotoItem) -> Unit)? = null
    private var onItemSwipedRight: ((PhotoItem) -> Unit)? = null
    private var onItemMovedListener: ((from: Int, to: Int, fromItem: PhotoItem, toItem: PhotoItem) -> Unit)? = null

    /**
     * Set when a drag or swipe starts and cleared on idle, so the item that was picked up can be
     * deselected again.
     */
    private var selectedHolder: CommonViewHolder? = null

    fun setOnItemSwipedLeft(listener: ((item: PhotoItem) -> Unit)?) {
        onItemSwipedLeft = listener
    }

    fun setOnItemSwipedRight(listener: ((item: PhotoItem) -> Unit)?) {
        onItemSwipedRight = listener
    }

    fun setOnItemMovedListener(listener: ((from: Int, to: Int, fromItem: PhotoItem, toItem: PhotoItem) -> Unit)?) {
        onItemMovedListener = listener
    }

    override fun onItemSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG ||
                actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            selectedHolder = viewHolder as CommonViewHolder?
            selectedHolder?.apply {
                adapter.setItemSelected(this, adapter.datas[this.adapterPosition - headersCount], this.adapterPosition, true)
            }
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            selectedHolder?.apply {
                // After a swipe has removed the item, the holder reports position -1, so the index
                // is negative and the read is skipped.
                if (this.adapterPosition - headersCount >= 0)
                    adapter.setItemSelected(this, adapter.datas[this.adapterPosition - headersCount], this.adapterPosition, false)
            }
            selectedHolder = null
        }
    }

    override fun onItemSwipedLeft(position: Int) {
        // For example, position 3 with one header removes datas[2], and the listener receives that
        // removed item.
        val item = adapter.datas.removeAt(position - headersCount)
        notifyItemRemoved(position)
        onItemSwipedLeft?.invoke(item)
    }

    override fun onItemSwipedRight(position: Int) {
        val item = adapter.datas.removeAt(position - headersCount)
        notifyItemRemoved(position)
        onItemSwipedRight?.invoke(item)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (isHeaderViewPos(fromPosition) || isHeaderViewPos(toPosition) ||
                isFooterViewPos(fromPosition) || isFooterViewPos(toPosition))
            return false

        // The listener runs before the swap, so it sees the items as they were. For example,
        // moving from 2 to 3 with one header swaps datas[1] and datas[2].
        onItemMovedListener?.invoke(fromPosition, toPosition, adapter.datas[fromPosition - headersCount], adapter.datas[toPosition - headersCount])
        java.util.Collections.swap(adapter.datas, fromPosition - headersCount, toPosition - headersCount)
        notifyItemMoved(fromPosition, toPosition)

        return true
    }

    /**
     * Returns null for header positions and for any position past the wrapped adapter's count,
     * which covers footers.
     */
    fun getItemAt(position: Int): PhotoItem? {
        var index = position - headersCount
        if (index < 0) {
            return null
        }
        val maxIndex = adapter.itemCount - 1
        if (index < 0 || index > maxIndex) {
            return null
        }
        return adapter.datas[index]
    }

    fun getItems(): List<PhotoItem> = adapter.datas
}
