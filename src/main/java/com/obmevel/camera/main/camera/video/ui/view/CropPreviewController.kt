/*
 * Manages the photo preview area of a video-compose screen. It sizes the crop views for the
 * fragment's mode, routes touches to them, and moves between three states: the normal layout, an
 * enlarged full-screen layout (isEditing), and crop-editing (fragment.editMode).
 * CropGestureCallback and TransformImageCallback on the preview view pick the state to enter. The
 * edit view's transform listener copies each change into the current photo's cropInfo, and
 * saveCropState then reloads the preview to match. Submitting edits sends copies of the changed
 * items to PhotoCropManager, whose callback writes the results back to the list items on the UI
 * thread.
 */
package com.obmevel.camera.main.camera.video.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Matrix
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.selmetix.me.videoeditproject.VideoComposeRecyclerView
import com.obmevel.baseui.widget.FontTextView
import com.obmevel.baseui.widget.RingTextView
import com.obmevel.basesdk.util.ScreenUtils
import com.obmevel.camera.main.R
import com.obmevel.camera.main.camera.album.data.PhotoItem
import com.obmevel.camera.main.camera.album.model.AlbumModel
import com.obmevel.camera.main.camera.photoedit.cropview.CropImageView
import com.obmevel.camera.main.camera.photoedit.cropview.CropView
import com.obmevel.camera.main.camera.photoedit.cropview.GestureCropImageView
import com.obmevel.camera.main.camera.photoedit.cropview.TransformImageView
import com.obmevel.camera.main.camera.video.ui.VideoComposePreviewFragment
import com.obmevel.camera.main.camera.video.viewmodel.PhotoCropManager
import kotlin.math.abs

/**
 * Drives two stacked crop views over one photo: previewPhotoView shows the result, editPhotoView
 * takes edits while a finger is down. Two flags apply: isEditing is the enlarged full-screen
 * layout, and fragment.editMode is crop-editing; the gesture callbacks keep them from being
 * entered together.
 */
class CropPreviewController(private val fragment: VideoComposePreviewFragment, private val rootView: View) {

    /**
     * Set in applyLayoutSizes to 55dp. animateMargins shrinks this top margin to zero while
     * enlarging and grows it back while shrinking.
     */
    var topMargin: Int = 0
        private set
    /**
     * Set in applyLayoutSizes to 154dp and animated the same way as topMargin.
     */
    var bottomMargin: Int = 0
        private set
    /**
     * Starts at 20dp. In mode 2 it is replaced by the centering margin when screen height limits
     * the 3:4 frame. Only mode 2 animates it.
     */
    var horizontalMargin: Int = 0
        private set
    /**
     * Created once, on the first animateMargins call, and reused. Each frame reads isEditing, so
     * one animator serves both directions.
     */
    private var animator: ValueAnimator? = null
    /**
     * The scale from the first onScaleChanged after a reset, with 0 meaning no baseline yet.
     * enterEditLayout and onTouchRelease set it back to 0, so each new gesture measures its scale
     * change from a fresh baseline.
     */
    var baseScale: Float = 0f
    /**
     * True from enterEditLayout until exitEditLayout. It blocks crop-edit mode in onGestureStart
     * and onScaleChanged.
     */
    var isEditing = false
        private set
    /**
     * Handed to PhotoCropManager.processPhotos by submitEditItems. After clearListener the field
     * is null, and later submits pass null.
     */
    private var editListener: PhotoCropManager.CropCallback? = object : PhotoCropManager.CropCallback {
        override fun onPhotoProcessed(item: PhotoItem?) {

            // the list holds its own instance of the photo, matched by entity id
            val cachedItem = fragment.listControler.photoList.find {
                // If item or its entity is null, no element matches, cachedItem stays null, and
                // every safe call below is skipped.
                item?.photoEntity?.let { entity -> it.photoEntity.id == entity.id } == true
            }

            cachedItem?.let {
                // Clearing isEdit makes submitEditItems and resetEditItems skip this item until it
                // is marked edited again.
                it.isEdit = false
            }

            // Because the call is a safe call, the touchPhoto argument is evaluated only when
            // cachedItem and its entity exist.
            cachedItem?.photoEntity?.setModifyTimestamp(AlbumModel.getInstance().touchPhoto(fragment.videoDuration, cachedItem?.photoEntity?.id ?: 0L))
            // Showing the entity's filePath while editPath takes the processed copy keeps the
            // display and the edit source separate.
            cachedItem?.showPath = cachedItem?.photoEntity?.filePath
            cachedItem?.showThumbnail = cachedItem?.photoEntity?.thumbnailPath
            cachedItem?.editPath = item?.photoEntity?.copyFilePath
            // isLastChange makes the edit view's onBitmapLoaded move the last transform to the
            // current one after resetItemCrop reloads the image.
            cachedItem?.cropInfo?.isLastChange = true
            cachedItem?.cropInfo?.lastMatrixValues = item?.cropInfo?.lastMatrixValues

            cachedItem?.photoEntity?.copyFilePath = item?.photoEntity?.copyFilePath
            cachedItem?.photoEntity?.copyThumbnailPath = item?.photoEntity?.copyThumbnailPath
            cachedItem?.photoEntity?.hasEdit = item?.photoEntity?.hasEdit!!

            // Posting to the recycler view runs the reset and the adapter refresh on the UI
            // thread, whatever thread delivers this callback.
            val updateCrop = {
                resetItemCrop(cachedItem)
                fragment.listControler.refreshAdapter()
            }
            (rootView.findViewById<VideoComposeRecyclerView>(R.id.photoRecyclerView)).post(updateCrop)
        }

        // Hides the unableEditView overlay that submitEditItems showed to block input during
        // processing.
        override fun onAllProcessed() {
            val resetCompleted = {
                rootView.findViewById<View>(R.id.unableEditView).visibility = View.INVISIBLE
            }
            (rootView.findViewById<VideoComposeRecyclerView>(R.id.photoRecyclerView)).post(resetCompleted)
        }
    }

