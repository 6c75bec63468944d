/*
 * Loads the androiditna native library once, when the class initializes, and records whether
 * loading succeeded.
 */
package com.dw.android.itna;

import android.content.Context;
import android.util.Log;

public class DwItna {

    static {
        boolean isReady = true;
        try {
            System.loadLibrary("androiditna");
        } catch (UnsatisfiedLinkError error) {
            isReady = false;
            Log.e("ipl", (new StringBuilder()).append("load itna fail, ").append(error).toString());
            error.printStackTrace();
        }
        loaded = isReady;
    }
    /**
     * The declaration has no initializer, so it keeps the value that the earlier static block
     * assigned.
     */
    private static boolean loaded;

    private static native byte[] JavaItnaExec(Context context, byte data[], String extra, int mode);

}
