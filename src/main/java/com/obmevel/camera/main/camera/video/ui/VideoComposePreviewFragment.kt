/*
 * Runs the photo preview screen of a video compose flow: a large crop view shows the photo picked
 * in a bottom strip, and top buttons lead back, to the other page, or to export. onActivityCreated
 * takes the shared photo model from the host activity, attaches a presenter to it and builds four
 * controllers (speed, list, crop, menu), each given this fragment and the root view. An edit flag
 * gates every action that would leave or reload the page: while it is set, a confirm dialog runs
 * first and the action runs only on confirm. Photo edit events, the photo picker's result and
 * first-run preference flags update the same model and strip.
 */
package com.obmevel.camera.main.camera.video.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import androidx.constraintlayout.widget.Guideline
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bilibili.boxing.Boxing
import com.bilibili.boxing.BoxingMediaLoader
import com.bilibili.boxing.model.config.BoxingConfig
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.obmevel.basesdk.prefs.SharedPrefs
import com.obmevel.basesdk.util.ScreenUtils
import com.obmevel.baseui.animation.ViewAnimators
import com.obmevel.baseui.basecomponent.BaseFragment
import com.obmevel.baseui.dialog.ConfirmDialog
import com.obmevel.baseui.widget.FontTextView
import com.obmevel.camera.main.R
import com.obmevel.camera.main.camera.album.data.PhotoItem
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter
import com.obmevel.camera.main.camera.photoedit.event.PhotoEditEvent
import com.obmevel.camera.main.camera.photoedit.cropview.CropView
import com.obmevel.camera.main.camera.video.play.ComposePreviewPresenter
import com.obmevel.camera.main.camera.video.play.PreviewView
import com.obmevel.camera.main.camera.video.ui.view.CropPreviewController
import com.obmevel.camera.main.camera.video.ui.view.SpeedControlHelper
import com.obmevel.camera.main.camera.video.ui.view.VideoComposeListController
import com.obmevel.camera.main.camera.video.ui.view.VideoComposeMenuController
import com.obmevel.camera.main.camera.video.ui.view.ShadowController
import com.obmevel.camera.main.camera.video.videoexport.VideoExportPhotoHolder
import com.obmevel.camera.main.camera.video.viewmodel.VideoComposePhotoManager
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.mobile.config.BasicConfig

class VideoComposePreviewFragment : BaseFragment(), View.OnClickListener, PreviewView {

    /**
     * Request code passed to the photo picker; onActivityResult reloads the album only when the
     * result carries this same code.
     */
    private val requestCode = 2048
    /**
     * Copied from the model's album type in onActivityCreated; when it is 3 the strip items are 64
     * dp wide.
     */
    var mode: Int = 0
        private set

