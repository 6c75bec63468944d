// Stand-in for Bilibili Boxing's boxing_impl.WindowManagerHelper.
package com.bilibili.boxing_impl;

import android.content.Context;

public class WindowManagerHelper {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
