/*
 * Describes how an image should be decoded: a target size and a bitmap pixel format. Named sizes
 * are screen fractions, turned into pixels on every call from the app's display metrics, so they
 * follow the current screen. Sizes built from an explicit width and height are returned as given.
 * Missing parts default to half the screen and RGB_565, and each static factory pairs a named size
 * with RGB_565.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.yy.mobile.config.BasicConfig;

/**
 * How large, and in which pixel format, a loaded image is decoded: a precision (target width and
 * height, relative to the screen) and a transparency (the bitmap config).
 */
public class ImageConfig {

    /** A target size; the named sizes are fractions of the screen, Full being the whole screen. */
    public static class ImagePrecision {
        public static final ImagePrecision Small = new ImagePrecision(0.25f);
        public static final ImagePrecision Middle = new ImagePrecision(0.5f);
        public static final ImagePrecision Big = new ImagePrecision(0.75f);
        public static final ImagePrecision Full = new ImagePrecision(1f);

        /**
         * Zero marks an explicit size; a named size instead keeps width and height at -1 and
         * computes them from the screen.
         */
        private final float screenFraction;
        private final int width;
        private final int height;

        private ImagePrecision(float screenFraction) {
            this.screenFraction = screenFraction;
            this.width = -1;
            this.height = -1;
        }

        public ImagePrecision(int width, int height) {
            this.screenFraction = 0;
            this.width = width;
            this.height = height;
        }

        private static DisplayMetrics metrics() {
            Context context = BasicConfig.getInstance().getAppContext();
            return context == null ? null : context.getResources().getDisplayMetrics();
        }

        public int getWidth() {
            // Explicit sizes are returned as stored, including zero or negative values.
            if (screenFraction == 0) {
                return width;
            }
            DisplayMetrics m = metrics();
            // Without an app context a width of 720 is assumed; otherwise Middle on a
            // 1080-pixel-wide screen gives 540, never less than 1.
            return m == null ? 720 : Math.max(1, (int) (m.widthPixels * screenFraction));
        }

        public int getHeight() {
            if (screenFraction == 0) {
                return height;
            }
            DisplayMetrics m = metrics();
            // Falls back to 1280 without an app context; Small on a 1920-pixel-tall screen gives
            // 480.
            return m == null ? 1280 : Math.max(1, (int) (m.heightPixels * screenFraction));
        }

        @Override
        public String toString() {
            // Reads the current screen each time, so the text can change with the display.
            return "ImagePrecision{" + getWidth() + "x" + getHeight() + "}";
        }
    }

    /** The pixel format: ARGB_8888 keeps alpha, RGB_565 halves the memory. */
    public enum ImageTransparency {
        ARGB_8888(Bitmap.Config.ARGB_8888),
        RGB_565(Bitmap.Config.RGB_565);

        private final Bitmap.Config config;

        ImageTransparency(Bitmap.Config config) {
            this.config = config;
        }

        public Bitmap.Config getBitmapConfig() {
            return config;
        }
    }

    private final ImagePrecision mPrecision;
    private final ImageTransparency mTransparency;

    public ImageConfig(ImagePrecision precision, ImageTransparency transparency) {
        // Null precision or transparency becomes Middle or RGB_565, so neither getter returns
        // null.
        mPrecision = precision == null ? ImagePrecision.Middle : precision;
        mTransparency = transparency == null ? ImageTransparency.RGB_565 : transparency;
    }

    /** A fixed target size, RGB_565. */
    public ImageConfig(int width, int height) {
        this(new ImagePrecision(width, height), ImageTransparency.RGB_565);
    }

    public ImagePrecision getImagePrecision() {
        return mPrecision;
    }

    public ImageTransparency getImageTransparency() {
        return mTransparency;
    }

    /** Half the screen, RGB_565. */
    public static ImageConfig defaultImageConfig() {
        return new ImageConfig(ImagePrecision.Middle, ImageTransparency.RGB_565);
    }

    /** The whole screen, RGB_565. */
    public static ImageConfig fullImageConfig() {
        return new ImageConfig(ImagePrecision.Full, ImageTransparency.RGB_565);
    }

    /**
     * Three quarters of the screen, RGB_565.
     */
    public static ImageConfig bigImageConfig() {
        return new ImageConfig(ImagePrecision.Big, ImageTransparency.RGB_565);
    }

    /**
     * A quarter of the screen, RGB_565.
     */
    public static ImageConfig smallImageConfig() {
        return new ImageConfig(ImagePrecision.Small, ImageTransparency.RGB_565);
    }

    @Override
    public String toString() {
        return "ImageConfig{" + mPrecision + ", " + mTransparency + "}";
    }
}
