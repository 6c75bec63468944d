/*
 * Android Handler subclass whose only addition is a toString that includes its label.
 */
package com.obmevel.utils.taskexecutor;

import android.os.Handler;

public class HandlerEx extends Handler {

    private String label;

    @Override
    public String toString() {
        return "HandlerEx (" + label +") {}";
    }
}
