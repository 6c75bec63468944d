/*
 * Image files are probed with bounds-only decodes, which report the size without allocating
 * pixels. fixPictureOrientation chains the helpers: it reads the EXIF rotation, picks a
 * power-of-two sample size from the ImageConfig target, decodes, rotates, and overwrites the same
 * path as JPEG. Most helpers answer bad input with the input bitmap, false, an empty rect or 0
 * instead of throwing.
 */
package com.yy.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;

import com.yy.mobile.image.ImageConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmap helpers: sizes, scaling, clipping, and turning photos upright by their EXIF orientation. */
public class YYImageUtils {

    public static boolean isImage(File file) {
        return file != null && isImage(file.getPath());
    }

    /** True when the file decodes as an image. */
    public static boolean isImage(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        // A failed bounds decode leaves outWidth and outHeight at -1, so the positive test rejects
        // files that are not images.
        return o.outWidth > 0 && o.outHeight > 0;
    }

    /** The image's size as a Rect at 0,0 (empty when it cannot be read). */
    public static Rect decodeBmpSize(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        // Math.max turns the -1 of a failed decode into 0, giving an empty Rect.
        return new Rect(0, 0, Math.max(0, o.outWidth), Math.max(0, o.outHeight));
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            // Callers may get the same object back, not a scaled copy, when the input is null or a
            // size is non-positive.
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The part of the bitmap inside rect (clamped to the bitmap). */
    public static Bitmap createClipBitmap(Bitmap bitmap, Rect rect) {
        if (bitmap == null || rect == null) {
            return bitmap;
        }
        // The copy keeps the caller's rect unchanged, since intersect modifies the rect it is
        // called on.
        Rect r = new Rect(rect);
        // Example: rect 50,50,300,300 on a 200x100 bitmap clamps to 50,50,200,100, a 150x50 clip;
        // a rect wholly outside returns the original bitmap.
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    /** The rotation, in degrees, the photo's EXIF orientation asks for (0, 90, 180 or 270). */
    public static int getCameraPhotoOrientation(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable file is treated as needing no rotation, just as a missing tag falls
            // back to ORIENTATION_NORMAL and 0.
            return 0;
        }
    }

    /**
     * Rewrites the JPEG at path decoded within the config's size, turned upright when rotate is set,
     * at the given quality.
     */
    public static boolean fixPictureOrientation(String path, boolean rotate, ImageConfig config, int quality) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        int degrees = rotate ? getCameraPhotoOrientation(path) : 0;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        // Without a config the target equals the full size, so the loop below leaves sample at 1.
        int maxW = config == null ? o.outWidth : config.getImagePrecision().getWidth();
        int maxH = config == null ? o.outHeight : config.getImagePrecision().getHeight();
        int sample = 1;
        // Sample doubles while one more halving would still meet or exceed the target in either
        // dimension; for 4000x3000 with target 1000x1000 it goes 1, 2, 4 and stops, since 500 and
        // 375 fall short, decoding about 1000x750.
        while (maxW > 0 && maxH > 0 && (o.outWidth / (sample * 2) >= maxW || o.outHeight / (sample * 2) >= maxH)) {
            sample *= 2;
        }
        BitmapFactory.Options d = new BitmapFactory.Options();
        d.inSampleSize = sample;
        if (config != null) {
            d.inPreferredConfig = config.getImageTransparency().getBitmapConfig();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, d);
        if (bitmap == null) {
            return false;
        }
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            // Width and height swap for 90 and 270 degrees.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        // The output stream overwrites the source path, so the decode above must finish first; the
        // file is written as JPEG whatever its input format.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
