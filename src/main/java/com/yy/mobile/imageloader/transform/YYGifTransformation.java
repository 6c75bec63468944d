/*
 * Wraps a bitmap Transformation for GIF drawables; the BitmapPool argument is accepted but not
 * passed on.
 */
package com.yy.mobile.imageloader.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

public class YYGifTransformation extends GifDrawableTransformation {

    public YYGifTransformation(Transformation<Bitmap> wrapped, BitmapPool bitmapPool) {
        super(wrapped);
    }
}
