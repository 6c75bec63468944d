/*
 * Converts dp with the screen density, and sp with the scaled density that includes the user's
 * font scale. Adding 0.5 before truncating rounds to the nearest pixel.
 */
package com.yy.mobile.ui.widget.labelView;

import android.content.Context;

/** dp and sp to pixels. */
public class LabelUtils {
    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