    fun getFragmentSafe(): VideoComposePreviewFragment {
        return fragment
    }

    /**
     * Layout sizes are set first because they also attach the previewGesture touch forwarding. The
     * edit view is configured before the preview view.
     */
    fun init() {
        applyLayoutSizes()
        bindEditGesture()
        configurePreviewCrop()
    }

    fun onPause() {

    }

    /**
     * Drops the reference to the result callback. Submits made after this get no results written
     * back.
     */
    fun clearListener() {
        editListener = null
    }

    /**
     * The preview shows editPath only in crop-edit mode with a changed crop; otherwise it shows
     * the original url. A view reloads only when its URL differs from the target or it reports
     * needReload. The edit view is loaded only in crop-edit mode.
     */
    fun loadPreviewImage() {
        if (fragment.editMode) {
            if (fragment.photoItem?.cropInfo?.isChange!!) {
                if (fragment.photoItem?.editPath != rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.currentUrl
                        || rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.needReload) {
                    rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setImageURL(fragment.photoItem?.editPath, false, 0)
                }
            } else {
                if (fragment.photoItem?.url != rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.currentUrl
                        || rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.needReload) {
                    rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setImageURL(fragment.photoItem?.url, false, 0)
                }
            }

        } else {
            if (fragment.photoItem?.url != rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.currentUrl
                    || rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.needReload) {
                rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setImageURL(fragment.photoItem?.url, false, 0)
            }
        }
        if (fragment.editMode) {
            if (fragment.photoItem?.editPath != rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.currentUrl) {
                rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.setImageURL(fragment.photoItem?.editPath, false, 0)
            }
        }
    }

