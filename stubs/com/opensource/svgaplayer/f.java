// Stand-in for the SVGA animation player (a renderer): views and parser that let the code run; nothing is drawn.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

/** The shrunk name of SVGADynamicEntity: a(bitmap, key) = setDynamicImage. */
public class f extends SVGADynamicEntity {
    public void a(Bitmap bitmap, String key) {
        setDynamicImage(bitmap, key);
    }
}
