/*
 * Runs the horizontal photo strip of the video compose preview. It builds the list adapter with
 * one invisible header spacer and a footer, wires swipe-to-delete, drag-to-reorder and a drop area
 * around the top delete button, and keeps the item under the strip's center line in step with the
 * fragment's current photo and the backward/forward buttons. setupView must run first because it
 * creates the adapter and layout manager. measureRecycler finishes setup once the recycler has a
 * nonzero height. Scroll events set the scrolling flag and re-post scrollRunnable on the activity
 * handler; it recenters the focused item through Rx delays that are bound to the fragment's view
 * lifecycle.
 */
package com.obmevel.camera.main.camera.video.ui.view

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.ItemTouchHelper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import com.trello.rxlifecycle3.android.FragmentEvent
import com.selmetix.me.videoeditproject.ItemDragListener
import com.selmetix.me.videoeditproject.ItemTouchHelperCallback
import com.selmetix.me.videoeditproject.VideoComposeLayoutManager
import com.obmevel.basesdk.util.ScreenUtils
import com.obmevel.baseui.adapter.HeaderAndFooterWrapper
import com.obmevel.baseui.adapter.ItemTypeAdapter
import com.obmevel.baseui.animation.ViewAnimators
import com.obmevel.baseui.basecomponent.BaseActivity
import com.obmevel.camera.main.R
import com.obmevel.camera.main.camera.album.data.PhotoItem
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter
import com.obmevel.camera.main.camera.video.EdgeSpacingDecoration
import com.obmevel.camera.main.camera.video.adapter.SwipeDragAdapter
import com.obmevel.camera.main.camera.video.adapter.VideoComposeAdapter
import com.obmevel.camera.main.camera.video.ui.VideoComposePreviewFragment
import com.yy.mobile.util.log.MLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_video_compose_preview.*
import java.util.concurrent.TimeUnit

/**
 * Handles clicks on the footer and the nav buttons, and item clicks from the inner adapter. The
 * lateinit callbacks must be assigned before setupView or measureRecycler runs, because reading an
 * unset lateinit throws.
 */
class VideoComposeListController(val fragment: VideoComposePreviewFragment, private val rootView: View) : View.OnClickListener, ItemTypeAdapter.OnItemClickListener {

    private var scrollPending = true
    /**
     * Mirrors the last RecyclerView scroll state. scrollRunnable only recenters when this is
     * SCROLL_STATE_IDLE.
     */
    private var scrollState = 0
    private lateinit var mLayoutManager: VideoComposeLayoutManager
    lateinit var mHeaderAndFooterWrappedAdapter: SwipeDragAdapter
    /**
     * Makes sure setDeleteActive swaps the icon and vibrates once per entry into the drop area,
     * not on every callback while inside it.
     */
    private var deleteBtnActive: Boolean = false
    /**
     * A zero value means measureRecycler has not finished yet. Once set, spacing and drag setup
     * are never repeated.
     */
    private var recyclerHeight = 0
    private var recyclerWidth = 0
    /**
     * The y coordinate used to probe for the child at the horizontal center. findCenterView
     * recomputes it while it is below 1000.
     */
    private var centerY = 0f
    private lateinit var mFooterView: View
    /**
     * Set on every onScrolled and cleared only by scrollRunnable. Swipes are refused while it is
     * true.
     */
    private var scrolling = false
    /**
     * Called by updateNavButtons with an adapter position (header included) and the adapter's item
     * at that position.
     */
    lateinit var onItemSelected: (Int, PhotoItem?) -> Unit
    lateinit var onFootClick: () -> Unit
    lateinit var scrollRunnable: Runnable
    /**
     * Called after cancelEditPhoto has reverted an item, with the same item and adapter position.
     */
    lateinit var onCancleEditPhoto: (PhotoItem?, Int) -> Unit

