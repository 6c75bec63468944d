/*
 * Connects ItemTouchHelper gestures on a RecyclerView to an ItemDragListener and to optional
 * lambda hooks. Items between the adapter's headers and footers can be dragged in any direction
 * and swiped downward. Each selection change triggers the lift animation, tracks the dragged
 * holder and fires the action, drag and swipe state hooks. On each draw frame, the item's position
 * is tested against dropBounds. Releasing a drag inside that rectangle hides the item and reports
 * it as an upward swipe. The owner sets dropBounds, shouldFadeOnDrag and swipeEnabledSupplier, and
 * they are read on every gesture, so they can change between drags.
 */
package com.selmetix.me.videoeditproject

import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import android.view.View

import com.obmevel.baseui.adapter.HeaderAndFooterWrapper
import com.yy.mobile.util.log.MLog

class ItemTouchHelperCallback(private val callback: ItemDragListener?) : ItemTouchHelper.Callback() {

    /**
     * Holds the holder whose view was lifted when dragging began, so its scale can be reset when
     * the state returns to idle; it is cleared after that reset.
     */
    private var currentDragViewHolder: RecyclerView.ViewHolder? = null

    // 目标区域变化的回调
    var onTargetAreaChanged: ((Boolean) -> Unit)? = null

    // 拖动状态变化的回调
    var onDragStateChanged: ((Boolean) -> Unit)? = null


    fun log(msg: String) {
        MLog.debug("ItemTouchHelperCallback", " DEBUG MSG --- $msg ")
    }

    /**
     * Scales the view to 108% over 200 ms so the picked-up item looks raised; resetItemScale
     * undoes this at once, without animation.
     */
    private fun animateLift(view: View) {
        ViewCompat.animate(view)
                .setDuration(200)
                .scaleX(1.08f)
                .scaleY(1.08f)
                .start()
    }

    private fun resetItemScale(view: View) {
        view.scaleX = 1f
        view.scaleY = 1f
    }

    // 目标区域
    val dropBounds = Rect()

    // 上一次绘制时是否仍处于拖动中
    private var wasCurrentlyActive = false

    // 控制是否启用拖动时渐隐动画
    var shouldFadeOnDrag: (() -> Boolean)? = null

