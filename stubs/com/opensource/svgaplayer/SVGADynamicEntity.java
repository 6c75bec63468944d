// Stand-in for the SVGA animation player (a renderer): views and parser that let the code run; nothing is drawn.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** Images put into an animation's named slots. */
public class SVGADynamicEntity {
    private final Map<String, Bitmap> images = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String key) {
        images.put(key, bitmap);
    }

    public Bitmap getDynamicImage(String key) {
        return images.get(key);
    }
}
