/*
 * Shows locally stored videos in a full-screen dialog that can be dismissed by pulling it down,
 * with a horizontal one-item pager over a single VideoView. In onActivityCreated, the retriever
 * and presenter are created first; then the listeners are wired, the selection is restored into
 * the view model, and the pager is built. The view model's LiveData drive the screen: currentVideo
 * loads a file into the VideoView and resets progress, and videoList feeds the presenter and
 * scrolls the pager to the selection. A tap on playLayout toggles playback and starts or stops a
 * handler ticker that refreshes the time label. Cover visibility and a ToggleState event on RxBus
 * follow the play state.
 */
package com.obmevel.camera.main.camera.video.ui

import android.app.Dialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import com.obmevel.basesdk.RxBus
import com.obmevel.baseui.animation.ToastHelper
import com.obmevel.baseui.basecomponent.BaseActivity
import com.obmevel.baseui.component.BasePopupComponent
import com.obmevel.baseui.dialog.ConfirmDialog
import com.obmevel.baseui.widget.FontTextView
import com.obmevel.baseui.widget.PullDownConstraintLayout
import com.obmevel.camera.entity.VideoEntity
import com.obmevel.camera.main.R
import com.obmevel.camera.main.camera.video.item.VideoPlayItemView
import com.obmevel.camera.main.camera.video.play.VideoPlayListView
import com.obmevel.camera.main.camera.video.play.VideoPlayPresenter
import com.obmevel.camera.main.camera.video.toggle.ToggleState
import com.obmevel.camera.main.camera.video.viewmodel.VideoPlayingViewModel
import com.obmevel.camera.main.camera.video.viewmodel.VideoPlayingViewModelFactory
import com.yy.mobile.util.log.MLog
import java.io.File
import java.util.Formatter
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import yang.brickfw.BrickInfo
import yang.brickfw.BrickRecyclerView
import yang.brickfw.OnBrickItemClick

/**
 * 视频播放页面
 */
class VideoPlayingFragment : BasePopupComponent(), View.OnClickListener, VideoPlayListView {

    /**
     * Inflated root; its pull-down listener moves it down and dismisses the dialog once it is
     * pulled fully.
     */
    private lateinit var rootView: PullDownConstraintLayout

    /**
     * Created in onActivityCreated and pointed at each existing file that currentVideo emits.
     */
    private lateinit var metadataRetriever: MediaMetadataRetriever

    /**
     * Index of the first visible pager item, recorded each time scrolling settles.
     */
    private var currentPosition = 0

    /**
     * True when the latest scroll step had dx > 0, otherwise false; read when scrolling settles to
     * pick which end shows the end-of-list toast.
     */
    private var hasMore = false

    /**
     * Lets only the first videoList emission simulate a play tap; it is cleared right after, so
     * later emissions don't start playback.
     */
    private var autoPlay = true

    /**
     * Main-looper handler for the progress ticker and delayed dismissal; the ticker stops only
     * when progressRunnable is removed from it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reposts itself every 100 ms until removed. The same lazily built instance must be passed to
     * post and removeCallbacks, or removal would miss it; NONE mode relies on main-thread-only
     * access.
     */
    private val progressRunnable: Runnable by lazy(LazyThreadSafetyMode.NONE) {
        object : Runnable {
            override fun run() {
                this@VideoPlayingFragment.setProgress()
                handler.postDelayed(this, 100)
            }
        }
    }

    /**
     * Backing buffer of formatter; formatTime clears it before each format so only the latest
     * string is returned.
     */
    private val formatBuilder = StringBuilder()
    private val formatter: Formatter by lazy(LazyThreadSafetyMode.NONE) {
        Formatter(formatBuilder, Locale.getDefault())
    }

    private lateinit var videoPresenter: VideoPlayPresenter

    private lateinit var pagerSnapHelper: PagerSnapHelper

    private lateinit var videoModel: VideoPlayingViewModel

