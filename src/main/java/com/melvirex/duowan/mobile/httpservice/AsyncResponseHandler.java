/*
 * Base for response callbacks. Subclasses implement onMessage, and the nested Android Handler
 * passes each message's obj payload to its owner.
 */
package com.melvirex.duowan.mobile.httpservice;

import android.os.Handler;
import android.os.Message;

public abstract class AsyncResponseHandler {

    private boolean destroyed = false;

    protected abstract void onMessage(Object message);

    private final class UiHandler extends Handler {
        AsyncResponseHandler owner;
        @Override
        public void handleMessage(Message msg) {
            owner.onMessage(msg.obj);
        }
    }
}
