/*
 * The message is built through Utils, the throwable's stack trace is appended on a new line, and
 * the result goes to the matching android.util.Log method.
 */
package com.yy.mobile.util.log.logger.printer;

import android.util.Log;

import com.yy.mobile.util.log.logger.Utils;

/** Prints log entries to the Android log, at the level named by the "V/:".."E/:" prefix. */
public class AndroidPrinter {

    public static void log(String level, String tag, Throwable throwable, String msgWithFormat, Object... args) {
        String msg = Utils.createMessage(msgWithFormat, args);
        if (throwable != null) {
            msg = msg + '\n' + Log.getStackTraceString(throwable);
        }
        if (tag == null) {
            tag = "";
        }
        // Only the first character of level counts, so "E/:" logs as an error; a null or empty
        // level, or any letter other than V, D, W or E, logs at info.
        char c = level == null || level.length() == 0 ? 'I' : level.charAt(0);
        switch (c) {
            case 'V':
                Log.v(tag, msg);
                break;
            case 'D':
                Log.d(tag, msg);
                break;
            case 'W':
                Log.w(tag, msg);
                break;
            case 'E':
                Log.e(tag, msg);
                break;
            default:
                Log.i(tag, msg);
                break;
        }
    }
}