    /**
     * Mode 3 makes every photo view a square as wide as the screen with no side margins. Mode 2
     * fits a 3:4 portrait frame inside the space left after 20dp side padding and 209dp of chrome.
     * Both modes then hook previewGesture, so touches on it hide the long-press guide and go to
     * the preview's crop image.
     */
    private fun applyLayoutSizes() {
        horizontalMargin = ScreenUtils.dpToPx(20.0f, fragment.context).toInt()
        if (fragment.mode == 3) {
            val previewPhotoLayoutParams = (rootView.findViewById<CropView>(R.id.previewPhotoView)).layoutParams as ConstraintLayout.LayoutParams
            previewPhotoLayoutParams.width = ScreenUtils.getScreenWidth(fragment.context)
            previewPhotoLayoutParams.height = ScreenUtils.getScreenWidth(fragment.context)
            previewPhotoLayoutParams.leftMargin = 0
            previewPhotoLayoutParams.rightMargin = 0

            val editPhotoLayoutParams = (rootView.findViewById<CropView>(R.id.editPhotoView)).layoutParams as ConstraintLayout.LayoutParams
            editPhotoLayoutParams.width = ScreenUtils.getScreenWidth(fragment.context)
            editPhotoLayoutParams.height = ScreenUtils.getScreenWidth(fragment.context)
            editPhotoLayoutParams.leftMargin = 0
            editPhotoLayoutParams.rightMargin = 0

            val editGestureLayoutParams = (rootView.findViewById<View>(R.id.editGesture)).layoutParams as ConstraintLayout.LayoutParams
            editGestureLayoutParams.width = ScreenUtils.getScreenWidth(fragment.context)
            editGestureLayoutParams.height = ScreenUtils.getScreenWidth(fragment.context)
            editGestureLayoutParams.leftMargin = 0
            editGestureLayoutParams.rightMargin = 0

            val shadowViewLayoutParams = (rootView.findViewById<CropImageView>(R.id.shadowView)).layoutParams as ConstraintLayout.LayoutParams
            shadowViewLayoutParams.leftMargin = 0
            shadowViewLayoutParams.rightMargin = 0
            shadowViewLayoutParams.width = ScreenUtils.getScreenWidth(fragment.context)
            shadowViewLayoutParams.height = shadowViewLayoutParams.width

        } else if (fragment.mode == 2) {
            // This is the screen width minus the 20dp padding on both sides. The next line
            // subtracts 209dp of chrome from the screen height.
            val width = (ScreenUtils.getRealWidth(fragment.context) - 2 * ScreenUtils.dpToPx(20.0f, fragment.context)).toInt()
            val height = (ScreenUtils.getRealHeight(fragment.context) - ScreenUtils.dpToPx(209.0f, fragment.context)).toInt()
            // A frame width of w allows a 3:4 height of w/3*4. For example, at 3 px per dp on a
            // 1080 px wide screen, width is 960 and the allowed height is 1280. An available
            // height of 1200 takes this branch: real_width = 1200/4*3 = 900 and margin =
            // (1080-900)/2 = 90. With 1373 the branch is skipped, and the layout's own sizes and
            // the 20dp horizontalMargin stay.
            if (height < width / 3 * 4) {
                // The integer division happens before the multiply, so 1201 gives 1201/4*3 = 900,
                // not 900.75.
                val real_width = height / 4 * 3
                val margin = (ScreenUtils.getRealWidth(fragment.context) - real_width) / 2
                val previewPhotoLayoutParams = (rootView.findViewById<CropView>(R.id.previewPhotoView)).layoutParams as ConstraintLayout.LayoutParams
                previewPhotoLayoutParams.width = real_width
                previewPhotoLayoutParams.height = height
                previewPhotoLayoutParams.leftMargin = margin
                previewPhotoLayoutParams.rightMargin = margin

                val editPhotoLayoutParams = (rootView.findViewById<CropView>(R.id.editPhotoView)).layoutParams as ConstraintLayout.LayoutParams
                editPhotoLayoutParams.width = real_width
                editPhotoLayoutParams.height = height
                editPhotoLayoutParams.leftMargin = margin
                editPhotoLayoutParams.rightMargin = margin

                val editGestureLayoutParams = (rootView.findViewById<View>(R.id.editGesture)).layoutParams as ConstraintLayout.LayoutParams
                editGestureLayoutParams.width = real_width
                editGestureLayoutParams.height = height
                editGestureLayoutParams.leftMargin = margin
                editGestureLayoutParams.rightMargin = margin

                val shadowViewLayoutParams = (rootView.findViewById<CropImageView>(R.id.shadowView)).layoutParams as ConstraintLayout.LayoutParams
                shadowViewLayoutParams.leftMargin = margin
                shadowViewLayoutParams.rightMargin = margin
                shadowViewLayoutParams.width = real_width
                shadowViewLayoutParams.height = height

                horizontalMargin = margin
            }
        }
        // These margins are set for every mode and are the values animateMargins restores when it
        // leaves the enlarged layout.
        topMargin = ScreenUtils.dpToPx(55.0f, fragment.context).toInt()
        bottomMargin = ScreenUtils.dpToPx(154.0f, fragment.context).toInt()
        (rootView.findViewById<View>(R.id.previewGesture)).setOnTouchListener { _, event ->
            fragment.hideLongPressGuide()
            (rootView.findViewById<CropView>(R.id.previewPhotoView)).cropImageView.onTouchEvent(event)
        }
    }

    /**
     * The preview starts view-only: no editing, cropping, translation or rotation, and scaling
     * centred and bounded by the real screen size. Its two callbacks hold this controller and
     * drive the state changes.
     */
    private fun configurePreviewCrop() {
        val previewPhotoView = rootView.findViewById<CropView>(R.id.previewPhotoView)
        previewPhotoView.setEditEnable(false)
        previewPhotoView.setCropEnable(false)
        previewPhotoView.cropImageView.setIsTransEnable(false)
        previewPhotoView.cropImageView.setIsRotateEnabled(false)
        previewPhotoView.cropImageView.setScaleCenter(true)
        previewPhotoView.cropImageView.setScaleCenterMaxSize(ScreenUtils.getRealWidth(fragment.context), ScreenUtils.getRealHeight(fragment.context))

        previewPhotoView.cropImageView.setCropGestureListener(CropGestureCallback(previewPhotoView, this))
        previewPhotoView.cropImageView.setTransformImageListener(TransformImageCallback(previewPhotoView, this))
    }

