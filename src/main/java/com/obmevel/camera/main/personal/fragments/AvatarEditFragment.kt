package com.obmevel.camera.main.personal.fragments

import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.obmevel.baseui.animation.ToastHelper
import com.obmevel.baseui.imageview.rotation.xuanimageview.XuanImageView
import com.obmevel.camera.main.R
import com.obmevel.camera.main.personal.AvatarChooseAlbumActivity

/**
 *   选择头像封面
 * */

class AvatarEditFragment : Fragment() {

    lateinit var mXuanImageView: XuanImageView
    /**
     * Holds an empty string when the IMAGE_PATH argument is absent.
     */
    lateinit var mImagePath: String

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_avatar_edit, container, false)
        initViews(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // By now onCreateView has run, so mXuanImageView is assigned before Glide loads into it.
        mImagePath = arguments?.getString("IMAGE_PATH") ?: ""

        // Glide.with(this) ties the request to this fragment's lifecycle.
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
            // Both buttons act only when the host is AvatarChooseAlbumActivity. Otherwise a click
            // does nothing.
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

        // Assigned during onCreateView, before onActivityCreated uses it.
        mXuanImageView = viewRoot.findViewById(R.id.avatar)
    }

    private fun onSave(){
        
    }
}
