// Stand-in for the YY SDK's cropper utilities: sets an image view's image alpha (0-255).
package com.yy.mobile.ui.widget.cropper.util;

import android.widget.ImageView;

public final class ImageViewUtil {
    private ImageViewUtil() {
    }

    public static void updateImageViewAlpha(ImageView view, int alpha) {
        if (view != null) {
            view.setImageAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }
}