    private fun bindEditGesture() {
        // Each event goes to the edit view first and then to the preview. The listener returns the
        // preview's result as the consumed flag.
        rootView.findViewById<View>(R.id.editGesture).setOnTouchListener { _, event ->
            rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.onTouchEvent(event)
            rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.onTouchEvent(event)
        }
        // The edit view has cropping and rotation on and auto bounds off, so the user can move the
        // photo freely inside the crop rect.
        val editPhotoView = rootView.findViewById<CropView>(R.id.editPhotoView)
        editPhotoView.setEditEnable(false)
        editPhotoView.setAutoBounds(false)
        editPhotoView.cropImageView.setIsRotateEnabled(true)
        rootView.findViewById<CropView>(R.id.editPhotoView).setCropEnable(true)
        editPhotoView.cropImageView.setCropGestureListener(object : GestureCropImageView.SimpleCropGestureListener() {
            // When the finger lifts on the edit view, the display goes back to the preview.
            // showPreviewPhoto does nothing outside crop-edit mode.
            override fun onTouchEnd(event: MotionEvent?) {
                showPreviewPhoto()
            }
        })
        editPhotoView.cropImageView.setTransformImageListener(object : TransformImageView.SimpleTransformImageListener() {
            // Runs only when the loaded URL is the current photo's editPath. It stores the centred
            // matrix, bitmap size and crop rect as the baseline. If the item was changed before,
            // it moves the last transform to the current one and applies it, so the saved crop is
            // restored after a reload.
            override fun onBitmapLoaded(s: String?) {
                if (s != null && s == fragment.photoItem?.editPath) {
                    fragment.photoItem?.let {
                        it.cropInfo?.let { cropInfo ->
                            cropInfo.mImageCropCenterMatrix?.set(rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.imageMatrix)
                        }
                        it.cropInfo?.initialImageWidth = rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.bitmapWidth
                        it.cropInfo?.initialImageHeight = rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.bitmapHeight
                        it.cropInfo?.let { cropInfo ->
                            cropInfo.mCropRect?.set(rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.cropRect)
                        }
                        it.cropInfo?.let { cropInfo ->
                            if (cropInfo.isChange || cropInfo.isLastChange) {
                                cropInfo.changeLastTransToCurrent()
                                // Applies a new Matrix built from the stored one, not the object
                                // held by cropInfo.
                                rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.imageMatrix = Matrix(it.cropInfo?.mCurrentImageMatrix)
                            }
                        }
                    }
                }
            }

            // Each translate, rotate and scale callback below does the same thing. In crop-edit
            // mode it marks the photo as edited in the list and saves the edit view's transform.
            // Outside crop-edit mode it is ignored.
            override fun onTranslateChanged(dx: Float, dy: Float) {
                if (fragment.editMode) {
                    fragment.listControler.setEditState(fragment.photoItem, true)
                    saveCropState()
                }
            }

            override fun onRotateChanged(angle: Float) {
                if (fragment.editMode) {
                    fragment.listControler.setEditState(fragment.photoItem, true)
                    saveCropState()
                }
            }

            override fun onScaleChanged(scale: Float) {
                if (fragment.editMode) {
                    fragment.listControler.setEditState(fragment.photoItem, true)
                    saveCropState()
                }
            }
        })
    }

    /**
     * Overlays the previous item in the list (currentIndex - 1) as a guide, using its edited path
     * when its crop changed. An image loads only when its URL differs from the one shown, and only
     * then is the saved crop matrix applied, scaled to the shadow bitmap size.
     */
    private fun updateShadowView() {
        val shadowView = rootView.findViewById<CropImageView>(R.id.shadowView)
        shadowView.visibility = View.VISIBLE
        val shadowItem = fragment.shadowController.getItem(fragment.currentIndex - 1)
        shadowItem?.let {
            val shadowUrl = if (shadowItem.cropInfo.isChange) {
                shadowItem.editPath
            } else {
                shadowItem.url
            }
            if (shadowUrl != shadowView.currentUrl) {
                shadowView.setImageURL(shadowUrl, true, 0)
                if (shadowItem.cropInfo.isChange) {
                    val matrix = Matrix()
                    matrix.set(shadowItem.cropInfo.getSampleMatrix(shadowView.bitmapWidth, shadowView.bitmapHeight))
                    rootView.findViewById<CropImageView>(R.id.shadowView).imageMatrix = matrix
                }
            }
        }
        // With no previous item, the URL and bitmap are cleared, so a later call for a real item
        // sees a different URL and loads it.
        if (shadowItem == null) {
            shadowView.currentUrl = null
            shadowView.setImageBitmap(null)
        }

        // Alpha is applied on every call, even when the image itself was not reloaded.
        rootView.findViewById<CropImageView>(R.id.shadowView).alpha = fragment.shadowController.shadowAlpha
    }

