package com.obmevel.camera.widget;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.e;
import com.opensource.svgaplayer.f;
import com.opensource.svgaplayer.g;
import com.opensource.svgaplayer.n;

import org.jetbrains.annotations.NotNull;

/**
 * Parse callback that puts a bitmap already loaded into the "logo" slot of the animation.
 */
class ParsedLogoCallback implements g.b {
    Bitmap logo;
    UploadSVGAImageView view;

    @Override
    public void a(@NotNull n videoItem) {
        view.a(true);

        // Detached by the time parsing ends: nothing is drawn.
        if (!view.isAttachedToWindow()) {
            return;
        }

        f dynamic = new f();
        e drawable = new e(videoItem, dynamic);
        dynamic.a(logo, "logo");
        view.setImageDrawable(drawable);
        view.a();
    }

    @Override
    public void a() {

    }
}
