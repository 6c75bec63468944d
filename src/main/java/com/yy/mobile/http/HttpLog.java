/*
 * Sends the HTTP framework's log lines to MLog under one tag. Verbose and debug lines are dropped
 * unless the app's config reports a debuggable build; info and error lines are always written.
 */
package com.yy.mobile.http;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

/** The HTTP framework's log, under the tag "Http"; verbose and debug only in debuggable builds. */
public class HttpLog {
    public static final String TAG = "Http";

    /**
     * The debuggable flag is read on every call, so v and d follow the config's current value.
     */
    public static boolean isDebug() {
        return BasicConfig.getInstance().isDebuggable();
    }

    public static void v(String format, Object... args) {
        if (isDebug()) {
            MLog.verbose(TAG, format, args);
        }
    }

    public static void d(String format, Object... args) {
        if (isDebug()) {
            MLog.debug(TAG, format, args);
        }
    }

    public static void i(String format, Object... args) {
        MLog.info(TAG, format, args);
    }

    public static void e(String format, Object... args) {
        MLog.error(TAG, format, args);
    }

    public static void e(Throwable t, String format, Object... args) {
        // The throwable is passed to MLog.error between the format and its arguments.
        MLog.error(TAG, format, t, args);
    }
}