    /**
     * Calls that repeat the current state return early, so each side runs at most once per switch.
     * Enabling hides the speed control, shows the OK button and shadow, and unlocks the preview's
     * translate, rotate and crop. It then hands the live gesture to the edit view. Disabling
     * restores the preview's centred, view-only settings.
     */
    fun setEditMode(enable: Boolean) {
        if (enable) {
            if (fragment.editMode) {
                return
            }

            fragment.editMode = true
            rootView.findViewById<RingTextView>(R.id.playSpeed).visibility = View.INVISIBLE
            rootView.findViewById<Button>(R.id.editOkBtn).visibility = View.VISIBLE
            rootView.findViewById<CropImageView>(R.id.shadowView).visibility = View.VISIBLE
            rootView.findViewById<RelativeLayout>(R.id.selectedBg).visibility = View.INVISIBLE
            rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setIsTransEnable(true)
            rootView.findViewById<CropView>(R.id.previewPhotoView).setCropEnable(true)
            rootView.findViewById<CropView>(R.id.previewPhotoView).setAutoBounds(false)
            rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setIsRotateEnabled(true)
            rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setScaleCenter(false)
            // The preview may still be zoomed from centred scaling. Resetting gives crop-edit mode
            // an untransformed start.
            if (rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.hasTransform()) {
                rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.resetTransform()
            }
            updateShadowView()
            // The finger that started edit mode is still down: the edit view, with the photo,
            // takes the rest of the gesture.
            showEditPhoto()

            // Haptic cue that crop-edit mode has started. The shadow controller and the list are
            // then updated to match the new mode.
            fragment.vibrate(40)
            fragment.shadowController.onEditStart()
            fragment.listControler.refreshAdapter()
        } else {
            if (!fragment.editMode) {
                return
            }

            fragment.editMode = false
            rootView.findViewById<RingTextView>(R.id.playSpeed).visibility = View.VISIBLE
            rootView.findViewById<Button>(R.id.editOkBtn).visibility = View.INVISIBLE
            rootView.findViewById<CropImageView>(R.id.shadowView).visibility = View.INVISIBLE
            rootView.findViewById<RelativeLayout>(R.id.selectedBg).visibility = View.VISIBLE
            rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setIsTransEnable(false)
            rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setIsRotateEnabled(false)
            rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setScaleCenter(true)
            rootView.findViewById<CropView>(R.id.previewPhotoView).setCropEnable(false)
            rootView.findViewById<CropView>(R.id.previewPhotoView).setAutoBounds(true)
        }
    }

    /**
     * Acts only in crop-edit mode. It refreshes the shadow, shows the edit view over the hidden
     * preview, and turns off gestures on the preview, which still receives the events forwarded
     * through editGesture. The edit view reloads only when its URL differs from editPath.
     */
    private fun showEditPhoto() {
        if (fragment.editMode) {
            updateShadowView()
            rootView.findViewById<CropView>(R.id.editPhotoView).visibility = View.VISIBLE
            rootView.findViewById<CropView>(R.id.previewPhotoView).visibility = View.INVISIBLE
            rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setGestureEnable(false)
            fragment.photoItem?.let {
                if (it.editPath != rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.currentUrl) {
                    rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.setImageURL(it.editPath, false, 0)
                }
            }
        }
    }

    /**
     * The reverse of showEditPhoto. If the crop changed, the preview gets the current matrix
     * scaled to its own bitmap size, so it matches what the edit view showed.
     */
    private fun showPreviewPhoto() {
        if (fragment.editMode) {
            rootView.findViewById<CropImageView>(R.id.shadowView).visibility = View.INVISIBLE
            rootView.findViewById<CropView>(R.id.editPhotoView).visibility = View.INVISIBLE
            rootView.findViewById<CropView>(R.id.previewPhotoView).visibility = View.VISIBLE
            rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setGestureEnable(true)
            fragment.photoItem?.let {
                it.cropInfo?.let { cropInfo ->
                    if (cropInfo.isChange) {
                        rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.resetTransform()
                        rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.imageMatrix = Matrix(cropInfo.getCurrentImageMatrix(rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.bitmapWidth,
                                rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.bitmapHeight))
                    }
                }
            }

        }
    }

