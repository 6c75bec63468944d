/*
 * Converts between dp, sp and pixels using the context's density or scaledDensity, adding 0.5
 * before the cast to int truncates. Example: 10dp at density 2.75 is 27.5 + 0.5 = 28px.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;

/** dp/sp to pixels, rounded to the nearest pixel. */
public class DimensUtils {

    public static int dip2pixel(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pixel2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2pixel(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