    /**
     * Attached to the recycler in setupDragAndDrop, so it does nothing before measureRecycler
     * completes.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Hides the selection frame as soon as the strip moves. centerHolder or refreshAll
            // shows it again.
            if (fragment.selectedBg.visibility == View.VISIBLE) {
                setSelectedBgVisible(false)
            }
            scrolling = true
            fragment.photoRecyclerView.isScrolling = true
            // Recomputed on every scroll frame, so the nav buttons and onItemSelected follow
            // whichever item is under the center line.
            updateCenterItem()
            val handler = (fragment.activity as BaseActivity).handler
            // Removing and then re-posting debounces the runnable: it fires only 300 ms after the
            // last onScrolled. For example, scroll callbacks at 0, 100 and 250 ms lead to a single
            // run at 550 ms.
            handler.removeCallbacks(scrollRunnable)
            handler.postDelayed(scrollRunnable, 300)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            scrollState = newState
            // When idle, the crop-blocking view is hidden, the play controls leave stop mode and
            // the preview image is reloaded. In every moving state the crop-blocking view is
            // shown.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragment.unableCropEdit.visibility = View.INVISIBLE
                setPlayControls(false)
                fragment.cropControler.loadPreviewImage()
            } else {
                fragment.unableCropEdit.visibility = View.VISIBLE
            }
            MLog.debug(VideoComposePreviewFragment.TAG, "notifySelectedBtnRun newState = " + newState)
        }
    }

    init {
        // Clears both scrolling flags. Only in the idle state, with a current photo, does it go
        // further. If that photo is not selected, it updates the center item and, 100 ms later,
        // scrolls the holder at currentIndex to the exact center. The preview image is reloaded
        // whether or not that recentering happens.
        scrollRunnable = Runnable {
            scrolling = false
            fragment.photoRecyclerView.isScrolling = false
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                val photoItem = fragment.photoItem
                if (photoItem != null) {
                    if (!isScrolling() && !photoItem.isSelected) {
                        // The 100 ms main-thread delay leaves a frame between updateCenterItem and
                        // the holder lookup. bindUntilEvent ends the chain at DESTROY_VIEW, so it
                        // cannot reach a destroyed view.
                        Observable.just("")
                            .doOnNext {
                                MLog.debug(VideoComposePreviewFragment.TAG, "notifySelectedBtnRun currentFocusedPosition = " + fragment.currentIndex)
                                updateCenterItem()
                                MLog.debug(VideoComposePreviewFragment.TAG, "notifySelectedBtnRun currentFocusedPosition = " + fragment.currentIndex)
                            }.delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                            .subscribe {
                                fragment.photoRecyclerView.let {
                                    // This is null when that position is not laid out. In that
                                    // case no centering happens and the selection frame stays
                                    // hidden.
                                    val viewHolder = it.findViewHolderForAdapterPosition(fragment.currentIndex)
                                    if (viewHolder != null) {
                                        centerHolder(viewHolder)
                                    }
                                }
                            }
                    }
                    fragment.cropControler.loadPreviewImage()
                }
            }
        }
    }

    /**
     * These accessors let the fragment read or override the flags that the scroll callbacks
     * maintain.
     */
    fun setScrolling(scrolling: Boolean) {
        this.scrolling = scrolling
    }

    fun isScrolling(): Boolean {
        return scrolling
    }

    fun setScrollState(scrollState: Int) {
        this.scrollState = scrollState
    }

    fun getScrollState(): Int {
        return scrollState
    }

