/*
 * Plugs Picasso into the Boxing media loader. displayThumbnail loads a local file into the
 * ImageView, shows a placeholder until the image arrives, and center-crops it to the requested
 * width and height.
 */
package com.obmevel.camera.main.camera.video.ui

import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.obmevel.camera.main.R

import com.bilibili.boxing.loader.IBoxingCallback
import com.bilibili.boxing.loader.IBoxingMediaLoader

class PicassoImageLoader : IBoxingMediaLoader {

    override fun displayThumbnail(img: ImageView, absPath: String, width: Int, height: Int) {
        val path = "file://$absPath"
        Picasso.with(img.getContext())
                .load(path)
                .placeholder(R.drawable.img_alarm_time_colon)
                .centerCrop()
                .resize(width, height)
                .into(img)
    }

    /**
     * displayRaw ignores its arguments and the callback, so nothing is loaded and the callback
     * never fires.
     */
    override fun displayRaw(img: ImageView, absPath: String, width: Int, height: Int, callback: IBoxingCallback?) {

    }

}
