// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.utils;

import android.util.Log;

/** The SDK's log; tags may be any object (its class name is used). */
public class YYLog {
    private static String tag(Object o) {
        return o instanceof String ? (String) o : o == null ? "YYLog" : o.getClass().getSimpleName();
    }

    public static void error(Object tag, String msg) {
        Log.e(tag(tag), msg);
    }

    public static void e(Object tag, String msg) {
        error(tag, msg);
    }

    public static void debug(Object tag, String msg) {
        Log.d(tag(tag), msg);
    }

    public static void info(Object tag, String msg) {
        Log.i(tag(tag), msg);
    }
}
