package com.obmevel.camera.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * The bitmap scaled to width x height; null when there is no bitmap or the size is empty (a
     * view not laid out yet), so callers can fall back.
     */
    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        if (source == null || source.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        // At the same size the source itself is returned, not a copy, so recycling the result
        // recycles the source too.
        if (source.getWidth() == width && source.getHeight() == height) {
            return source;
        }
        try {
            return Bitmap.createScaledBitmap(source, width, height, true);
        } catch (Throwable e) {
            return null;
        }
    }
}