    lateinit var mPresenter: ComposePreviewPresenter
    lateinit var mComposeModel: VideoComposePhotoManager
    lateinit var mRootView: View
    /**
     * Public and read by the click handlers. While true, back, switch, export and the strip's
     * footer first ask for confirmation, and the OK button submits edits.
     */
    var editMode: Boolean = false
    lateinit var speedControler: SpeedControlHelper
    lateinit var listControler: VideoComposeListController
    lateinit var cropControler: CropPreviewController
    lateinit var menuControler: VideoComposeMenuController
    /**
     * Lazy, so the controller is built on its first access and not with the fragment.
     */
    val shadowController: ShadowController by lazy { ShadowController(this) }
    lateinit var mVibrator: Vibrator
    /**
     * The photo now in the large preview, with its strip position. Both are set only when a
     * different, non-null item is selected, and stay null and 0 until then.
     */
    var photoItem: PhotoItem? = null
    var currentIndex: Int = 0
    var videoDuration = -1L
        private set
    /**
     * Made once, then bound in onViewCreated and unbound in onDestroyView, so edit events reach
     * onPhotoEdited only while the view exists.
     */
    private var eventBinder8: PhotoEditEventBinder<VideoComposePreviewFragment>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Falls back to a bare View so mRootView is always assigned before the controllers use it.
        mRootView = inflater.inflate(R.layout.video_compose_preview_fragment, container, false) ?: View(activity)
        return mRootView
    }

    /**
     * The order matters. The model must come from the activity before the presenter is built on
     * it. setupGuidelines runs before the controllers are created, so the static sizes are already
     * updated. The vibrator is fetched last, so calling vibrate before this point throws because
     * the lateinit field is unset.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mComposeModel = (activity as VideoComposeActivity).getComposeModel()
        mPresenter = ComposePreviewPresenter(mComposeModel)
        mPresenter.attachView(this)
        videoDuration = mComposeModel.albumId
        mode = mComposeModel.albumType

        // Both branches write the shared static width, so each new instance resets the value that
        // an earlier instance left.
        if (mode == 3) {
            listItemWidth = ScreenUtils.dpToPx(64.0f, context).toInt()
        } else {
            listItemWidth = BasicConfig.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.video_compose_list_item_width)
        }

        requireView().findViewById<View>(R.id.topBackBtn).setOnClickListener(this)
        requireView().findViewById<View>(R.id.topSwitchBtn).setOnClickListener(this)
        requireView().findViewById<View>(R.id.topVideoPreviewTextView).setOnClickListener(this)
        requireView().findViewById<View>(R.id.topVideoPreviewBtn).setOnClickListener(this)
        requireView().findViewById<View>(R.id.editOkBtn).setOnClickListener(this)

        setupGuidelines()
        initSpeedControl()
        initListControl()
        initCropControl()
        initMenuControl()

        mVibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * The presenter is detached and the controllers' pending callbacks and hide timer are stopped
     * before the view is torn down, so none of them touches a destroyed view.
     */
    override fun onDestroyView() {
        mPresenter.detachView()
        listControler.removeScrollCallbacks()
        cropControler.clearListener()
        speedControler.cancelHide()
        super.onDestroyView()
        eventBinder8?.unBindEvent();
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Nothing happens when the fragment is hidden; the strip is measured again only when it
     * becomes visible.
     */
    fun refreshListWhenVisible(visible: Boolean) {
        if (visible) {
            listControler.measureRecycler()
        }
    }

    /**
     * Notched screens move the top guideline to 33 dp, and only on OPPO devices. Long screens
     * always move it to 20 dp. Both kinds put the bottom guideline 32 dp and the second guideline
     * 160 dp from the end, and add 32 dp to the strip's bottom padding. Other screens keep the
     * layout values, and the padding keeps whatever the static field already holds.
     */
    private fun setupGuidelines() {
        if (ScreenUtils.hasNotch(context)) {
            if ("OPPO" == Build.MANUFACTURER) {
                requireView().findViewById<Guideline>(R.id.guideline1).setGuidelineBegin(ScreenUtils.dpToPx(33.0f, context).toInt())
            }
            requireView().findViewById<Guideline>(R.id.guideline_bottom).setGuidelineEnd(ScreenUtils.dpToPx(32.0f, context).toInt())
            requireView().findViewById<Guideline>(R.id.guideline2).setGuidelineEnd(ScreenUtils.dpToPx(160.0f, context).toInt())
            listItemBottomPadding = BasicConfig.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.video_compose_list_item_bottom_padding) + ScreenUtils.dpToPx(32.0f, context).toInt()
        } else if (ScreenUtils.isLongScreen(context)) {
            requireView().findViewById<Guideline>(R.id.guideline1).setGuidelineBegin(ScreenUtils.dpToPx(20.0f, context).toInt())
            requireView().findViewById<Guideline>(R.id.guideline_bottom).setGuidelineEnd(ScreenUtils.dpToPx(32.0f, context).toInt())
            requireView().findViewById<Guideline>(R.id.guideline2).setGuidelineEnd(ScreenUtils.dpToPx(160.0f, context).toInt())
            listItemBottomPadding = BasicConfig.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.video_compose_list_item_bottom_padding) + ScreenUtils.dpToPx(32.0f, context).toInt()
        }

        requireView().findViewById<ImageView>(R.id.downloadBtn).setOnClickListener(this)
    }

    private fun initSpeedControl() {
        speedControler = SpeedControlHelper(this, mRootView)
        speedControler.init()
    }

    private fun initListControl() {
        listControler = VideoComposeListController(this, mRootView)
        listControler.setupView()
        // A tap on the item already shown does nothing. An item whose crop changed shows its
        // edited file, but only while edit mode is on; in every other case the thumbnail is shown.
        listControler.onItemSelected = { index, item ->
            if (item != null && photoItem != item) {
                photoItem = item
                currentIndex = index
                if (item.cropInfo.isChange && listControler.fragment.editMode) {
                    requireView().findViewById<CropView>(R.id.previewPhotoView).cropImageView.setImageURL(item.editPath, true, 0L)
                } else {
                    requireView().findViewById<CropView>(R.id.previewPhotoView).cropImageView.setImageURL(item.thumb, true, 0L)
                }
            }
        }
        // The strip's footer opens the picker. The reporter is called before any confirm dialog,
        // so the report is sent even if the user then cancels.
        listControler.onFootClick = {
            CaptureReporter.reportRecordResume()
            if (editMode) {
                showConfigDialog { openPhotoPicker() }
            } else {
                openPhotoPicker()
            }
        }
        // Cancelling an edit from the strip only resets that item's crop; the index is not used.
        listControler.onCancleEditPhoto = { item, index ->
            cropControler.resetItemCrop(item)
        }
    }

    private fun initCropControl() {
        cropControler = CropPreviewController(this, mRootView)
        cropControler.init()
    }

    private fun initMenuControl() {
        menuControler = VideoComposeMenuController(this, mRootView)
        menuControler.initMenuDialog()
    }

    /**
     * The picker's image loader is set again on every open, before the picker starts. It allows
     * several images, up to 100, and the result comes back through onActivityResult under this
     * fragment's request code.
     */
    private fun openPhotoPicker() {
        BoxingMediaLoader.getInstance().init(PicassoImageLoader())
        val config = BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(100)
        Boxing.of(config).withIntent(getContext(), VideoImportPhotoActivity::class.java).start(this, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker saved the chosen photos into the album: the album is read again and the
        // strip shows it (loadAlbum appends, so the lists are emptied first).
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            mComposeModel.photoItems.clear()
            mComposeModel.allPhotoItems.clear()
            mComposeModel.loadAlbum(mComposeModel.albumId)
            listControler.refreshAll()
        }
    }

    /**
     * Pending crop edits are reset before the strip's list goes into the shared export holder. The
     * holder is filled before the activity is asked to start the export.
     */
    private fun exportVideo() {
        cropControler.resetEditItems()
        VideoExportPhotoHolder.getInstance().setPhotos(listControler.photoList)
        (activity as VideoComposeActivity).startExport()
    }

    override fun showMessage(i: Int) {
        vibrate(i.toLong())
    }

    /**
     * The presenter's index is passed on as an insert at that strip position.
     */
    override fun selectPhoto(i: Int) {
        listControler.notifyItemAddedAt(i)
    }

    /**
     * Each of the four top views starts 50 dp above its place (negative y) and slides back to it
     * in 500 ms.
     */
    fun animateTopBarIn() {
        val top = ScreenUtils.dpToPx(-50.0f, context).toInt()
        ViewAnimators.translateToOrigin(requireView().findViewById(R.id.topBackBtn), 0, top, 500L)
        ViewAnimators.translateToOrigin(requireView().findViewById(R.id.topSwitchBtn), 0, top, 500L)
        ViewAnimators.translateToOrigin(requireView().findViewById(R.id.topVideoPreviewTextView), 0, top, 500L)
        ViewAnimators.translateToOrigin(requireView().findViewById(R.id.topVideoPreviewBtn), 0, top, 500L)
    }

    /**
     * Only the photo now in the preview is updated, matched by id. Its display paths and modify
     * time take the edited values, and its crop is reset, so the preview and strip show the new
     * file. With nothing selected, the event is dropped.
     */
    @BusEvent
    fun onPhotoEdited(event: PhotoEditEvent) {
        val photo = photoItem ?: return

        if (event.photoEntity.getId() == photo.getPhotoId()) {
            photo.showPath = event.photoEntity.getFilePath()
            photo.showThumbnail = event.photoEntity.getThumbnailPath()
            photo.getPhotoEntity().setModifyTimestamp(event.photoEntity.getModifyTimestamp())

            cropControler.resetItemCrop(photo)
            listControler.refreshAdapter()
        }
    }

    /**
     * A touch on the cover hides the guide and returns false, so the touch is not consumed and
     * goes on to other handlers. The back button is removed while the guide shows and returns in
     * hidePhotoImportGuide.
     */
    fun showPhotoImportGuide() {
        requireView().findViewById<View>(R.id.guide_photo_import_cover).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                hidePhotoImportGuide()
                return false
            }
        })
        requireView().findViewById<ImageView>(R.id.photo_import_guide_arrow).setVisibility(View.VISIBLE)
        requireView().findViewById<View>(R.id.guide_photo_import_cover).setVisibility(View.VISIBLE)
        requireView().findViewById<FontTextView>(R.id.guide_photo_import_txt).setVisibility(View.VISIBLE)
        requireView().findViewById<RelativeLayout>(R.id.photo_import_guide_button).setVisibility(View.VISIBLE)
        requireView().findViewById<Button>(R.id.backwardBtn).setVisibility(View.GONE)
    }

    fun hidePhotoImportGuide() {
        requireView().findViewById<RelativeLayout>(R.id.photo_import_guide_button).setVisibility(View.GONE)
        requireView().findViewById<ImageView>(R.id.photo_import_guide_arrow).setVisibility(View.GONE)
        requireView().findViewById<FontTextView>(R.id.guide_photo_import_txt).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.guide_photo_import_cover).setVisibility(View.GONE)
        requireView().findViewById<Button>(R.id.backwardBtn).setVisibility(View.VISIBLE)
    }

    /**
     * The back button is made visible again here by enabling it and restoring full opacity, not by
     * changing its visibility.
     */
    fun hideLongPressGuide() {
        requireView().findViewById<SVGAImageView>(R.id.guide_long_press_svga).setVisibility(View.GONE)
        requireView().findViewById<FontTextView>(R.id.guide_long_press_txt).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.guide_long_press_cover).setVisibility(View.GONE)
        requireView().findViewById<SVGAImageView>(R.id.guide_long_image).setVisibility(View.GONE)

        // 显示返回按钮
        val btnBackward = requireView().findViewById<Button>(R.id.backwardBtn)
        btnBackward.setEnabled(true)
        btnBackward.setAlpha(1.0f)
    }

    /**
     * The duration is in milliseconds, and this needs onActivityCreated to have run first.
     */
    fun vibrate(duration: Long) {
        mVibrator.vibrate(duration)
    }

    @SuppressLint("MissingPermission")
    override fun onClick(v: View) {
        if (v == requireView().findViewById<View>(R.id.topBackBtn)) {
            if (editMode) {
                showConfigDialog {
                    CaptureReporter.reportRecordError("0")
                    activity.finish()
                }
            } else {
                CaptureReporter.reportRecordError("0")
                activity.finish()
            }
            return;
        }
        if (v == requireView().findViewById<View>(R.id.topSwitchBtn)) {
            if (editMode) {
                showConfigDialog {
                    mPresenter.clearEditStates()
                    listControler.refreshAdapter()
                    cropControler.resetItemCrop(photoItem)
                    cropControler.setEditMode(false)
                    CaptureReporter.reportRecordFinish()
                    (activity as VideoComposeActivity).switchPage()
                }
            } else {
                CaptureReporter.reportRecordFinish()
                (activity as VideoComposeActivity).switchPage()
            }
            return;
        }
        if (v == requireView().findViewById<View>(R.id.topVideoPreviewBtn) || v == requireView().findViewById<View>(R.id.topVideoPreviewTextView)) {
            if (editMode) {
                showConfigDialog { exportVideo() }
            } else {
                exportVideo()
            }
            return
        }
        // Outside edit mode, a tap on OK has no effect.
        if (v == requireView().findViewById<Button>(R.id.editOkBtn)) {
            if (editMode) {
                cropControler.submitEditItems(listControler.photoList)
            }
            return
        }
        if (v == requireView().findViewById<ImageView>(R.id.downloadBtn)) {
            // The tap is ignored if no photo has been selected yet, because photoItem starts as null.
            photoItem?.let { mPresenter.saveToAlbum(it) }
        }
    }

    /**
     * Outside touches can't dismiss the dialog, and cancel does nothing, so configTodo runs only
     * on confirm. That makes every gated action a no-op unless the user confirms.
     */
    private fun showConfigDialog(configTodo: () -> Unit) {
        ConfirmDialog.Builder().canceledOnTouchOutside(false).title(context.getString(R.string.confirm_cancle_edit_album))
                .confirmText(context.getString(R.string.confirm_cancle_edit_confirm))
                .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                    override fun onConfirm() {
                        configTodo();
                    }
                }).cancelText(context.getString(R.string.confirm_cancle_edit_cancle))
                .cancelListener(object : ConfirmDialog.Builder.CancelListener() {
                    override fun onCancel() {
                    }
                })
                .build().showIn(this)
    }

    /**
     * On each resume the strip scrolls to its start and the top bar slides in again. The import
     * guide shows only while its preference is still true, which is also the default, and the flag
     * is then cleared, so the guide appears once.
     */
    override fun onResume() {
        super.onResume()
        cropControler.onPause()
        listControler.scrollToStart()
        speedControler.animateSpeedOnButtons()
        animateTopBarIn()
        if (SharedPrefs.getInstance().getBoolean("YOYI_APP_FIRST_TO_VIDEO_IMPORT_PHOTO", true)) {
            showPhotoImportGuide()
            SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_TO_VIDEO_IMPORT_PHOTO", false)
        }
        // With 16 or more photos outside a welcome album, the compose flag is cleared the first
        // time. For example, 20 photos in an album named otherwise sets it to false; 10 photos
        // leave it unchanged.
        if (mComposeModel.photoItems.size >= 16) {
            when {
                // welcome albums leave this flag untouched
                mComposeModel.albumEntity.name.orEmpty().contains(getString(R.string.record_album_welcome_to)) -> {
                }

                SharedPrefs.getInstance().getBoolean("YOYI_APP_FIRST_TO_VIDEO_COMPOSE", true) -> {
                    SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_TO_VIDEO_COMPOSE", false)
                }
            }
        }
        // This runs apart from the photo count. The first resume on a welcome album clears the
        // ignore-count flag and sets the return flag, and later resumes on it change nothing.
        if (mComposeModel.albumEntity.name.orEmpty().contains(getString(R.string.record_album_welcome_to)) && SharedPrefs.getInstance().getBoolean("YOYI_APP_FIRST_TO_VIDEO_COMPOSE_IGNORE_COUNT", true)) {
            SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_TO_VIDEO_COMPOSE_IGNORE_COUNT", false)
            SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_RETURN_FROM_VIDEO_COMPOSE", true)
        }
    }

    /**
     * The binder is created only if it is missing, so a view created again reuses the same binder
     * and binds it again.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        if(eventBinder8 == null){
            eventBinder8 = PhotoEditEventBinder<VideoComposePreviewFragment>();
        }
        eventBinder8?.bindEvent(this);
        super.onViewCreated(view, bundle)
    }

    /**
     * The sizes below are static. They are shared by every instance, and a value written by one
     * instance stays for the next.
     */
    companion object {
        val TAG = VideoComposePreviewFragment::class.java.simpleName

        var listItemHeight: Int = 0
        var listItemWidth: Int = 0
        val listItemCenterPadding: Int
        var listItemBottomPadding: Int = 0

        /**
         * These are read from resources in the application context once, when the companion is
         * first used. Later, only the width and bottom padding are overwritten by instances.
         */
        init {
            listItemHeight = BasicConfig.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.video_compose_list_item_height)
            listItemWidth = BasicConfig.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.video_compose_list_item_width)
            listItemCenterPadding = BasicConfig.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.video_compose_list_item_center_padding)
            listItemBottomPadding = BasicConfig.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.video_compose_list_item_bottom_padding)
        }

        /**
         * Per-second base of the speed steps: with no extra frames, a step of n photos a second
         * shows each photo 1000 / (1000 * n) s, so 1.0X (12) gives the export default of 0.083 s.
         */
        @JvmStatic
        fun getBaseFrames(): Int = 1000

        @JvmStatic
        fun getExtraFrames(): Int = 0

        fun newInstance(): VideoComposePreviewFragment {
            return VideoComposePreviewFragment()
        }
    }

    /**
     * Returning false leaves the touch unconsumed while the long-press guide is hidden.
     */
    internal class GuideTouchListener(private val fragment: VideoComposePreviewFragment) : View.OnTouchListener {

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            fragment.hideLongPressGuide()
            return false
        }
    }

    /**
     * After the animation parses, the image is set and the guide's image, text and cover are shown
     * before it starts playing. On a parse error nothing is shown, so the guide stays hidden.
     */
    class GuideSvgaListener(private val fragment: VideoComposePreviewFragment) : SVGAParser.ParseCallback {

        override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
            val drawable = SVGADrawable(svgaVideoEntity)
            fragment.requireView().findViewById<SVGAImageView>(R.id.guide_long_image).setImageDrawable(drawable)
            fragment.requireView().findViewById<SVGAImageView>(R.id.guide_long_image).setVisibility(View.VISIBLE)
            fragment.requireView().findViewById<FontTextView>(R.id.guide_long_press_txt).setVisibility(View.VISIBLE)
            fragment.requireView().findViewById<View>(R.id.guide_long_press_cover).setVisibility(View.VISIBLE)
            fragment.requireView().findViewById<SVGAImageView>(R.id.guide_long_image).setVisibility(View.VISIBLE)
            fragment.requireView().findViewById<SVGAImageView>(R.id.guide_long_image).startAnimation()
        }

        override fun onError() {}
    }
}