    companion object {

        val TAG = VideoPlayingFragment::class.java.simpleName

        private const val ARGUMENT_VIDEO_ID = "ARGUMENT_VIDEO_ID"
        private const val ARGUMENT_ALBUM_ID = "ARGUMENT_ALBUM_ID"

        @JvmOverloads
        fun newInstance(videoId: Long, albumId: Long = -1L): VideoPlayingFragment {
            return VideoPlayingFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARGUMENT_VIDEO_ID, videoId)
                    putLong(ARGUMENT_ALBUM_ID, albumId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout root must be a PullDownConstraintLayout, otherwise this cast throws.
        rootView = inflater.inflate(R.layout.yoyi_video_detail_fragment, container, false) as PullDownConstraintLayout
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: initFromArguments' observers use the retriever and presenter, and
        // setupRecyclerView asks the presenter for its brick list.
        metadataRetriever = MediaMetadataRetriever()
        videoPresenter = VideoPlayPresenter()
        videoPresenter.attachView(this)
        setupViews()
        initFromArguments(savedInstanceState)
        setupRecyclerView()
    }

    override fun onStart() {
        super.onStart()
        // Undoes the FLAG_NOT_FOCUSABLE set in onCreateDialog, so the window can take focus and
        // receive key input once started.
        if (dialog != null && dialog.window != null) {
            dialog.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the video currently shown, not the one first passed in; initFromArguments prefers
        // this bundle, so a recreated fragment reopens at the same video.
        outState.putLong(ARGUMENT_VIDEO_ID, videoModel.currentVideoId)
        outState.putLong(ARGUMENT_ALBUM_ID, videoModel.albumId)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            try {
                // The safe cast gives null for other activity types, so hideSystemUi is simply
                // skipped; any exception it throws is logged.
                val activity = ( activity as? BaseActivity)
                activity?.hideSystemUi()
            } catch (e: Exception) {
                e.printStackTrace()
                MLog.error(TAG, "onResume ClassCastException", e)
            }
        }
        setFullScreen()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val w = dialog.window!!
        w.setWindowAnimations(R.style.DialogAnimation)
        w.setBackgroundDrawableResource(R.color.transparent)
        w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The window starts unfocusable; onStart clears the flag.
        w.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        setFullScreen()
        return dialog
    }

    override fun onPause() {
        super.onPause()
        // Also resets the play icons and stops the ticker if a video was playing.
        pauseIfPlaying()
    }

    override fun onDestroyView() {
        // The ticker's setProgress reads views, so it is stopped before the view hierarchy is torn
        // down.
        handler.removeCallbacks(progressRunnable)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onActivityCreated.
        videoPresenter.detachView()
    }

    private fun setupViews() {
        // All six views share onClick, which tells them apart by identity.
        arrayOf(R.id.backBtn.find<View>(), R.id.adjustBtn.find<View>(), R.id.shareBtn.find<View>(), R.id.deleteBtn.find<View>(),
                R.id.downloadBtn.find<View>(), R.id.playLayout.find<View>()).forEach {
            it.setOnClickListener(this)
        }
        val videoView = R.id.videoView.find<VideoView>()
        // On completion it rewinds to 0, refreshes the label and starts again, so a clip loops.
        videoView.setOnCompletionListener { player ->
            player.seekTo(0)
            setProgress()
            startPlayback()
        }
        videoView.setOnPreparedListener(PreparedFrameShower)
        // Every touch is consumed; on ACTION_UP it only syncs the icons to the real playing state,
        // without toggling playback.
        videoView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                MLog.debug(TAG, "videoView.setOnTouchListener")
                setPlayControls(R.id.videoView.find<VideoView>().isPlaying)
            }
            true
        }
        // Back is acted on only at ACTION_UP, and consumed there; ACTION_DOWN and other keys
        // return false and pass through.
        dialog.setOnKeyListener { _, keyCode, event ->
            when {
                keyCode == KeyEvent.KEYCODE_BACK -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        dismissAfterDelay()
                        true
                    } else false
                }
                else -> false
            }
        }
        rootView.setOnPullDownloadListener(object : PullDownConstraintLayout.PullDownListener {
            override fun onPullDown(f: Float) {
                // Example: f = 0.5 on a 2000 px tall root shifts it down 1000 px; once f exceeds
                // 0.999 the dialog is dismissed.
                rootView.translationY = rootView.measuredHeight * f
                if (f > 0.999f) {
                    dismissDialog()
                }
            }
        })
    }

    private fun initFromArguments(savedInstanceState: Bundle?) {
        // Saved state wins over the arguments; if both are null the !! throws.
        val arguments: Bundle = savedInstanceState ?: this.arguments!!
        val videoId = arguments.getLong(ARGUMENT_VIDEO_ID, -1L)
        val albumId = arguments.getLong(ARGUMENT_ALBUM_ID, -1L)
        videoModel = obtainViewModel()
        // -1 marks a missing id, so the view model's selection is left untouched.
        if (videoId != -1L) {
            videoModel.setSelection(videoId, albumId)
        }
        videoModel.currentVideo.observe(this, object : Observer<VideoEntity> {
            override fun onChanged(t: VideoEntity?) {
                if (t == null) {
                    dismissAfterDelay()
                    return
                }
                // Each emission first shows the cover and posts a not-playing ToggleState, even if
                // the file turns out to be missing.
                this@VideoPlayingFragment.updateCoverAndPlayState(false)
                // If the file is gone, no source change happens and the VideoView keeps its
                // previous clip, but the icons still reset to paused.
                if (File(t.filePath).exists()) {
                    metadataRetriever.setDataSource(t.filePath)
                    // Stop, swap the URI, stop the ticker, rewind and refresh the label, so the
                    // new clip starts from zero with no stale ticking.
                    R.id.videoView.find<VideoView>().stopPlayback()
                    R.id.videoView.find<VideoView>().setVideoURI(Uri.fromFile(File(t.filePath)))
                    handler.removeCallbacks(progressRunnable)
                    R.id.videoView.find<VideoView>().seekTo(0)
                    setProgress()
                }
                MLog.debug(TAG, "videoEntityLiveData.observe")
                this@VideoPlayingFragment.setPlayControls(false)
            }
        })
        videoModel.playable.observe(this, SaveResultObserver)
        videoModel.videoList.observe(this, object : Observer<List<VideoEntity>> {
            override fun onChanged(t: List<VideoEntity>?) {
                videoPresenter.setVideos(t)
                // Scrolls to the entry whose id matches currentVideoId; with no match the pager
                // stays put, and a null list makes !! throw.
                t!!.forEachIndexed { index, videoEntity ->
                    if (videoEntity.id == this@VideoPlayingFragment.videoModel.currentVideoId) {
                        R.id.videoRecyclerView.find<BrickRecyclerView>().scrollToPosition(index)
                    }
                }
                if (this@VideoPlayingFragment.autoPlay) {
                    // trigger play
                    R.id.videoView.find<VideoView>().postDelayed(object : Runnable{
                        override fun run() {
                            // Simulating the play tap runs onClick's play branch, which also
                            // starts the ticker.
                            R.id.playLayout.find<FrameLayout>().callOnClick()
                        }
                    }, 300)
                    this@VideoPlayingFragment.autoPlay = false
                }
            }
        })
        videoModel.loadExistingVideos()
        // videoList is read right after loading: an empty list dismisses with a file-not-found
        // toast, and a null value makes !! throw.
        if (videoModel.videoList.value!!.size <= 0) {
            dismissAllowingStateLoss()
            ToastHelper.showResource(R.string.file_not_exist)
        }
    }

    private fun setupRecyclerView() {
        R.id.videoRecyclerView.find<BrickRecyclerView>().setOrientation(LinearLayout.HORIZONTAL)
        R.id.videoRecyclerView.find<BrickRecyclerView>().setNormalLayout(context, 1)
        R.id.videoRecyclerView.find<BrickRecyclerView>().setBrickList(videoPresenter.buildBrickList())
        R.id.videoRecyclerView.find<BrickRecyclerView>().eventHandler = this
        // This manager replaces the one from setNormalLayout and is the one queried for positions
        // in the scroll listener.
        val linearLayoutManager = LinearLayoutManager(context).also { it.setOrientation(LinearLayoutManager.HORIZONTAL) }
        R.id.videoRecyclerView.find<BrickRecyclerView>().layoutManager = linearLayoutManager
        // 自动对齐
        pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(R.id.videoRecyclerView.find<BrickRecyclerView>())
        // 滑动事件
        R.id.videoRecyclerView.find<BrickRecyclerView>().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a settled scroll changes the selection; positions passed mid-scroll are
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = linearLayoutManager.findFirstVisibleItemPosition()
                    currentPosition = position
                    videoModel.selectVideoAt(position)
                    // With 5 items: settling on index 0 after a step with dx <= 0 toasts, as does
                    // settling on index 4 after dx > 0.
                    if (position == 0 && !hasMore) {
                        ToastHelper.showLong("没有更多了")
                    }
                    if (position == linearLayoutManager.itemCount - 1 && hasMore) {
                        ToastHelper.showLong("没有更多了")
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any scroll step covers the video and posts a not-playing state; steps over 5 px
                // also pause it.
                R.id.coverView.find<View>().visibility = View.VISIBLE
                this@VideoPlayingFragment.updateCoverAndPlayState(false)
                if (abs(dx) > 5) {
                    pausePlayback()
                }
                hasMore = dx > 0
            }
        })
    }

    @OnBrickItemClick("VIDEO_PLAY_ITEM_TYPE")
    fun onVideoItemClick(brickInfo: BrickInfo, itemView: VideoPlayItemView) {
        // The back button's visibility decides the toggle, and the four toolbar buttons always
        // switch together.
        if (R.id.backBtn.find<View>().visibility == View.VISIBLE) {
            R.id.backBtn.find<View>().visibility = View.INVISIBLE
            R.id.shareBtn.find<View>().visibility = View.INVISIBLE
            R.id.deleteBtn.find<View>().visibility = View.INVISIBLE
            R.id.downloadBtn.find<View>().visibility = View.INVISIBLE
        } else {
            R.id.backBtn.find<View>().visibility = View.VISIBLE
            R.id.shareBtn.find<View>().visibility = View.VISIBLE
            R.id.deleteBtn.find<View>().visibility = View.VISIBLE
            R.id.downloadBtn.find<View>().visibility = View.VISIBLE
        }
    }

    override fun showBricks(list: List<BrickInfo>?) {
        // Presenter callback that replaces the pager's bricks.
        R.id.videoRecyclerView.find<BrickRecyclerView>().setBrickList(list)
    }

    private fun obtainViewModel(): VideoPlayingViewModel {
        // ViewModelProvider(this) scopes the model to this fragment, so it outlives configuration
        // changes; the factory takes the application.
        return ViewModelProvider(this, VideoPlayingViewModelFactory.getInstance(activity!!.application)).get(VideoPlayingViewModel::class.java)
    }

    override fun onClick(v: View?) {
        when {
            v === R.id.backBtn.find<View>() -> dismissAfterDelay()
            v === R.id.adjustBtn.find<View>() -> {

            }
            v === R.id.shareBtn.find<View>() -> shareVideo()
            v === R.id.deleteBtn.find<View>() -> confirmDeleteVideo()
            v === R.id.downloadBtn.find<View>() -> videoModel.removeCurrentVideo()
            v === R.id.playLayout.find<View>() -> {
                // Playing: show paused icons, pause and stop the ticker. Otherwise: show playing
                // icons, start and post the ticker to run at once.
                MLog.debug(TAG, "playBtnBackground.onClick playing=${R.id.videoView.find<VideoView>().isPlaying}")
                when {
                    R.id.videoView.find<VideoView>().isPlaying -> {
                        setPlayControls(false)
                        pausePlayback()
                        handler.removeCallbacks(progressRunnable)
                    }
                    else -> {
                        setPlayControls(true)
                        startPlayback()
                        handler.post(progressRunnable)
                    }
                }
            }
        }
    }

    private fun startPlayback() {
        // The cover is hidden and ToggleState(true) posted before start is called.
        updateCoverAndPlayState(true)
        R.id.videoView.find<VideoView>().start()
    }

    private fun pauseIfPlaying() {
        when {
            R.id.videoView.find<VideoView>().isPlaying -> {
                setPlayControls(false)
                pausePlayback()
                handler.removeCallbacks(progressRunnable)
            }
        }
    }

    private fun pausePlayback() {
        when {
            // Pause is only issued while a video is playing.
            !R.id.videoView.find<VideoView>().isPlaying -> return
        }
        R.id.videoView.find<VideoView>().pause()
    }

    private fun setPlayControls(play: Boolean, showHide: Boolean = true) {
        // play = true shows pauseBtn and hides playingBtn; false removes pauseBtn from layout
        // (GONE) and shows playingBtn.
        if (play) {
            R.id.pauseBtn.find<ImageView>().visibility = View.VISIBLE
            R.id.playingBtn.find<FontTextView>().visibility = View.INVISIBLE
        } else {
            R.id.pauseBtn.find<ImageView>().visibility = View.GONE
            R.id.playingBtn.find<FontTextView>().visibility = View.VISIBLE
        }
    }

    private fun updateCoverAndPlayState(isPlaying: Boolean) {
        if (isPlaying) {
            R.id.coverView.find<View>().visibility = View.INVISIBLE
        } else {
            R.id.coverView.find<View>().visibility = View.VISIBLE
        }
        // Posted on every call, even when the state has not changed.
        RxBus.getDefault().post(ToggleState(isPlaying))
    }

    private fun confirmDeleteVideo() {
        // Playback is paused before the prompt; deletion happens only on confirm, and no cancel
        // listener is passed.
        pauseIfPlaying()
        showConfirmDialog(getString(R.string.confirm_delete_video_msg),
                getString(R.string.delete_confirm),
                getString(R.string.delete_cancel),
                object : ConfirmDialog.Builder.ConfirmListener() {
                    override fun onConfirm() {
                        this@VideoPlayingFragment.deleteVideo()
                    }
                }, null)
    }

    private fun deleteVideo() {
        videoModel.deleteCurrentVideo()
    }

    private fun shareVideo() {
        // A null or empty path, or a missing file, leads to the not-found toast instead of
        // sharing.
        val filePath = videoModel.currentVideo.value?.filePath
        if (!TextUtils.isEmpty(filePath) && File(filePath!!).exists()) {
            val uri = Uri.fromFile(File(filePath))
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "video/*"
            val intent4 = Intent.createChooser(intent, getString(R.string.share_img_to))
            activity?.startActivity(intent4)
        } else {
            ToastHelper.showResource(R.string.share_file_not_exist)
        }
    }

    private fun dismissAfterDelay(offset: Long = 0L) {
        // The video is hidden and the background cleared first; dismissal is always posted, so
        // even a 0 ms offset runs on a later handler turn, not inline.
        R.id.videoView.find<VideoView>().visibility = View.GONE
        rootView.setBackgroundColor(Color.TRANSPARENT)
        handler.postDelayed(object : Runnable {
            override fun run() {
                this@VideoPlayingFragment.dismissDialog()
            }
        }, offset)
    }

    private fun setProgress(): Int {
        var position = 0
        when {
            // Returns 0 without touching the label once the activity is gone or destroyed, or when
            // find yields null because the fragment has no view.
            activity == null || activity!!.isDestroyed ||
                    R.id.videoView.find<VideoView?>() == null -> {
                MLog.debug("PlayProgress", "setProgress = return 0")
            }
            else -> {
                // Current playback position in milliseconds.
                position = R.id.videoView.find<VideoView>().currentPosition
                MLog.debug("PlayProgress", "setProgress = ${formatTime(position)}")
                R.id.playingTimeText.find<FontTextView>().text = formatTime(position)
            }
        }
        return position
    }

    private fun formatTime(time: Int): String {
        // Examples: 3725000 ms gives 3725 s, then 1 h, 125 s, then 2 min, 5 s, so 1:02:05"; 65000
        // ms gives 01:05"; 4500 ms gives 4.5" with one decimal in the default locale.
        var second = time / 1000
        val hours = second / 3600
        second %= 3600
        val minutes = second / 60
        second %= 60
        val frmtString: String
        // The formatter appends to formatBuilder, so without this reset each result would carry
        // all earlier ones.
        formatBuilder.setLength(0)
        frmtString = when {
            hours > 0 -> formatter.format("%d:%02d:%02d\"", hours, minutes, second).toString()
            minutes > 0 -> formatter.format("%02d:%02d\"", minutes, second).toString()
            else -> formatter.format("%.1f\"", time / 1000f).toString()
        }
        return frmtString
    }

    // Looks up a view of the inflated layout by id; yields null while the fragment has no view
    @Suppress("UNCHECKED_CAST")
    private fun <T : View?> Int.find(): T {
        val found: View? = view?.findViewById(this)
        // The cast is unchecked, so a wrong T fails only where the result is used.
        return found as T
    }

}
