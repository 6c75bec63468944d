// Stand-in for the Mars runtime entry (com.tencent.mars.Mars, shrunk to "a" in the shipped build):
// a plain stand-in with no native library and no network.
package com.tencent.mars;

import android.content.Context;
import android.os.Handler;

import com.tencent.mars.comm.PlatformComm;

public class a {
    private static volatile boolean started;

    /** Mars.loadDefaultMarsLibrary: nothing to load here. */
    public static void a(Context context) {
    }

    /** Mars.init(context, handler): keeps the handler that callbacks are posted on. */
    public static void a(Context context, Handler handler) {
        PlatformComm.init(context, handler);
    }

    /** Mars.onCreate(isFirstStartup). */
    public static void a(boolean isFirstStartup) {
        started = true;
    }
}