    /**
     * Copies the edit view's matrix, crop rect and corner points into cropInfo and marks it
     * changed. The corner copy takes the length of the source array, so
     * cropInfo.mCurrentImageCorners must be at least that long. The preview then switches to
     * editPath when it was showing another URL or needs a reload.
     */
    private fun saveCropState() {
        fragment.photoItem?.let {
            it.cropInfo?.let { cropInfo ->
                cropInfo.isChange = true
                cropInfo.mCurrentImageMatrix?.set(rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.imageMatrix)
                cropInfo.mCropRect?.set(rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.cropRect)
                System.arraycopy(rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.currentImageCorners, 0,
                        cropInfo.mCurrentImageCorners, 0, rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.currentImageCorners.size)
            }
        }
        fragment.photoItem?.let {
            if (it.editPath != rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.currentUrl
                    || rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.needReload) {
                rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setImageURL(it.editPath, false, 0)
            }
        }
    }

    /**
     * clearCurrent runs for any item. Both views reset and reload only when the item is the photo
     * on screen: the preview from url, the edit view from editPath.
     */
    fun resetItemCrop(item: PhotoItem?) {
        item?.let {
            it.cropInfo.clearCurrent()
            if (it == fragment.photoItem) {
                rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.resetTransform()
                rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setImageURL(it.url, false, 0)

                rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.resetTransform()
                rootView.findViewById<CropView>(R.id.editPhotoView).cropImageView.setImageURL(it.editPath, false, 0)
            }
        }
    }

    /**
     * Works only in crop-edit mode, which it leaves first. Edited items with a changed crop are
     * copied for processing; edited items without a change are simply unmarked. For example, three
     * edited items where one has isChange false send two copies. If nothing is changed, no overlay
     * appears and PhotoCropManager is not called.
     */
    fun submitEditItems(eidtItems: List<PhotoItem>) {
        if (fragment.editMode) {
            setEditMode(false)

            val needUpdateList = ArrayList<PhotoItem>()
            eidtItems.forEach {
                if (it.isEdit) {
                    if (it.cropInfo.isChange) {
                        needUpdateList.add(it.copyPhotoItem())
                    } else {
                        it.isEdit = false
                    }
                }
            }

            fragment.listControler.refreshAdapter()

            if (needUpdateList.isNotEmpty()) {
                // The overlay blocks input until editListener.onAllProcessed hides it again.
                rootView.findViewById<View>(R.id.unableEditView).visibility = View.VISIBLE
                PhotoCropManager.getInstance().processPhotos(needUpdateList, editListener)
            }
        }
    }

    /**
     * Discards pending crop edits across the whole photo list, not only the current photo, and
     * restores each one from its original URL.
     */
    fun resetEditItems() {
        if (fragment.editMode) {
            setEditMode(false)
            fragment.listControler.photoList.forEach {
                if (it.isEdit) {
                    it.isEdit = false
                    resetItemCrop(it)
                }
            }
            fragment.listControler.refreshAdapter()
        }
    }

    /**
     * Hides the screen's controls, shows previewGesture so it takes touches, and turns off
     * clipChildren on the root so children may draw outside their bounds. An open speed control is
     * hidden and its pending hide callbacks are cancelled. Both branches then animate the margins
     * down to zero.
     */
    private fun enterEditLayout() {
        baseScale = 0f
        isEditing = true
        rootView.findViewById<VideoComposeRecyclerView>(R.id.photoRecyclerView).visibility = View.INVISIBLE
        rootView.findViewById<ImageView>(R.id.topBackBtn).visibility = View.INVISIBLE
        rootView.findViewById<ImageView>(R.id.topVideoPreviewBtn).visibility = View.INVISIBLE
        rootView.findViewById<FontTextView>(R.id.topVideoPreviewTextView).visibility = View.INVISIBLE
        rootView.findViewById<Button>(R.id.forewardBtn).visibility = View.INVISIBLE
        rootView.findViewById<RingTextView>(R.id.playSpeed).visibility = View.INVISIBLE
        rootView.findViewById<ImageView>(R.id.btnBottom).visibility = View.INVISIBLE
        rootView.findViewById<Button>(R.id.backwardBtn).visibility = View.INVISIBLE
        rootView.findViewById<ConstraintLayout>(R.id.rootView).clipChildren = false
        rootView.findViewById<View>(R.id.previewGesture).visibility = View.VISIBLE
        rootView.findViewById<RelativeLayout>(R.id.selectedBg).visibility = View.INVISIBLE
        rootView.findViewById<ImageView>(R.id.topSwitchBtn).visibility = View.INVISIBLE
        rootView.findViewById<ImageView>(R.id.downloadBtn).visibility = View.VISIBLE
        if (rootView.findViewById<SpeedControlerView>(R.id.speedView).visibility == View.VISIBLE) {
            rootView.findViewById<SpeedControlerView>(R.id.speedView).visibility = View.GONE
            fragment.speedControler.hideControl.cancelAllCallbacks()
        }

        // skip reloading when the preview already shows this photo
        if (!rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.needReload
                && rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.currentUrl
                == fragment.photoItem?.url) {
            animateMargins()
        } else {
            rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.setImageURL(fragment.photoItem?.url, false, 0)
            animateMargins()
        }
    }

