/*
 * Abstract base for the bitmap transformations here; it adds nothing beyond Glide's
 * BitmapTransformation.
 */
package com.yy.mobile.imageloader.transform;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.yy.mobile.config.BasicConfig;

public abstract class YYBitmapTransformation extends BitmapTransformation {

    public YYBitmapTransformation() {
        super();
    }
}
