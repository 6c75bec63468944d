/*
 * Handler subclass that changes only toString, which embeds the name field.
 */
package com.obmevel.basesdk.thread;

import android.os.Handler;

public class NamedHandler extends Handler {

    private String name;

    @Override
    public String toString() {
        return "HandlerEx (" + name + ") {}";
    }
}
