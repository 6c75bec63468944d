/*
 * Receives the result of a Glide bitmap load for one frame slot. A loaded bitmap is stored in the
 * owning canvas's bitmaps array under frameKey and the canvas is asked to redraw; a failure is
 * only logged. Both fields must be set before the load completes, because handleResourceReady
 * dereferences frameCanvas.
 */
package com.obmevel.baseui.videoseekbar;

import android.graphics.Bitmap;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.yy.mobile.util.log.MLog;

class BitmapLoadListener implements RequestListener<Bitmap> {

    /**
     * Slot index the bitmap is stored under; VideoFrameCanvas.onDraw multiplies it by the bitmap
     * width to place the frame horizontally.
     */
    int          frameKey;
    VideoFrameCanvas frameCanvas;

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return handleResourceReady(resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Glide may pass a null exception, so it is checked before use.
        MLog.info("VideoFrameCanvas", "onLoadFailed " + (e != null ? e.getMessage() : null) + "isFirstResource " + isFirstResource);
        if (e != null) {
            e.printStackTrace();
        }
        // Returning false leaves Glide to carry on with its normal failure handling for the
        // target.
        return false;
    }

    public boolean handleResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        MLog.info("VideoFrameCanvas", "onResourceReady key : " + frameKey + " Bitmap resource " + resource.getByteCount());
        // SparseArray.put replaces any bitmap already stored under the same key.
        frameCanvas.bitmaps.put(frameKey, resource);
        MLog.info("VideoFrameCanvas", "onResourceReady size [%d]", frameCanvas.bitmaps.size());
        // postInvalidate can be called off the UI thread, unlike invalidate.
        frameCanvas.postInvalidate();
        return false;
    }
}
