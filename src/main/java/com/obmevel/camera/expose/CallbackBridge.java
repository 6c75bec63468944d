/*
 * Receives result codes sent through Android's ResultReceiver and turns them into ExposeCallback
 * calls: code 1 carries a progress int, and code 2 carries a status int with an optional extras
 * bundle. The callback is set after construction, and while it is null, results are read and
 * dropped.
 */
package com.obmevel.camera.expose;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.yy.mobile.util.log.MLog;

public class CallbackBridge extends ResultReceiver {

    public static final int RESULT_PROGRESS = 1;
    public static final int RESULT_STATUS = 2;
    public static final String VALUE_PROGRESS = "value_progress" ;
    public static final String VALUE_STATUS = "value_status";
    public static final String VALUE_EXTRAS = "value_extras";

    ExposeCallback callback;

    public CallbackBridge(Handler handler) {
        super(handler);
    }

    public void setCallback(ExposeCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the thread of the handler given to the constructor when that handler is non-null. A
     * missing int key reads as 0 and a missing extras bundle as null, and unknown codes are only
     * logged.
     */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case RESULT_PROGRESS: {
                int progress = resultData.getInt(VALUE_PROGRESS);
                if (callback != null) {
                    callback.onProgress(progress);
                }
                break;
            }
            case RESULT_STATUS: {
                int status = resultData.getInt(VALUE_STATUS);
                Bundle extras = resultData.getBundle(VALUE_EXTRAS);
                if (callback != null) {
                    callback.onStatus(status, extras);
                }
                break;
            }
            default:
                MLog.debug("", "result code " + resultCode + " not found.");
        }
    }
}
