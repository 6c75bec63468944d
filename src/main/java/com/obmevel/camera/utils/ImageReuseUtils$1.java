package com.obmevel.camera.utils;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;

/**
 * Shows the placeholder as a background on failure and clears it on success.
 */
final class ImageReuseUtils$1 implements ImageLoader.ImageLoadListener {
    RecycleImageView imageView;
    int placeholderResId;

    public void onLoadFailed(Exception e) {
        if(this.imageView != null) {
            this.imageView.setBackgroundResource(this.placeholderResId);
        }

    }

    public void onResourceReady(Object resource, boolean isFromMemoryCache) {
        if(this.imageView != null) {
            // Clearing the background keeps the placeholder from showing behind the loaded image.
            this.imageView.setBackgroundDrawable(null);
        }

    }
}
