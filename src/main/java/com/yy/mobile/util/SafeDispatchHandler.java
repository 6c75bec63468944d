/*
 * Every message goes through the standard Handler dispatch inside a try block, so a throwing
 * callback or handleMessage is logged under one tag and the looper keeps processing later
 * messages.
 */
package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.MLog;

/** A Handler whose message handling failures are logged instead of crashing the thread. */
public class SafeDispatchHandler extends Handler {

    public SafeDispatchHandler() {
        // On a thread without a looper, the handler binds to the main looper.
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public SafeDispatchHandler(Looper looper) {
        super(looper);
    }

    public SafeDispatchHandler(Looper looper, Callback callback) {
        super(looper, callback);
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
