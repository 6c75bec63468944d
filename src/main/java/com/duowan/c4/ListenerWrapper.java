/*
 * CallbackHolder subclass whose constructor hands its Callback straight to the parent.
 */
package com.duowan.c4;

public class ListenerWrapper extends CallbackHolder {

    public ListenerWrapper(Callback callback) {
        super(callback);
    }
}
