/*
 * Handler whose dispatchMessage logs and swallows any Exception or Error thrown while handling a
 * message, so one failing message does not escape to the looper.
 */
package com.obmevel.basesdk.util;

import android.os.Handler;
import android.os.Message;

import com.yy.mobile.util.log.MLog;

public class SafeDispatchHandler extends Handler {

    /**
     * The no-argument Handler constructor binds to the looper of the calling thread.
     */
    public SafeDispatchHandler() {
        super();
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            MLog.error("SafeDispatchHandler", e.getMessage(), e);
        } catch (Error error) {
            MLog.error("SafeDispatchHandler", error.getMessage(), error);
        }
    }
}
