/*
 * Forwards the crash-report library's ILog calls to MLog, so messages at its verbose, debug, info,
 * warn and error levels reach the app's log. CrashLogs cannot be instantiated and only holds the
 * package-private LogBridge.
 */
package com.obmevel.basesdk.crash;

import com.yy.mobile.util.log.MLog;
import com.yy.sdk.crashreport.ILog;

public class CrashLogs {

    /**
     * Each method passes its arguments unchanged to the MLog level that matches its letter.
     */
    static class LogBridge implements ILog {
        @Override
        public void v(String tag, String msg) {
            MLog.verbose(tag, msg);
        }

        public void v(String tag, String msg, Throwable tr) {
            MLog.verbose(tag, msg, tr);
        }

        public void d(String tag, String msg) {
            MLog.debug(tag, msg);
        }

        public void d(String tag, String msg, Throwable tr) {
            MLog.debug(tag, msg, tr);
        }

        public void i(String tag, String msg) {
            MLog.info(tag, msg);
        }

        public void i(String tag, String msg, Throwable tr) {
            MLog.info(tag, msg, tr);
        }

        public void w(String tag, String msg) {
            MLog.warn(tag, msg);
        }

        public void w(String tag, String msg, Throwable tr) {
            MLog.warn(tag, msg, tr);
        }

        /**
         * This overload takes no message, so an empty string fills MLog's message argument.
         */
        public void w(String tag, Throwable tr) {
            MLog.warn(tag, "", tr);
        }

        public void e(String tag, String msg) {
            MLog.error(tag, msg);
        }

        public void e(String tag, String msg, Throwable tr) {
            MLog.error(tag, msg, tr);
        }
    }

    private CrashLogs() {

    }

}
