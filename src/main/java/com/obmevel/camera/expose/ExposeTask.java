/*
 * Base for a runnable expose job that also acts as its own ExposeCallback. Progress and status
 * reports are forwarded to an outside callback unless the task is cancelled, while onStart,
 * onSuccess and onError are empty hooks that subclasses extend. The fields are public and filled
 * by the subclass or the caller.
 */
package com.obmevel.camera.expose;

import android.os.Bundle;
import androidx.annotation.CallSuper;

import com.obmevel.camera.opt.LocalVideo;
import com.yy.mobile.util.log.MLog;

public abstract class ExposeTask    implements ExposeCallback,Runnable{
    public CallbackBridge resultBridge;
    public ExposeCallback callback;
    public LocalVideo localVideo;
    public boolean cancelled;

    @CallSuper
    public void onStart() {

    }

    @Override
    @CallSuper
    public void onProgress(final int progress) {
        MLog.info("ExposeTask", "onProgress " + progress + "isCancel() " + isCancelled());
        if (isCancelled()) {
            return;
        }
        MLog.info("ExposeTask", "onProgress callback == null " + (callback == null));
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @CallSuper
    public void onSuccess(Bundle extras) {
    }

    @Override
    @CallSuper
    public void onStatus(final int status, final Bundle extras) {
        if (isCancelled()) {
            return;
        }
        if (callback != null) {
            callback.onStatus(status, extras);
        }
    }

    @CallSuper
    public void onError() {
    }

    /**
     * Reads the plain cancelled field; once it is set, forwarding to the callback stops.
     */
    public boolean isCancelled() {
        return cancelled;
    }
}
