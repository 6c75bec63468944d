package com.obmevel.camera.main.camera.video.ui

import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.obmevel.camera.main.R

import com.bilibili.boxing.a.c

class PicassoImageLoader : c {

    override fun a(img: ImageView, absPath: String, width: Int, height: Int) {
        // Prefixing the scheme makes Picasso load the absolute path as a local file URI.
        val path = "file://$absPath"
        Picasso.with(img.getContext())
                .load(path)
                .placeholder(R.drawable.img_alarm_time_colon)
                .centerCrop()
                .resize(width, height)
                .into(img)
    }

    /**
     * This overload ignores its arguments and the callback, so nothing is loaded and the callback
     * never fires.
     */
    override fun a(img: ImageView, absPath: String, width: Int, height: Int, callback: com.bilibili.boxing.a.a?) {

    }

}