    /**
     * A non-null shouldFadeOnDrag takes precedence over swipeEnabledSupplier, which takes
     * precedence over the default, so either lambda can switch swiping off.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        // 当设置了shouldFadeOnDrag时，使用它的返回值
        return shouldFadeOnDrag?.invoke() ?: swipeEnabledSupplier?.invoke() ?: super.isItemViewSwipeEnabled()
    }

    // 动作状态变化的回调
    var onActionStateChanged: ((Boolean) -> Unit)? = null

    // Supplier for the swipe enabled state
    var swipeEnabledSupplier: (() -> Boolean)? = null

    /**
     * The supplier is read on every gesture, so toggling it takes effect without rebuilding the
     * helper.
     */
    override fun isLongPressDragEnabled(): Boolean {
        // 使用lambda来获取最新的状态
        return swipeEnabledSupplier?.invoke() ?: super.isLongPressDragEnabled()
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        log(" onSelectedChanged  !! actionState$actionState  viewHolder$viewHolder")
        callback?.onItemSelectedChanged(viewHolder, actionState)

        // 通知动作状态改变
        onActionStateChanged?.invoke(actionState != ItemTouchHelper.ACTION_STATE_IDLE)

        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            currentDragViewHolder = viewHolder
            animateLift(currentDragViewHolder!!.itemView)
            // 拖动开始
            onDragStateChanged?.invoke(true)
        }
        // The null check makes the drag-end hook fire only for a drag that lifted a view here, not
        // when a swipe returns to idle.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && currentDragViewHolder != null) {
            resetItemScale(currentDragViewHolder!!.itemView)
            currentDragViewHolder = null
            // 拖动结束
            onDragStateChanged?.invoke(false)
        }
        
        // 滑动状态变化
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            onSwipeStateChanged?.invoke(true)
        }
        // This fires false on every return to idle, including the end of a drag, not only after a
        // swipe.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            onSwipeStateChanged?.invoke(false)
        }
        
        super.onSelectedChanged(viewHolder, actionState)
    }

    // 滑动状态变化监听
    var onSwipeStateChanged: ((Boolean) -> Unit)? = null

    /**
     * 每次动作结束后恢复默认状态
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        log(" clearView ")
        super.clearView(recyclerView, viewHolder)
    }

    /**
     * 设置拖拽和滑动方向
     * @param recyclerView recyclerView
     * @param viewHolder viewHolder
     * @return 组合后的方向标志
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val flagLeft = 0
        // Example: with one header, one footer and 10 items, only positions 1 to 8 can move;
        // headers, footers and any position outside that range get zero flags and cannot be picked
        // up.
        val headCount = (recyclerView.adapter as? HeaderAndFooterWrapper<*>)?.getHeadersCount() ?: 0
        val footerCount = (recyclerView.adapter as? HeaderAndFooterWrapper<*>)?.getFootersCount() ?: 0
        if (viewHolder.adapterPosition in headCount until (recyclerView.adapter?.itemCount ?: 0) - footerCount) {
            // Drag is allowed in all four directions, swipe only downward.
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, ItemTouchHelper.DOWN)//拖拽
        }
        return ItemTouchHelper.Callback.makeMovementFlags(0, flagLeft)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        log(" onMove !!! viewHolder.adapterPosition$viewHolder.adapterPosition,   target.adapterPosition$target.adapterPosition")
        // Without a listener the move is refused, so the list never reorders.
        return callback?.onItemMove(viewHolder.adapterPosition, target.adapterPosition) ?: false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        log(" onSwiped  !! direction$direction")
        // Only UP and DOWN are mapped, and other directions do nothing; UP arrives here from the
        // drop-area release in onChildDraw rather than from a user swipe.
        when (direction) {
            ItemTouchHelper.UP -> {
                callback?.onItemSwipedLeft(viewHolder.adapterPosition)
            }
            ItemTouchHelper.DOWN -> {
                callback?.onItemSwipedRight(viewHolder.adapterPosition)
            }
        }
    }

    override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
    }

    /**
     * Item拖动时的回调动画
     */
    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        // 检查当前是否在目标区域
        val itemView = viewHolder.itemView
        // The test point is the item's horizontal centre and its top edge, in the parent's
        // coordinates.
        val itemCenterX = itemView.x + itemView.width / 2
        val itemCenterY = itemView.y

        val isInTargetArea = itemCenterX in dropBounds.left.toFloat()..dropBounds.right.toFloat() &&
                itemCenterY in dropBounds.top.toFloat()..dropBounds.bottom.toFloat()

        // 从目标区域释放且允许渐隐时，隐藏条目并按向上滑出处理
        if (wasCurrentlyActive && isInTargetArea && !isCurrentlyActive &&
            actionState == 2 && viewHolder.itemView.visibility != View.GONE &&
                (shouldFadeOnDrag?.invoke() ?: true)) {

            // The item is hidden and unscaled at once so it does not show while it animates back
            // to its slot.
            viewHolder.itemView.alpha = 0f
            viewHolder.itemView.scaleX = 1f
            viewHolder.itemView.scaleY = 1f
            onSwiped(viewHolder, ItemTouchHelper.UP)
        }

        // 通知目标区域状态变化

        onTargetAreaChanged?.invoke(isInTargetArea)

        // 更新状态

         wasCurrentlyActive = isCurrentlyActive



        // A swipe fades the item over five item heights: with a height of 100 and dY of 150, alpha
        // is 1 - 150/500 = 0.7.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val targetHeight = viewHolder.itemView.height * 5
            val absDy = Math.abs(dY)
            var alpha = 1 - absDy / targetHeight
            if (Math.abs(alpha) > 1) alpha = 0f
            viewHolder.itemView.alpha = alpha
        }

        super.onChildDraw(canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive)
    }

    /**
     * 滑动速度相关的阈值，取默认值的6倍
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // A fling must be six times the default speed to count as a swipe, so quick flicks rarely
        // dismiss an item.
        return defaultValue * 6
    }

    /**
     * 条目的阈值比例
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // A swipe completes once the item moves 30% of its size, below the 50% default.
        return 0.3f
    }

}
