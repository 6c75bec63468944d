/*
 * Declares an abstract Glide transformation over Bitmap that adds no members of its own.
 */
package com.obmevel.camera.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public abstract class BitmapTransformation implements Transformation<Bitmap> {


}
