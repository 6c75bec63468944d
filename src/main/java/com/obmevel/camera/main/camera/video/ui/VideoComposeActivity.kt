package com.obmevel.camera.main.camera.video.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obmevel.basesdk.RxBus
import com.obmevel.baseui.basecomponent.BaseActivity
import com.obmevel.baseui.dialog.ProgressLoadingDialog
import com.obmevel.camera.main.R
import com.obmevel.camera.main.camera.album.data.PhotoItem
import com.obmevel.camera.main.camera.video.ui.event.ActivityChannel
import com.obmevel.camera.main.camera.video.ui.event.ResultListener
import com.obmevel.camera.main.camera.video.videoexport.VideoExportConfig
import com.obmevel.camera.main.camera.video.videoexport.VideoExportPhotoHolder
import com.obmevel.camera.main.camera.video.viewmodel.VideoComposePhotoManager
import com.obmevel.camera.main.camera.video.viewmodel.VideoExportAndShareViewModel
import com.obmevel.camera.main.camera.video.viewmodel.VideoExportViewModelFactory
import com.obmevel.camera.main.edit.EditActivity
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * The compose screen of an album: the preview page (VideoComposePreviewFragment: the photo strip,
 * speed, crop and export) over the photo grid page (VideoComposePhotoListFragment). Exporting
 * writes the video from the photos handed to VideoExportPhotoHolder and opens the video editor on
 * it.
 */
class VideoComposeActivity : BaseActivity() {

    /**
     * The lookups run in the constructor, so it must be built after setContentView. A missing id
     * throws, because the fields are non-null.
     */
    class ViewHolder(activity: Activity) {
        @JvmField
        val rootLayout: FrameLayout = activity.findViewById(R.id.composeRoot)
        @JvmField
        val previewLayout: FrameLayout = activity.findViewById(R.id.composePreviewLayout)
        @JvmField
        val listLayout: ViewGroup = activity.findViewById(R.id.composeListLayout)
    }

    @JvmField
    var viewHolder: ViewHolder? = null

    private val composeModel = VideoComposePhotoManager()
    private var previewFragment: VideoComposePreviewFragment? = null
    private var listFragment: VideoComposePhotoListFragment? = null
    private var exportViewModel: VideoExportAndShareViewModel? = null
    private var loadingDialog: ProgressLoadingDialog? = null
    private var photoClickDisposable: Disposable? = null

