/*
 * Multiplies or divides by the screen density (scaledDensity for sp), then adds 0.5 before the int
 * cast to round. Example: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px. 11 px at density 3
 * gives 3.67 + 0.5, so 4 dp.
 */
package com.yy.mobile.util;

import android.content.Context;

/** dp/sp to pixels, rounded to the nearest pixel. */
public class DimenConverter {

    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
