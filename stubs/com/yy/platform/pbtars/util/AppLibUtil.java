// Stand-in for the login SDK's native library loader: there are no native libraries here.
package com.yy.platform.pbtars.util;

import android.content.Context;

public class AppLibUtil {
    /** Loads nothing and reports false: the stand-in runs without native code. */
    public static boolean load_library_gracefully(Context context, String library) {
        return false;
    }
}
