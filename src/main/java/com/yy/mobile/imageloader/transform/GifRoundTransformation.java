/*
 * Wraps a bitmap Transformation so that Glide applies it to GIF drawables.
 */
package com.yy.mobile.imageloader.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

/**
 * 圆角动图Transformation容器
 *
 */
public class GifRoundTransformation extends GifDrawableTransformation {
    /**
     * bitmapPool is accepted but ignored; only wrapped reaches the superclass.
     */
    public GifRoundTransformation(Transformation<Bitmap> wrapped, BitmapPool bitmapPool) {
        super(wrapped);
    }
}
