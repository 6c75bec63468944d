/*
 * Each method reads the display metrics of the given context's resources at call time, so nothing
 * is cached and results follow the current configuration.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size and dp to pixel conversion from the display metrics of a context. */
public class ResolutionUtils {

    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // densityDpi divided by the 160 dpi baseline is the scale factor; at 480 dpi, 10 dp gives
        // 10 * 3 = 30 px, and the reverse method divides by the same factor.
        return dp * (metrics.densityDpi / 160f);
    }

    public static float convertPixelsToDp(float px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
