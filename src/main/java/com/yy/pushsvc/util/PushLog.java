package com.yy.pushsvc.util;

import android.util.Log;

/**
 * The push SDK's log: one line per call under the "YYPush" tag.
 */
public final class PushLog {
    private static final PushLog INSTANCE = new PushLog();

    private PushLog() {
    }

    public static PushLog inst() {
        return INSTANCE;
    }

    public void log(String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        Log.i("YYPush", String.valueOf(msg));
    }
}