    /**
     * Creates the adapter chain and the layout manager, wires the buttons and offsets the import
     * guide views. It attaches nothing to the recycler; that happens later in measureRecycler.
     */
    fun setupView() {
        val composeAdapter = VideoComposeAdapter(fragment.context!!, fragment.mComposeModel.photoItems)
        composeAdapter.setOnItemClickListener(this)
        // The adapter's reset action reverts the edits of that photo through cancelEditPhoto.
        composeAdapter.itemClickListener = { position, view, photoItem ->
            Log.e(VideoComposePreviewFragment.TAG, "resetTextClickListener clicked pos = " +
                position + " , view = " + view + "  photoItem = " + photoItem)
            cancelEditPhoto(photoItem, position)
        }
        // Every item is sized from the fragment's list item width and height, in that order.
        composeAdapter.itemSizeProvider = {
            intArrayOf(VideoComposePreviewFragment.listItemWidth, VideoComposePreviewFragment.listItemHeight)
        }
        val footerView = createFooterView()
        footerView.setOnClickListener(this)
        mFooterView = footerView
        val wrappedAdapter = SwipeDragAdapter(composeAdapter)
        // One header spacer is added, so adapter position equals data index plus headerCount:
        // position 0 is the spacer and the first photo is at 1.
        wrappedAdapter.addFooterView(mFooterView)
        wrappedAdapter.addHeaderView(createSpacerView())
        // A left swipe also deselects the photo in the presenter before the delete handling. A
        // right swipe skips that step. Both then rebind and recompute the center item.
        wrappedAdapter.setOnItemSwipedLeft { item ->
            fragment.mPresenter.selectPhoto(item, false)
            onPhotoDeleted(item)
            refreshAll()
        }
        wrappedAdapter.setOnItemSwipedRight { item ->
            onPhotoDeleted(item)
            refreshAll()
        }
        // The presenter receives both positions, both items and the adapter's item list as it is
        // after the move.
        wrappedAdapter.setOnItemMovedListener { fromPos, toPos, fromPhotoItem, toPhotoItem ->
            fragment.mPresenter.movePhoto(fromPos, toPos, fromPhotoItem, toPhotoItem, wrappedAdapter.getItems())
        }
        mHeaderAndFooterWrappedAdapter = wrappedAdapter

        // Uses a horizontal, non-reversed layout whose speed factor starts from the current speed
        // control value.
        mLayoutManager = VideoComposeLayoutManager(fragment.context!!, LinearLayoutManager.HORIZONTAL, false)
        mLayoutManager.speedFactor = fragment.speedControler.currentSpeed

        val buttons = arrayOf(fragment.backwardBtn, fragment.forewardBtn, fragment.stopBtn)
        for (button in buttons) {
            button.setOnClickListener(this)
        }

        val guideParams = fragment.photo_import_guide_button.layoutParams as ConstraintLayout.LayoutParams
        // In mode 3 the selection frame and the guide button are widened to one item plus the
        // center padding.
        if (fragment.mode == 3) {
            (fragment.selectedBg.layoutParams as ConstraintLayout.LayoutParams).width =
                VideoComposePreviewFragment.listItemWidth + VideoComposePreviewFragment.listItemCenterPadding
            fragment.selectedBg.requestLayout()
            guideParams.width = VideoComposePreviewFragment.listItemWidth + VideoComposePreviewFragment.listItemCenterPadding
        }
        // All three guide views get a start margin of twice the guide width. For example, a width
        // of 220 gives a marginStart of 440.
        guideParams.marginStart = guideParams.width * 2
        fragment.photo_import_guide_button.requestLayout()

        (fragment.photo_import_guide_arrow.layoutParams as ConstraintLayout.LayoutParams).marginStart = guideParams.width * 2
        fragment.photo_import_guide_arrow.requestLayout()

        (fragment.guide_photo_import_txt.layoutParams as ConstraintLayout.LayoutParams).marginStart = guideParams.width * 2
        fragment.guide_photo_import_txt.requestLayout()
    }

    /**
     * Intended to be called repeatedly. It returns early until the recycler has been laid out with
     * a height, then runs once: spacing (which needs the size), attaching the adapter and helpers,
     * selecting the first photo's position, and the initial scroll.
     */
    fun measureRecycler() {
        if (recyclerHeight == 0) {
            if (fragment.photoRecyclerView.height == 0) {
                return
            }
            recyclerHeight = fragment.photoRecyclerView.height
            recyclerWidth = fragment.photoRecyclerView.width
            addItemSpacing()
            setupDragAndDrop()
            updateNavButtons(headerCount)

            scrollToEnd()
        }
    }

    /**
     * Marks a pending scroll and starts the recycler's translate-to-origin animation with a 50 dp
     * value converted to pixels.
     */
    fun scrollToStart() {
        scrollPending = true
        ViewAnimators.translateToOrigin(
            fragment.photoRecyclerView, 0,
            ScreenUtils.dpToPx(50f, fragment.context).toInt(), 500
        )
    }

    /**
     * Drops a pending debounced run so it cannot fire after the caller has stopped scrolling work.
     */
    fun removeScrollCallbacks() {
        val handler = (fragment.activity as BaseActivity).handler
        handler.removeCallbacks(scrollRunnable)
    }

