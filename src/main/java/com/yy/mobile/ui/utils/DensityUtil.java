package com.yy.mobile.ui.utils;

import android.content.Context;

/** dp and pixel conversion, rounded to the nearest pixel. */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values: 3dp at density 1.5 gives 4.5 + 0.5
        // = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
