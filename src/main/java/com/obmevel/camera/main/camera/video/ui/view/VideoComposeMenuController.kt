package com.obmevel.camera.main.camera.video.ui.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout

import com.obmevel.baseui.animation.ToastHelper
import com.obmevel.baseui.dialog.ConfirmDialog
import com.obmevel.baseui.widget.RingTextView
import com.obmevel.camera.main.R
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter
import com.obmevel.camera.main.camera.photoedit.PhotoEditActivity
import com.obmevel.camera.main.camera.video.ui.VideoComposePreviewFragment

import java.io.File

/**
 * @desc <p>视频合成预览页的菜单弹窗控制</p>
 */
class VideoComposeMenuController(val fragment: VideoComposePreviewFragment, private val rootView: View) {

    var menuShown = false
    /**
     * initMenuDialog must run before showMenu, because this field is lateinit and showMenu reads
     * it.
     */
    lateinit var menuDialog: MenuDialog


    /**
     * 初始化弹窗
     */
    fun initMenuDialog() {
        menuDialog = MenuDialog.newInstance()
        menuDialog.setDismissListener(object : MenuDialog.MenuListener {
            override fun onMenuDismissed() {
                menuShown = false
                // Stops early if the view is gone, so the controls below are left as they are.
                fragment.findViewById<RelativeLayout>(R.id.selectedBg) ?: return
                fragment.findViewById<RelativeLayout>(R.id.selectedBg)?.visibility = View.VISIBLE
                fragment.findViewById<Button>(R.id.backwardBtn)?.visibility = View.VISIBLE
                fragment.findViewById<RingTextView>(R.id.playSpeed)?.visibility = View.VISIBLE
                fragment.findViewById<Button>(R.id.forewardBtn)?.visibility = View.VISIBLE
            }

            override fun onAdjust() {
                val photoEntity = fragment.getPhotoItem()?.photoEntity
                val intent = Intent()
                intent.putExtra("photo_entity", photoEntity)
                intent.putExtra("SHOW_SHAPE_TAB", false)
                intent.putExtra("ASPECT_RATIO", fragment.mode)
                // The video duration is sent under the ALBUM_ID key, so the receiving screen must
                // read it from there.
                intent.putExtra("ALBUM_ID", fragment.videoDuration)
                intent.setClass(fragment.context, PhotoEditActivity::class.java)
                fragment.startActivity(intent)
            }

            override fun onShadow() {
                fragment.getPhotoItem()?.let { it ->
                    fragment.dismissLoading().toggleAfterimage(it)
                    // The photo's afterimage state is read after the toggle, so a match means it
                    // was just switched on.
                    if (fragment.dismissLoading().afterimagePhotoId() == it.photoId) {
                        CaptureReporter.reportRecordDelete()
                        ToastHelper.showLong(fragment.getString(R.string.video_compose_afterimage_success))
                    } else {
                        CaptureReporter.reportRecordUndo()
                        ToastHelper.showLong(fragment.getString(R.string.video_compose_afterimage_cancel))
                    }
                    // The list redraws so the changed afterimage mark shows.
                    fragment.listController.refreshAdapter()
                }
            }

            override fun onCopy() {
                fragment.getPhotoItem()?.let { it ->
                    fragment.dismissLoading().copyPhoto(it)
                }
            }

            override fun onDownload() {
                fragment.getPhotoItem()?.let { it ->
                    fragment.dismissLoading().downloadPhoto(it)
                }
            }

            override fun onShare() {
                shareImage()
            }

            override fun onRemove() {
                fragment.getPhotoItem()?.let { it ->
                    fragment.dismissLoading().removePhoto(it)
                    fragment.listController.onPhotoDeleted(it)
                    fragment.listController.refreshAll()
                }
                // This refresh runs even when there is no current photo.
                fragment.listController.refreshAdapter()
            }

            override fun onDelete() {
                deletePhoto()
            }
        })
    }

    /**
     * 展示弹窗
     */
    fun showMenu() {
        // The flag stops a second dialog being shown while one is open; onMenuDismissed clears it.
        if (menuShown) return
        menuShown = true
        // These controls stay hidden while the menu is open and come back in onMenuDismissed.
        fragment.findViewById<RelativeLayout>(R.id.selectedBg)?.visibility = View.INVISIBLE
        fragment.findViewById<Button>(R.id.backwardBtn)?.visibility = View.INVISIBLE
        fragment.findViewById<RingTextView>(R.id.playSpeed)?.visibility = View.INVISIBLE
        fragment.findViewById<Button>(R.id.forewardBtn)?.visibility = View.INVISIBLE
        val module = fragment.dismissLoading().afterimagePhotoId()
        // The dialog's afterimage toggle shows as selected only when it belongs to the current
        // photo.
        menuDialog.setAfterimageSelected(module == fragment.getPhotoItem()?.photoId)
        menuDialog.show(fragment.childFragmentManager, "VideoComposeMenuDialog")
    }

    /**
     * 分享图片
     */
    private fun shareImage() {
        val path = fragment.getPhotoItem()?.url
        if (!TextUtils.isEmpty(path)) {
            val file = File(path!!)
            if (file.exists()) {
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // This authority must match the provider declared in the manifest, or
                    // getUriForFile throws.
                    FileProvider.getUriForFile(fragment.context, "com.obmevel.supervideo.provider", file)
                } else {
                    Uri.fromFile(file)
                }
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "image/*"
                val intent4 = Intent.createChooser(intent, fragment.getString(R.string.share_img_to))
                fragment.activity.startActivity(intent4)
                // Returns here so the not-found toast shows only when the path is empty or the
                // file is missing.
                return
            }
        }
        ToastHelper.showLong(fragment.getString(R.string.share_file_not_exist))
    }

    /**
     * 删除图片
     */
    private fun deletePhoto() {
        ConfirmDialog
                .Builder()
                .canceledOnTouchOutside(false)
                .title(fragment.context.getString(R.string.confirm_delete_photo_msg))
                .confirmText(fragment.context.getString(R.string.delete_confirm))
                .confirmListener(object : ConfirmDialog.Builder.ConfirmListener {
                    override fun onConfirm() {
                        // On confirm this only calls onCurrentChanged, and the menu stays closed.
                        fragment.listController.onCurrentChanged()
                    }
                })
                .cancelText(fragment.context.getString(R.string.delete_cancel))
                .cancelListener(object : ConfirmDialog.Builder.CancelListener {
                    override fun onCancel() {
                        // Cancelling opens the menu again, so the user goes back to where they
                        // started.
                        showMenu()
                    }
                })
                .build()
                .showIn(fragment)
    }


}
