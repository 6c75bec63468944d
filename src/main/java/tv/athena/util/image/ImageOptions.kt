/*
 * Defines preset image options as value holders. PrecisionRatio wraps a float scale fraction, with
 * presets from 1.0 down to 0.1. PixelFormat wraps an Android Bitmap.Config, with RGB_565 and
 * ARGB_8888 presets exposed as static Java fields.
 */
package tv.athena.util.image

import android.graphics.Bitmap

class ImageOptions {
    class PrecisionRatio(private val presisionRatio: Float) {
        companion object {
            @JvmField
            val FULL = PrecisionRatio(1.0F)
            @JvmField
            val HALF = PrecisionRatio(0.5F)
            @JvmField
            val LOW = PrecisionRatio(0.3F)
            @JvmField
            val TINY = PrecisionRatio(0.1F)
        }
    }

    class PixelFormat(private val bitmapConfig: Bitmap.Config) {
        companion object {
            @JvmField
            val RGB565 = PixelFormat(Bitmap.Config.RGB_565)
            @JvmField
            val ARGB8888 = PixelFormat(Bitmap.Config.ARGB_8888)
        }
    }

    companion object
}