    /**
     * Restores the controls and hides previewGesture and the download button. animateMargins then
     * grows the margins back, and its end listener resets the zoom.
     */
    private fun exitEditLayout() {
        isEditing = false
        rootView.findViewById<VideoComposeRecyclerView>(R.id.photoRecyclerView).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.topBackBtn).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.topVideoPreviewBtn).visibility = View.VISIBLE
        rootView.findViewById<FontTextView>(R.id.topVideoPreviewTextView).visibility = View.VISIBLE
        rootView.findViewById<Button>(R.id.forewardBtn).visibility = View.VISIBLE
        rootView.findViewById<RingTextView>(R.id.playSpeed).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.btnBottom).visibility = View.VISIBLE
        rootView.findViewById<Button>(R.id.backwardBtn).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.previewGesture).visibility = View.GONE
        rootView.findViewById<ConstraintLayout>(R.id.rootView).clipChildren = true
        rootView.findViewById<RelativeLayout>(R.id.selectedBg).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.topSwitchBtn).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.downloadBtn).visibility = View.INVISIBLE
        animateMargins()
    }

    /**
     * Runs 0 to 100 over 100 ms. While enlarging, each margin is scaled by (1 - i/100); otherwise
     * by i/100. In mode 2 the width follows from the margins and the height is the 3:4 width. For
     * example, horizontalMargin 90 on a 1080 px screen at i = 50 while enlarging gives margins 45,
     * width 990 and height 990/3*4 = 1320. A run in progress is cancelled before the restart.
     */
    private fun animateMargins() {
        if (animator == null) {
            val animator = ValueAnimator.ofInt(0, 100)
            animator.addUpdateListener { animation ->
                val previewPhotoLayoutParams = (rootView.findViewById<CropView>(R.id.previewPhotoView)).layoutParams as ConstraintLayout.LayoutParams
                val i = animation.animatedValue as Int
                if (isEditing) {
                    if (fragment.mode == 2) {
                        val margins = (horizontalMargin * (1 - i / 100f)).toInt()
                        previewPhotoLayoutParams.leftMargin = margins
                        previewPhotoLayoutParams.rightMargin = margins
                        previewPhotoLayoutParams.width = ScreenUtils.getRealWidth(fragment.context) - margins * 2
                        previewPhotoLayoutParams.height = previewPhotoLayoutParams.width / 3 * 4
                    }
                    previewPhotoLayoutParams.topMargin = (topMargin * (1 - i / 100f)).toInt()
                    previewPhotoLayoutParams.bottomMargin = (bottomMargin * (1 - i / 100f)).toInt()
                } else {
                    if (fragment.mode == 2) {
                        val margins = (i / 100f * horizontalMargin).toInt()
                        previewPhotoLayoutParams.leftMargin = margins
                        previewPhotoLayoutParams.rightMargin = margins
                        previewPhotoLayoutParams.width = ScreenUtils.getRealWidth(fragment.context) - margins * 2
                        previewPhotoLayoutParams.height = previewPhotoLayoutParams.width / 3 * 4
                    }
                    previewPhotoLayoutParams.topMargin = (i / 100f * topMargin).toInt()
                    previewPhotoLayoutParams.bottomMargin = (i / 100f * bottomMargin).toInt()
                }

                rootView.findViewById<CropView>(R.id.previewPhotoView).requestLayout()
            }
            animator.addListener(object : Animator.AnimatorListener {
                // After the shrink back to the normal layout, the preview's zoom is cleared.
                // Android also calls this after cancel, so an interrupted run resets the zoom too
                // when isEditing is false.
                override fun onAnimationEnd(animation: Animator?) {
                    if (!isEditing) {
                        rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.resetTransform()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }

            })
            animator.interpolator = LinearInterpolator()
            animator.duration = 100
            this.animator = animator
        }
        animator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.start()
        }
    }

    /**
     * Listens on the preview's crop image and turns taps, releases and gesture starts into layout
     * or crop-edit changes on the controller it holds.
     */
    class CropGestureCallback(private val cropView: CropView, private val controller: CropPreviewController): GestureCropImageView.SimpleCropGestureListener() {
        /**
         * Ignored while the list scrolls, while the speed control is visible, or in crop-edit
         * mode. In the enlarged layout it switches between the reset scale and 4x. Otherwise it
         * enters the enlarged layout and zooms to 4x after 100 ms, the length of the margin
         * animation.
         */
        override fun toggleZoom() {
            if (controller.fragment.listControler.isScrolling() || controller.rootView.findViewById<SpeedControlerView>(R.id.speedView).visibility == View.VISIBLE) {
                return
            }

            if (controller.fragment.editMode) {
                return
            }

            if (controller.isEditing) {
                if (cropView.cropImageView.currentScale > cropView.cropImageView.resetScale) {
                    cropView.cropImageView.zoomTo(cropView.cropImageView.resetScale)
                } else {
                    cropView.cropImageView.zoomTo(4f)
                }
            } else {
                if (controller.fragment.listControler.isScrolling()) {
                    return
                }
                controller.enterEditLayout()
                cropView.cropImageView.postDelayed({
                    cropView.cropImageView.zoomTo(4f)
                }, 100)
            }
        }

        /**
         * Passes the touch on to the edit view only in crop-edit mode. showEditPhoto first makes
         * that view visible with the photo loaded.
         */
        override fun onTouchForward(event: MotionEvent) {
            controller.showEditPhoto()
            if (controller.fragment.editMode) {
                (controller.rootView.findViewById<CropView>(R.id.editPhotoView)).onTouchEvent(event)
            }
        }

        /**
         * Clears the scale baseline on every release. If not blocked by scrolling, the speed
         * control or crop-edit mode, a release flips between the normal and enlarged layouts.
         */
        override fun onTouchRelease() {
            controller.baseScale = 0f
            if (controller.fragment.listControler.isScrolling() || controller.rootView.findViewById<SpeedControlerView>(R.id.speedView).visibility == View.VISIBLE) {
                return
            }

            if (controller.fragment.editMode) {
                return
            }

            if (controller.isEditing) {
                controller.exitEditLayout()
            } else {
                controller.enterEditLayout()
            }
        }

        /**
         * A gesture on the preview starts crop-edit mode only outside the enlarged layout, so the
         * two states are never entered together.
         */
        override fun onGestureStart() {
            if (controller.isEditing) {
                return
            }

            controller.setEditMode(true)
        }
    }

    /**
     * Listens on the preview view. It reapplies the saved crop after image loads and opens the
     * enlarged layout when a pinch changes the scale far enough.
     */
    class TransformImageCallback(private val cropView: CropView, private val controller: CropPreviewController): TransformImageView.SimpleTransformImageListener() {
        /**
         * Either the original url or editPath counts as the current photo. With a changed crop,
         * the current matrix is rebuilt for this view's bitmap size.
         */
        override fun onBitmapLoaded(s: String?) {
            if (s != null && (s == controller.fragment.photoItem?.url
                    || s == controller.fragment.photoItem?.editPath)) {
                controller.fragment.photoItem?.let {
                    it.cropInfo?.let { cropInfo ->
                        if (cropInfo.isChange) {
                            controller.rootView.findViewById<CropView>(R.id.previewPhotoView).cropImageView.imageMatrix =
                                    Matrix(cropInfo.getCurrentImageMatrix(cropView.cropImageView.bitmapWidth,
                                            cropView.cropImageView.bitmapHeight))
                        }
                    }
                }
            }
        }

        override fun onScaleChanged(scale: Float) {
            // For example, a first scale of 1.0 becomes the baseline, and a later 1.6 differs by
            // 0.6 > 0.5, which opens the enlarged layout. enterEditLayout resets baseScale to 0,
            // so the next event sets a new baseline. In the enlarged layout or crop-edit mode the
            // threshold is ignored.
            if (controller.baseScale == 0f) {
                controller.baseScale = scale
            } else if (abs(scale - controller.baseScale) > 0.5f) {
                if (controller.isEditing || controller.fragment.editMode) {
                    return
                }

                controller.enterEditLayout()
            }
        }
    }
}
