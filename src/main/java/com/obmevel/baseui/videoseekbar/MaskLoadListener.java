/*
 * Forwards a loaded Glide bitmap to the seek bar's mask view as a tiled mask spanning start to end
 * under frameKey, with blendSrc choosing the blend mode; failed loads are ignored. All fields must
 * be set before the load finishes.
 */
package com.obmevel.baseui.videoseekbar;

import android.graphics.Bitmap;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class MaskLoadListener implements RequestListener<Bitmap> {

    int          frameKey;
    int          start;
    int          end;
    int          blendSrc;
    VideoFrameSeekBar seekBar;

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return handleResourceReady(resource, model, target, dataSource, isFirstResource);
    }

    public boolean handleResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // addMask replaces any mask already stored under the same key and triggers a redraw.
        seekBar.mask.addMask(frameKey, start, end, resource, blendSrc);
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
