/*
 * Shows the picture at the path passed in the IMAGE_PATH argument in a XuanImageView, so the user
 * can frame it as an avatar. Save and cancel act only when the host is AvatarChooseAlbumActivity;
 * cancel hands control back through the host's cancelEdit and shows a toast. Saving takes a
 * snapshot of what the view currently shows, writes it to a cache file and uploads it for the
 * current user. The activity finishes once the upload succeeds.
 */
package com.obmevel.camera.main.personal.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.obmevel.baseapi.service.user.IUserService
import com.obmevel.basesdk.image.ImageLoaderHelper
import com.obmevel.basesdk.service.ServiceManager
import com.obmevel.baseui.animation.ToastHelper
import com.obmevel.baseui.imageview.rotation.xuanimageview.XuanImageView
import com.obmevel.camera.main.R
import com.obmevel.camera.main.personal.AvatarChooseAlbumActivity
import com.yy.mobile.util.log.MLog
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 *   选择头像封面
 * */

class AvatarEditFragment : Fragment() {

    lateinit var mXuanImageView: XuanImageView
    lateinit var mImagePath: String

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_avatar_edit, container, false)
        initViews(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Falls back to an empty path when the argument is missing; onCreateView has already set
        // mXuanImageView, so Glide can load into it here.
        mImagePath = arguments?.getString("IMAGE_PATH") ?: ""

        Glide.with(this)
                .load(mImagePath)
                .into(mXuanImageView)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViews(viewRoot: View) {
        val confirm = viewRoot.findViewById<TextView>(R.id.save)
        confirm.typeface = Typeface.createFromAsset(activity!!.assets, "BebasNeue-Regular.otf")
        confirm.setOnClickListener {
            if (activity is AvatarChooseAlbumActivity) {
                onSave()
            }
        }
        val cancel = viewRoot.findViewById<TextView>(R.id.cancel)
        cancel.typeface = Typeface.createFromAsset(activity!!.assets, "BebasNeue-Regular.otf")
        cancel.setOnClickListener {
            if (activity is AvatarChooseAlbumActivity) {
                (activity as AvatarChooseAlbumActivity).cancelEdit()
                ToastHelper.showResource(R.string.canceled)
            }
            
        }

        mXuanImageView = viewRoot.findViewById(R.id.avatar)
    }

    /**
     * Uploads the picture as the editor shows it (zoomed and moved) as the current user's avatar, and
     * closes the editor when the user service answers.
     */
    private fun onSave(){
        // If either the service or the user is missing, the save ends quietly, with no toast and
        // no log.
        val userService = ServiceManager.getInstance().getService(IUserService::class.java) ?: return
        val user = userService.currentUser ?: return
        // The bitmap takes the view's current size, so the view must already be laid out;
        // Bitmap.createBitmap throws for a width or height of zero.
        val bitmap = Bitmap.createBitmap(mXuanImageView.width, mXuanImageView.height, Bitmap.Config.ARGB_8888)
        // draw renders the view itself, so the snapshot matches the framing on screen rather than
        // the source file.
        mXuanImageView.draw(Canvas(bitmap))
        // Every save uses the same file name in the cache directory.
        val file = File(activity!!.cacheDir, "avatar.jpg")
        ImageLoaderHelper.saveBitmap(bitmap, file.path)
        // Success finishes the host activity if one is still attached; an error is only logged
        // under the AvatarEditFragment tag, and the editor stays open.
        userService.uploadAvatar(user, file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ activity?.finish() }, { MLog.error("AvatarEditFragment", it) })
    }
}
