/*
 * Once a logo bitmap has loaded, parses the bundled logo_default.svga animation and plays it in
 * the target view, with the bitmap placed in the animation's "logo" slot. The bitmap is first
 * scaled to the view's size. If scaling yields null, a packaged drawable is decoded instead. Load
 * failures and parse errors are ignored, so the view keeps whatever it showed before.
 */
package com.obmevel.camera.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.utils.BitmapUtils;
import com.yy.mobile.imageloader.ImageLoader;

import org.jetbrains.annotations.NotNull;

class LogoLoadListener implements ImageLoader.BitmapLoadListener {
    UploadSVGAImageView view;

    @Override
    public void onResourceReady(final Bitmap resource) {
        // A new parse starts for each loaded bitmap, using the parser the view created in its
        // constructor.
        view.svgaParser.parse("logo_default.svga", new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                // The running animation is stopped before the attachment check, so a detached view
                // ends up stopped and never receives the new drawable.
                view.stopAnimation(true);
                if (!view.isAttachedToWindow()) {
                    return;
                }
                SVGADynamicEntity dynamic = new SVGADynamicEntity();
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamic);
                // Scales to the view's current width and height at the moment parsing completes.
                Bitmap bitmap = BitmapUtils.scaleBitmap(resource, view.getWidth(),
                        view.getHeight());
                // 缩放失败时使用默认logo
                dynamic.setDynamicImage(bitmap==null? BitmapFactory.decodeResource(view.getResources(), R.drawable.logo):bitmap,"logo");
                view.setImageDrawable(drawable);
                view.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onLoadFailed(Exception e) {
    }
}
