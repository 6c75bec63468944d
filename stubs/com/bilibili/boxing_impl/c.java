// Stand-in for Bilibili Boxing's boxing_impl.WindowManagerHelper (shrunk name c).
package com.bilibili.boxing_impl;

import android.content.Context;

public class c {
    /** getScreenHeight */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