    /** True while the photo grid page is shown. */
    var isListPage = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_compose_video)
        viewHolder = ViewHolder(this)

        // A missing extra gives -1, which is passed to loadAlbum as it is.
        val albumId = intent.getLongExtra(EXTRA_ALBUM_ID, -1L)
        composeModel.loadAlbum(albumId)
        // A chosen set of photos narrows the displayed list; the album's other photos stay in
        // allPhotoItems.
        val chosen = intent.getParcelableArrayListExtra<PhotoItem>(EXTRA_PHOTOS)
        // A missing or empty list keeps every photo of the album. Matching is by photoId, so
        // duplicates collapse and album order is kept.
        if (chosen != null && chosen.isNotEmpty()) {
            val ids = chosen.map { it.photoId }.toSet()
            composeModel.photoItems.retainAll { ids.contains(it.photoId) }
        }

        val preview = VideoComposePreviewFragment.newInstance()
        val list = VideoComposePhotoListFragment.newInstance(composeModel.albumType, albumId)
        // Both pages share this model, so a change made on the grid shows in the preview strip.
        list.setViewModel(composeModel)
        previewFragment = preview
        listFragment = list
        // commitNow adds the preview fragment before the post below can run.
        supportFragmentManager.beginTransaction()
                .add(R.id.composePreviewLayout, preview, VideoComposePreviewFragment.TAG)
                .commitNow()
        // The screen opens on the preview page: its strip takes its list once it is laid out.
        viewHolder?.previewLayout?.post { preview.refreshListWhenVisible(true) }

        // The empty error handler keeps stream errors away from RxJava's global error handler. The
        // subscription still ends on an error.
        photoClickDisposable = RxBus.getDefault().observe(PhotoClickEvent::class.java)
                .subscribe({ event ->
                    if (event.albumId == composeModel.albumId) {
                        openPhoto(event.photoItem, null)
                    }
                }, { })
    }

    override fun onDestroy() {
        // A running export is cancelled, so it stops writing once the screen is gone.
        photoClickDisposable?.dispose()
        exportViewModel?.cancel()
        super.onDestroy()
    }

    fun getComposeModel(): VideoComposePhotoManager = composeModel

    /** Switches between the preview page and the photo grid page. */
    fun switchPage() {
        if (isListPage) {
            showPreviewPage()
        } else {
            showListPage()
        }
    }

    private fun showListPage() {
        val list = listFragment ?: return
        val holder = viewHolder ?: return
        // The grid fragment is added on its first showing only. After that the pages switch by
        // visibility.
        if (!list.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.composeListLayout, list).commitNow()
        }
        holder.listLayout.visibility = View.VISIBLE
        // Invisible rather than gone: the grid page sizes itself to the preview's laid-out height.
        holder.previewLayout.visibility = View.INVISIBLE
        isListPage = true
    }

    private fun showPreviewPage() {
        val holder = viewHolder ?: return
        holder.previewLayout.visibility = View.VISIBLE
        holder.listLayout.visibility = View.GONE
        isListPage = false
        // The strip is rebuilt on every return, since the grid page may have changed the photos.
        previewFragment?.refreshListWhenVisible(true)
    }

    /**
     * Opens a photo in the preview page: the grid page closes and the strip scrolls to the photo;
     * with no photo the preview page is shown as it was.
     */
    fun openPhoto(photoItem: PhotoItem?, view: View?) {
        showPreviewPage()
        val preview = previewFragment ?: return
        // The strip's controller needs the fragment's view, so the scroll is skipped until that
        // exists.
        if (photoItem != null && preview.isAdded && preview.view != null) {
            preview.listControler.scrollToItem(photoItem)
        }
    }

    /** Plays the photos of the grid page (already in VideoExportPhotoHolder) as a video. */
    fun startPreview() {
        startExport()
    }

    /** The grid page deleted photos: the preview strip shows the remaining ones. */
    fun onPhotosDeleted() {
        val preview = previewFragment ?: return
        if (preview.isAdded && preview.view != null) {
            preview.listControler.refreshAll()
        }
    }

    /**
     * Exports the photos in VideoExportPhotoHolder into a video, each shown for the time of the
     * chosen speed, then opens the video editor on it.
     */
    fun startExport() {
        // The holder's list is copied, so this export and the editor extras see one fixed set. A
        // null list counts as empty.
        val photos = ArrayList(VideoExportPhotoHolder.getInstance().getPhotoEntities() ?: emptyList())
        if (photos.isEmpty()) {
            return
        }
        // The speed control is read only while the preview's view exists. Otherwise the default
        // photo time is used.
        val imageTime = previewFragment?.let {
            if (it.isAdded && it.view != null) it.speedControler.currentImageExportTime else null
        } ?: VideoExportConfig.DEFAULT_IMAGE_EXPOSE_TIME
        val config = VideoExportConfig(imageExportTime = imageTime)
        // One view model per export setting, since the factory fixes the config of its manager.
        val model = ViewModelProvider(this, VideoExportViewModelFactory.createFactory(application, config))
                .get("export:$imageTime", VideoExportAndShareViewModel::class.java)
        exportViewModel = model
        // Old observers from an earlier export are removed, so results do not stack and open the
        // editor twice.
        model.exportedPath.removeObservers(this)
        model.progress.removeObservers(this)
        model.exportError.removeObservers(this)
        showExportLoading()
        model.exportedPath.observe(this, Observer { path ->
            if (path != null) {
                // The path is cleared before use, because LiveData replays its last value to new
                // observers. Without this, a later export would reopen the old file.
                model.exportedPath.value = null
                // The list was checked to be non-empty above, so first() has a photo for the
                // cover.
                openEditor(path, photos.first().filePath, imageTime, photos.size)
            }
        })
        model.progress.observe(this, Observer { progress ->
            if (progress != null) loadingDialog?.setProgress(progress)
        })
        model.exportError.observe(this, Observer { error ->
            if (error != null) {
                model.exportError.value = null
                dismissExportLoading()
                showToast(R.string.save_fail)
            }
        })
        // The model ignores this while its earlier export still runs.
        model.export(photos, newVideoPath())
    }

    private fun newVideoPath(): String {
        // The file name carries the current time in milliseconds, under yoyi/video on external
        // storage.
        val dir = File(Environment.getExternalStorageDirectory(), "yoyi/video")
        return File(dir, "compose_${System.currentTimeMillis()}.mp4").absolutePath
    }

    /**
     * Opens the Flutter video editor on the exported video; the loading dialog stays until the
     * editor reports (api_prepared) that it is ready.
     */
    private fun openEditor(videoPath: String, coverPath: String?, imageTime: Float, photoCount: Int) {
        // The editor's reply is handled on the main thread, where the dialog can be dismissed.
        val channel = ActivityChannel(Handler(Looper.getMainLooper()))
        channel.setListener(object : ResultListener {
            override fun onResult(resultCode: Int, resultData: Bundle?) {
                // Any result closes the dialog, whatever its code.
                dismissExportLoading()
            }
        })
        val intent = Intent(this, EditActivity::class.java)
        intent.putExtra("video_path", videoPath)
        if (coverPath != null) {
            intent.putExtra("cover_path", coverPath)
        }
        intent.putExtra("album_id", composeModel.albumId)
        // The editor takes the time each photo is shown in milliseconds (83 at 1.0X).
        intent.putExtra("frame_slice", imageTime * 1000f)
        intent.putExtra("photo_count", photoCount)
        intent.putExtra("channel_callback", channel)
        startActivity(intent)
    }

    private fun showExportLoading() {
        // At most one dialog exists. A second export keeps the one already shown.
        if (loadingDialog != null) {
            return
        }
        loadingDialog = ProgressLoadingDialog.Builder().text(getString(R.string.edit_photo_exporting))
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .showPreogress(true)
                .build()
        loadingDialog?.showIn(this)
    }

    private fun dismissExportLoading() {
        // State loss is allowed because the editor's reply can arrive after the activity's state
        // is saved.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    companion object {
        const val EXTRA_ALBUM_ID = "video_compose_album_id"
        const val EXTRA_PHOTOS = "video_compose_photos"

        /** Composes the given photos of the album (all of its photos when the list is empty). */
        fun launch(activity: Activity?, photos: List<PhotoItem>?, albumId: Long) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, VideoComposeActivity::class.java)
            intent.putExtra(EXTRA_ALBUM_ID, albumId)
            // With null, no extra is sent and the screen composes the whole album.
            if (photos != null) {
                intent.putParcelableArrayListExtra(EXTRA_PHOTOS, ArrayList(photos))
            }
            activity.startActivity(intent)
        }

        /**
         * Composes every photo of the album; with a shared view the screen opens with a shared
         * element transition from it.
         */
        fun launchForAlbum(activity: Activity?, albumId: Long, sharedView: View?, sharedName: String?) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, VideoComposeActivity::class.java)
            intent.putExtra(EXTRA_ALBUM_ID, albumId)
            if (sharedView != null && sharedName != null) {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, sharedName)
                activity.startActivity(intent, options.toBundle())
            } else {
                activity.startActivity(intent)
            }
        }

        /** Opened from the camera's thumbnail, which grows into the compose screen. */
        fun start(activity: Activity?, albumId: Long, sharedView: View?, sharedName: String?) {
            launchForAlbum(activity, albumId, sharedView, sharedName)
        }
    }
}
