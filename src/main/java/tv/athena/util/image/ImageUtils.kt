/*
 * Scales a bitmap by one uniform factor through a Matrix and recycles the source once a distinct
 * copy exists. On memory exhaustion it logs through Logger and returns null. The file also
 * declares seven function objects whose invoke does nothing.
 */
package tv.athena.util.image

import android.graphics.Bitmap
import android.graphics.Matrix
import kotlin.jvm.JvmStatic
import tv.athena.util.log.Logger

object ImageUtils {

    private var TAG = "YYImageUtils"

    interface ImageConstants {
        companion object Holder {
            private const val MODE_FIT = 1
            private const val MODE_FILL = 2
        }
    }

    private val MAX_WIDTH = 800
    private val MAX_HEIGHT = 800
    private val JPEG_QUALITY = 75

    @JvmStatic
    fun resizeBitmap(bitmapFrom: Bitmap?, ratio: Float): Bitmap? {
        val bitmap: Bitmap? = bitmapFrom;
        if (bitmap == null) {
            return null;
        };

        val bitmapWidth = bitmap.width;
        val bitmapHeight = bitmap.height;

        val matrix = Matrix();
        matrix.postScale(ratio, ratio);

        try {
            val modifiedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            // createBitmap can return the source itself when no transformation is needed, and
            // recycling it then would destroy the returned result.
            if (modifiedBitmap !== bitmap) {
                bitmap.recycle();
            }

            return modifiedBitmap;

        } catch (e: OutOfMemoryError) {
            bitmap.recycle();
            Logger.error(TAG, "resizeBitmap OOM %s", e);
            return null;
        };
    }

}

internal object ImageUtilsLambda1 : () -> Unit {

    override fun invoke() {
    }
}

internal object ImageUtilsLambda2 : () -> Unit {

    override fun invoke() {
    }
}

internal object ImageUtilsLambda3 : () -> Unit {

    override fun invoke() {
    }
}

internal object ImageUtilsLambda4 : () -> Unit {

    override fun invoke() {
    }
}

internal object ImageUtilsLambda5 : () -> Unit {

    override fun invoke() {
    }
}

internal object ImageUtilsLambda6 : () -> Unit {

    override fun invoke() {
    }
}

internal object ImageUtilsLambda7 : () -> Unit {

    override fun invoke() {
    }
}
