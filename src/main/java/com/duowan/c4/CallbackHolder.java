/*
 * Holds one Callback reference, set in the constructor and never reassigned.
 */
package com.duowan.c4;

public class CallbackHolder {
    private final Callback callback;

    public interface Callback {

    }

    public CallbackHolder(Callback callback) {
        this.callback = callback;
    }

}