    /**
     * Scrolls the list to the given photo and centers it
     */
    fun scrollToItem(item: PhotoItem) {
        // Starts at 1, the first photo's adapter position with one header. The lambdas below
        // capture this variable and overwrite it.
        var position = 1
        Observable.just("")
            .doOnNext {
                // Rebinds first. The 100 ms delay gives the new list a pass before indexOf runs
                // against it.
                refreshAdapter() // ensure updated list
            }
            .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext {
                // If the item is not in the list, indexOf returns -1. With one header that gives
                // position 0, the spacer.
                position = headerCount + photoList.indexOf(item)
                (fragment.photoRecyclerView.layoutManager as? VideoComposeLayoutManager)?.canScroll = true

                // Scroll to target position
                fragment.photoRecyclerView.scrollToPosition(position)
                MLog.debug("PreviewListControler", "grid scrollToItem id=" + item.photoId + ", position=" + position)
            }
            .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe {
                // scrollToPosition only brings the target on screen. After another 100 ms the
                // bound holder is centered exactly, or nothing happens if it is still not laid
                // out.
                val viewHolder = fragment.photoRecyclerView.findViewHolderForAdapterPosition(position)
                if (viewHolder != null) {
                    centerHolder(viewHolder)
                }
            }
    }

    /**
     * Uses the position of the fragment's current photo, not of the item passed in, as the row to
     * rebind.
     */
    fun setEditState(photoItem: PhotoItem?, select: Boolean) {
        setEditFlag(photoItem, select, findFocusedPosition())
    }

    val photoList: List<PhotoItem>
        get() = mHeaderAndFooterWrappedAdapter.getItems()

    /**
     * Handles the current photo as if it had been removed: it is deselected in the presenter, the
     * delete hook runs and the list is refreshed.
     */
    fun onCurrentChanged() {
        fragment.photoItem?.let {
            fragment.mPresenter.selectPhoto(it, false)
            onPhotoDeleted(it)
            refreshAll()
        }
    }

    /**
     * Rebinds every row, then recomputes the center item and shows the selection frame if the edit
     * and menu states allow it.
     */
    fun refreshAll() {
        mHeaderAndFooterWrappedAdapter.notifyDataSetChanged()
        updateCenterItem()
        setSelectedBgVisible(true)
    }

    fun refreshAdapter() {
        mHeaderAndFooterWrappedAdapter.notifyDataSetChanged()
    }

    fun notifyItemAddedAt(position: Int) {
        // Positions are data indices and must already exist in the data. The +1 shifts past the
        // header, so index 0 is notified at adapter position 1.
        if (position < 0 || position >= mHeaderAndFooterWrappedAdapter.getItems().size) {
            return
        }
        mHeaderAndFooterWrappedAdapter.notifyItemInserted(position + 1)
    }

