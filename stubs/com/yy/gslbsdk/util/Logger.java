// Stand-in for the HTTP DNS SDK's logger: writes to android.util.Log when debugging is on.
package com.yy.gslbsdk.util;

public class Logger {
    public static void log(String msg) {
        if (GslbConfig.debug) {
            android.util.Log.d("gslb", String.valueOf(msg));
        }
    }
}
