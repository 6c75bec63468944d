/*
 * Parse callback that shows a parsed SVGA animation in the view, places the preset logo bitmap in
 * its "logo" slot, and starts playback.
 */
package com.obmevel.camera.widget;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

class ParsedLogoCallback implements SVGAParser.ParseCallback {
    Bitmap logo;
    UploadSVGAImageView view;

    @Override
    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
        // The old animation is stopped first. If the view has left the window by now, nothing new
        // is set or started.
        view.stopAnimation(true);

        if (!view.isAttachedToWindow()) {
            return;
        }

        SVGADynamicEntity dynamic = new SVGADynamicEntity();
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamic);
        dynamic.setDynamicImage(logo, "logo");
        view.setImageDrawable(drawable);
        view.startAnimation();
    }

    /**
     * Parse errors are ignored and the view is left as it was.
     */
    @Override
    public void onError() {

    }
}
