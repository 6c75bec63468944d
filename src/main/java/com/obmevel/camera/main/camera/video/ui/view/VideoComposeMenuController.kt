/*
 * Controls the action menu of the video compose preview. showMenu hides the selection background
 * and playback controls, then opens a MenuDialog. The dialog's listener restores those controls on
 * dismissal and sends each menu action to the fragment's presenter, to its list controller or to
 * an outgoing Intent. initMenuDialog must run before showMenu because menuDialog is lateinit, and
 * menuShown stops the dialog from being opened twice. Deleting first asks for confirmation in a
 * separate dialog.
 */
package com.obmevel.camera.main.camera.video.ui.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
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

    /**
     * Set to true by showMenu and cleared only when the dialog reports its dismissal.
     */
    var menuShown = false
    /**
     * Assigned by initMenuDialog; reading it before that call throws.
     */
    lateinit var menuDialog: MenuDialog


    /**
     * 初始化弹窗
     */
    fun initMenuDialog() {
        menuDialog = MenuDialog.newInstance()
        menuDialog.setDismissListener(object : MenuDialog.MenuListener {
            override fun onMenuDismissed() {
                // The flag is cleared before the view lookup, so the menu can be reopened even
                // when the controls cannot be restored.
                menuShown = false
                // If selectedBg is not found, none of the four controls are made visible again.
                rootView.findViewById<RelativeLayout>(R.id.selectedBg) ?: return
                rootView.findViewById<RelativeLayout>(R.id.selectedBg)?.visibility = View.VISIBLE
                rootView.findViewById<Button>(R.id.backwardBtn)?.visibility = View.VISIBLE
                rootView.findViewById<RingTextView>(R.id.playSpeed)?.visibility = View.VISIBLE
                rootView.findViewById<Button>(R.id.forewardBtn)?.visibility = View.VISIBLE
            }

            override fun onAdjust() {
                val photoEntity = fragment.photoItem?.photoEntity
                // PhotoEditActivity receives the current photo entity, the fragment's mode as
                // ASPECT_RATIO and videoDuration under ALBUM_ID, with the shape tab hidden.
                val intent = Intent()
                intent.putExtra("photo_entity", photoEntity)
                intent.putExtra("SHOW_SHAPE_TAB", false)
                intent.putExtra("ASPECT_RATIO", fragment.mode)
                intent.putExtra("ALBUM_ID", fragment.videoDuration)
                intent.setClass(fragment.context, PhotoEditActivity::class.java)
                fragment.startActivity(intent)
            }

            override fun onShadow() {
                fragment.photoItem?.let { it ->
                    fragment.mPresenter.setShadowPhoto(it)
                    // After setShadowPhoto, matching ids mean this item is now the afterimage,
                    // which is reported and announced as success. A mismatch is reported as an
                    // undo and announced as cancelled.
                    if (fragment.mPresenter.getCurrentPhotoId() == it.photoId) {
                        CaptureReporter.reportRecordDelete()
                        ToastHelper.showLong(fragment.getString(R.string.video_compose_afterimage_success))
                    } else {
                        CaptureReporter.reportRecordUndo()
                        ToastHelper.showLong(fragment.getString(R.string.video_compose_afterimage_cancel))
                    }
                    // The list is refreshed in either case so that it shows the new afterimage
                    // state.
                    fragment.listControler.refreshAdapter()
                }
            }

            override fun onCopy() {
                fragment.photoItem?.let { it ->
                    fragment.mPresenter.copyPhoto(it)
                }
            }

            override fun onDownload() {
                fragment.photoItem?.let { it ->
                    fragment.mPresenter.saveToAlbum(it)
                }
            }

            override fun onShare() {
                shareImage()
            }

            override fun onRemove() {
                fragment.photoItem?.let { it ->
                    fragment.mPresenter.removePhoto(it)
                    // The list controller is told about the deletion before everything is redrawn.
                    fragment.listControler.onPhotoDeleted(it)
                    fragment.listControler.refreshAll()
                }
                // This runs even when there is no selected photo item.
                fragment.listControler.refreshAdapter()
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
        // A second call while the dialog is open does nothing.
        if (menuShown) return
        menuShown = true
        rootView.findViewById<RelativeLayout>(R.id.selectedBg)?.visibility = View.INVISIBLE
        rootView.findViewById<Button>(R.id.backwardBtn)?.visibility = View.INVISIBLE
        rootView.findViewById<RingTextView>(R.id.playSpeed)?.visibility = View.INVISIBLE
        rootView.findViewById<Button>(R.id.forewardBtn)?.visibility = View.INVISIBLE
        // The afterimage option is marked selected when the presenter's current photo id equals
        // the selected item's id. With no item, the id is compared against null.
        val module = fragment.mPresenter.getCurrentPhotoId()
        menuDialog.setAfterimageSelected(module == fragment.photoItem?.photoId)
        menuDialog.show(fragment.childFragmentManager, "VideoComposeMenuDialog")
    }

    /**
     * 分享图片
     */
    private fun shareImage() {
        val path = fragment.photoItem?.url
        if (!TextUtils.isEmpty(path)) {
            val file = File(path!!)
            if (file.exists()) {
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
                // Returning here skips the toast below, which is reached only for an empty path or
                // a missing file.
                return
            }
        }
        ToastHelper.showLong(fragment.getString(R.string.share_file_not_exist))
    }

    /**
     * 删除图片
     */
    private fun deletePhoto() {
        // Touching outside does not dismiss the dialog. Confirm hands off to onCurrentChanged on
        // the list controller.
        ConfirmDialog
                .Builder()
                .canceledOnTouchOutside(false)
                .title(fragment.context.getString(R.string.confirm_delete_photo_msg))
                .confirmText(fragment.context.getString(R.string.delete_confirm))
                .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                    override fun onConfirm() {
                        fragment.listControler.onCurrentChanged()
                    }
                })
                .cancelText(fragment.context.getString(R.string.delete_cancel))
                .cancelListener(object : ConfirmDialog.Builder.CancelListener() {
                    override fun onCancel() {
                        // Reopens the menu, but showMenu returns at once if menuShown is still
                        // true.
                        showMenu()
                    }
                })
                .build()
                .showIn(fragment)
    }


}