    /**
     * Tapping the current photo opens the menu, except in edit mode. Tapping any other row scrolls
     * it to the center.
     */
    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
        val item = mHeaderAndFooterWrappedAdapter.getItemAt(position)
        if (item != null && item == fragment.photoItem) {
            // Pop up more menu
            if (!fragment.editMode) {
                fragment.menuControler.showMenu()
            }
        } else {
            // Scrolls by the number of rows between currentIndex and the tapped position, measured
            // in adapter positions.
            smoothScrollByItems(fragment.currentIndex, position)
        }
    }

    override fun onClick(v: View?) {
        if (v == mFooterView) {
            onFootClick()
        } else if (v == fragment.backwardBtn) {
            fragment.photoRecyclerView.let {
                (it.layoutManager as? VideoComposeLayoutManager)?.canScroll = true
                // The number of headers, which is the adapter position of the first photo.
                val first = when (val adpter = it.adapter) {
                    is HeaderAndFooterWrapper<*> -> adpter.getHeadersCount()
                    else -> 0
                }
                fragment.photoRecyclerView.let {
                    // The adapter position of the last photo. For example, 5 photos, 1 header and
                    // 1 footer give itemCount 7 and last 5.
                    val last = it.adapter.itemCount - 1 - when (val adapter = it.adapter) {
                        is HeaderAndFooterWrapper<*> -> adapter.getFootersCount()
                        else -> 0
                    }
                    // Switches to stop mode before scrolling. The scroll listener switches back
                    // once the list is idle.
                    setPlayControls(true)
                    if (it.overScrollMode != View.OVER_SCROLL_NEVER) {
                    }

                    fragment.photoRecyclerView.smoothScrollToPosition((first - last) * 2)
                    CaptureReporter.reportMusicOpen()
                }
            }
        } else if (v == fragment.forewardBtn) {
            fragment.photoRecyclerView.let {
                (it.layoutManager as? VideoComposeLayoutManager)?.canScroll = true
                val last = it.adapter.itemCount - 1 - when(val adapter = it.adapter) {
                    is HeaderAndFooterWrapper<*> -> adapter.getFootersCount()
                    else -> 0
                }
                // The forward button also enables scrolling and enters stop mode before it
                // smooth-scrolls.
                setPlayControls(true)
                fragment.photoRecyclerView.smoothScrollToPosition(last * 2)
                CaptureReporter.reportMusicClose()
            }
        } else if (v == fragment.stopBtn) {
            // Ends any running smooth scroll. The idle state then restores the play controls
            // through the scroll listener.
            fragment.photoRecyclerView.stopScroll()
        }
    }

    /**
     * position is an adapter position, and photoCount assumes one header and one footer. For
     * example, 5 photos give itemCount 7 and photoCount 5, so position 1 disables backward and
     * position 5 disables forward. With a single photo both buttons are disabled at alpha 0.4.
     */
    private fun updateNavButtons(position: Int) {
        onItemSelected(position, mHeaderAndFooterWrappedAdapter.getItemAt(position))

        val photoCount = mHeaderAndFooterWrappedAdapter.getItemCount() - 2
        if (photoCount == 1) {
            fragment.forewardBtn.let {
                it.isEnabled = false
                it.alpha = 0.4f
            }
            fragment.backwardBtn.let {
                it.isEnabled = false
                it.alpha = 0.4f
            }
        } else if (position == 1) {
            fragment.forewardBtn.let {
                it.isEnabled = true
                it.alpha = 1f
            }
            fragment.backwardBtn.let {
                it.isEnabled = false
                it.alpha = 0.4f
            }
        } else if (position == photoCount) {
            fragment.forewardBtn.let {
                it.isEnabled = false
                it.alpha = 0.4f
            }

            // While the long-press guide cover is shown, backward is disabled but drawn at 0.65
            // instead of 0.4.
            if (fragment.guide_long_press_cover.visibility == View.VISIBLE) {
                fragment.backwardBtn.let {
                    it.isEnabled = false
                    it.alpha = 0.65f
                }
            } else {
                fragment.backwardBtn.let {
                    it.isEnabled = true
                    it.alpha = 1f
                }
            }
        } else {
            fragment.forewardBtn.let {
                it.isEnabled = true
                it.alpha = 1f
            }
            if (fragment.guide_long_press_cover.visibility == View.VISIBLE) {
                fragment.backwardBtn.let {
                    it.isEnabled = false
                    it.alpha = 0.65f
                }
            } else {
                fragment.backwardBtn.let {
                    it.isEnabled = true
                    it.alpha = 1f
                }
            }
        }
    }

    /**
     * Builds the drag and swipe callback around the wrapped adapter, then attaches the adapter,
     * the layout manager, the scroll listener and both helpers. Fading on drag is off in edit
     * mode, and swipes are refused while scrolling.
     */
    private fun setupDragAndDrop() {
        val callback = ItemTouchHelperCallback(mHeaderAndFooterWrappedAdapter as? ItemDragListener)
        callback.shouldFadeOnDrag = {!fragment.editMode}
        callback.swipeEnabledSupplier = {!isScrolling()}
        // Entering or leaving the drop area switches the delete icon through setDeleteActive.
        callback.onTargetAreaChanged = {set: Boolean -> setDeleteActive(set)}
        callback.onDragStateChanged = {set: Boolean ->
            setTopBarVisible(set)
            fragment.photoRecyclerView.isDraggingItem = set
        }
        callback.onSwipeStateChanged = {set: Boolean ->
            setTopBarVisible(set)
            fragment.photoRecyclerView.isDraggingItem = set
        }
        // Starting an action hides the selection frame. Ending one re-posts scrollRunnable after
        // 700 ms, longer than the 300 ms used after plain scrolls.
        callback.onActionStateChanged = {set: Boolean ->
            if (set) {
                setSelectedBgVisible(false)
            } else {
                val handler = (fragment.activity as BaseActivity).handler
                handler.removeCallbacks(scrollRunnable)
                handler.postDelayed(scrollRunnable, 700)
            }
        }
        // Recomputes the drop bounds on every layout pass, but only while the fragment is added,
        // attached and visible.
        fragment.topDeleteBtn.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val dropBounds = callback.dropBounds
                if (fragment != null && !fragment.isDetached && fragment.isAdded && fragment.isVisible) {
                    // Drop area around the delete button
                    val touchablePadding = 150
                    dropBounds.left = fragment.topDeleteBtn.left - touchablePadding
                    dropBounds.right = fragment.topDeleteBtn.right + touchablePadding
                    dropBounds.top = fragment.topDeleteBtn.top - touchablePadding * 2
                    dropBounds.bottom = fragment.topDeleteBtn.bottom + 200
                }
            }
        })

        // The adapter and layout manager are set only here, so the list stays empty until
        // measureRecycler reaches this step.
        val photoRecyclerView = fragment.photoRecyclerView.apply {
            this.adapter = mHeaderAndFooterWrappedAdapter
            this.layoutManager = mLayoutManager
            this.addOnScrollListener(scrollListener)
        }
        ItemTouchHelper(callback).attachToRecyclerView(photoRecyclerView)
        // The snap helper settles each fling on the child nearest the center, which is the child
        // that findCenterView probes.
        LinearSnapHelper().attachToRecyclerView(fragment.photoRecyclerView)
    }

    /**
     * The unscrollable height is the recycler height minus one item and the bottom padding. Left
     * and right edge padding is half the recycler width minus half an item, the spacing and one
     * more item width. For example, 1080, 200 and 20 give 540 - 100 - 20 - 200 = 220.
     */
    private fun addItemSpacing() {
        val itemHeight = VideoComposePreviewFragment.listItemHeight
        val itemWidth = VideoComposePreviewFragment.listItemWidth
        val footerHeight = VideoComposePreviewFragment.listItemBottomPadding

        val spacing = VideoComposePreviewFragment.listItemCenterPadding
        val unscrollable = recyclerHeight - itemHeight - footerHeight
        fragment.photoRecyclerView.unScrollableHeight = unscrollable
        val left = recyclerWidth / 2 - itemWidth / 2 - spacing - itemWidth
        val right = left
        fragment.photoRecyclerView.addItemDecoration(EdgeSpacingDecoration(left, right, spacing, unscrollable, footerHeight))
    }

    /**
     * Jumps to six photos before the end, clamped at 0, and centers that photo after 100 ms. After
     * another 300 ms, if there is more than one photo, it presses forward. For example, 10 photos
     * give data index 4 and adapter position 5, while 3 photos give index 0 and position 1.
     */
    private fun scrollToEnd() {
        val item = (mHeaderAndFooterWrappedAdapter.getItems().size - 6).coerceAtLeast(0)
        val position = headerCount + item
        Observable.just("")
            .doOnNext {
                fragment.photoRecyclerView.scrollToPosition(position)
            }
            .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext { fragment.photoRecyclerView.let {
                val viewHolder = it.findViewHolderForAdapterPosition(position)
                if (viewHolder != null) {
                    centerHolder(viewHolder)
                }
            } }
            .delay(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe {
            if (fragment.mComposeModel.photoItems.size > 1) {
                fragment.forewardBtn.performClick()
            }
        }
    }

    /**
     * Ignored in edit mode. Entering the area vibrates for 40 once, until leaving resets the icon
     * and the flag.
     */
    private fun setDeleteActive(active: Boolean) {
        if (fragment.editMode) {
            return
        }
        if (active) {
            if (deleteBtnActive) {
                return
            }
            fragment.topDeleteBtn.setImageResource(R.drawable.icon_emoji_delete_active)
            fragment.vibrate(40)
            deleteBtnActive = true
        } else {
            fragment.topDeleteBtn.setImageResource(R.drawable.icon_emoji_delete)
            deleteBtnActive = false
        }
    }

    /**
     * Swaps the normal top bar for the delete button and the dark background while an item is
     * dragged or swiped. Ignored in edit mode.
     */
    private fun setTopBarVisible(visible: Boolean) {
        if (fragment.editMode) {
            return
        }
        if (visible) {
            fragment.topDeleteBtn.visibility = View.VISIBLE
            fragment.darkBackgroundView.visibility = View.VISIBLE
            fragment.topDeleteBtn.setImageResource(R.drawable.icon_emoji_delete)

            fragment.topBackBtn.visibility = View.INVISIBLE
            fragment.topSwitchBtn.visibility = View.INVISIBLE
            fragment.topVideoPreviewBtn.visibility = View.INVISIBLE
            fragment.topVideoPreviewTextView.visibility = View.INVISIBLE
        } else {
            fragment.topDeleteBtn.visibility = View.GONE
            fragment.darkBackgroundView.visibility = View.GONE

            fragment.topBackBtn.visibility = View.VISIBLE
            fragment.topSwitchBtn.visibility = View.VISIBLE
            fragment.topVideoPreviewBtn.visibility = View.VISIBLE
            fragment.topVideoPreviewTextView.visibility = View.VISIBLE

            fragment.topBackBtn.visibility = View.VISIBLE
            fragment.topSwitchBtn.visibility = View.VISIBLE
            fragment.topVideoPreviewBtn.visibility = View.VISIBLE
            fragment.topVideoPreviewTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Inflating without a parent drops the root's XML layout params, so explicit item-sized params
     * are set on the view that is returned.
     */
    private fun createFooterView(): View {
        val footerView = fragment.layoutInflater.inflate(
            R.layout.video_compose_footer_view, null
        ).findViewById<View>(R.id.itemParent)
        footerView.layoutParams = ViewGroup.LayoutParams(
            VideoComposePreviewFragment.listItemWidth,
            VideoComposePreviewFragment.listItemHeight
        )
        return footerView
    }

    /**
     * An invisible, item-sized header that keeps one item width of empty space before the first
     * photo.
     */
    private fun createSpacerView(): View {
        val v = View(fragment.context)
        v.visibility = View.INVISIBLE
        v.layoutParams = ViewGroup.LayoutParams(
            VideoComposePreviewFragment.listItemWidth,
            VideoComposePreviewFragment.listItemHeight
        )
        return v
    }

    /**
     * Scrolls by the distance between the child's center and the recycler's center. For example, x
     * 700, width 200 and recycler width 1080 give 700 + 100 - 540 = 260 px. The selection frame is
     * then shown if allowed.
     */
    private fun centerHolder(viewHolder: RecyclerView.ViewHolder) {
        val view = viewHolder.itemView
        val dx = view.x.toInt()
        val scrollAmount = dx + view.width / 2 - recyclerWidth / 2
        fragment.photoRecyclerView.scrollBy(scrollAmount, 0)
        setSelectedBgVisible(true)
    }

    /**
     * The distance is the row difference times the item pitch. For example, going from 2 to 5 with
     * width 200 and padding 20 scrolls 660 px, at constant speed.
     */
    private fun smoothScrollByItems(fromPosition: Int, toPosition: Int) {
        (fragment.photoRecyclerView.layoutManager as? VideoComposeLayoutManager)?.canScroll = true
        setPlayControls(true)
        fragment.photoRecyclerView.smoothScrollBy(
            (toPosition - fromPosition) * (VideoComposePreviewFragment.listItemWidth + VideoComposePreviewFragment.listItemCenterPadding),
            0, LinearInterpolator()
        )
    }

    /**
     * Skips the header spacer. Only a child whose position is at least headerCount updates the nav
     * buttons and the selection callback.
     */
    private fun updateCenterItem() {
        findCenterView()?.let { view ->
            fragment.photoRecyclerView.let {
                val layoutManager = it.layoutManager as LinearLayoutManager
                val childPosition = layoutManager.getPosition(view)
                if (childPosition - headerCount >= 0) {
                    updateNavButtons(childPosition)
                }
            }
        }
    }

    /**
     * Returns the child under the point at half the recycler width and at centerY, or null when no
     * child covers that point.
     */
    private fun findCenterView(): View? {
        // The center line is taken from a visible child until it has a usable value
        if (centerY < 1000) {
            val manager = fragment.photoRecyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItem = manager.findViewByPosition(manager.findFirstVisibleItemPosition())
            // Uses the vertical middle of the first visible child plus its translation. Once the
            // value reaches 1000 it is cached and never recomputed.
            centerY = lastVisibleItem.translationY + (lastVisibleItem.top + lastVisibleItem.bottom) / 2
        }
        return fragment.photoRecyclerView.findChildViewUnder(recyclerWidth / 2f, centerY)
    }

    private val headerCount: Int
        get() = mHeaderAndFooterWrappedAdapter.getHeadersCount()


    /**
     * Called when a photo is removed
     */
    fun onPhotoDeleted(data: PhotoItem) {
        CaptureReporter.reportMusicCut()
        if (mHeaderAndFooterWrappedAdapter.getDataCount() == 0) {
            fragment.activity!!.finish()
        }
    }
    /**
     * Scans for the photo whose entity id matches the fragment's current photo; the last match
     * wins. With no match the index stays -1, so the result is headerCount - 1, which is 0 with
     * one header.
     */
    private fun findFocusedPosition(): Int {
        var i = 0
        var index = -1
        for (item in mHeaderAndFooterWrappedAdapter.getItems()) {
            if (item.getPhotoEntity().getId() == fragment.photoItem?.photoEntity?.id) {
                index = i
            }
            i += 1
        }
        return index + headerCount
    }
    /**
     * Reverts the edits of the given photo
     */
    private fun cancelEditPhoto(item: PhotoItem?, position: Int) {
        fragment.mPresenter.revertEdit(item)
        setEditFlag(item, false, position)
        if (item != null) {
            item.cropInfo = PhotoItem.cropInfo()
        }
        onCancleEditPhoto(item, position)
        if (item != fragment.photoItem) {
            smoothScrollByItems(fragment.currentIndex, position)
        }
    }

    /**
     * Returns early when the item already has the requested flag. Otherwise the flag is also set
     * on the row at the given adapter position, as long as that position is past the header. For
     * example, position 3 with one header updates list index 2 and rebinds row 3.
     */
    private fun setEditFlag(item: PhotoItem?, editing: Boolean, position: Int) {
        if (item != null && item.isEdit == editing) {
            return
        }
        if (item != null) {
            item.isEdit = editing
        }
        if (position < headerCount) {
            return
        }

        val photoItem = mHeaderAndFooterWrappedAdapter.getItems().get(position - headerCount)
        photoItem.isEdit = editing
        mHeaderAndFooterWrappedAdapter.notifyItemChanged(position)
        // The selection frame is hidden while the current photo is being edited and shown again
        // when editing ends.
        if (photoItem == fragment.photoItem) {
            setSelectedBgVisible(!editing)
        }
    }

    /**
     * Does nothing when there is no current photo. Otherwise the frame is visible only if
     * requested and none of these hold: item edit, edit mode, menu shown, crop editing.
     */
    private fun setSelectedBgVisible(visible: Boolean) {
        fragment.photoItem?.let { item ->
            fragment.selectedBg.visibility =
                if (visible && !item.isEdit && !fragment.editMode
                    && !fragment.menuControler.menuShown
                    && !fragment.cropControler.isEditing) View.VISIBLE
                else View.INVISIBLE
        }
    }

    /**
     * true shows the stop button and hides speed and OK. false hides stop and shows OK in edit
     * mode, or speed otherwise.
     */
    private fun setPlayControls(isPlaying: Boolean) {
        if (isPlaying) {
            fragment.playSpeed.visibility = View.INVISIBLE
            fragment.stopBtn.visibility = View.VISIBLE
            fragment.editOkBtn.visibility = View.INVISIBLE
        } else {
            if (fragment.editMode) {
                fragment.editOkBtn.visibility = View.VISIBLE
            } else {
                fragment.playSpeed.visibility = View.VISIBLE
            }
            fragment.stopBtn.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns false, so long clicks are not consumed here.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

}
