/*
 * Serializable base for dialog styles passed in fragment arguments. It records whether the back
 * key and outside touches cancel the dialog.
 */
package com.obmevel.baseui.dfragment;

import java.io.Serializable;

public class DFContentStyle implements Serializable {
    public static final String TAG = "DFContentStyle";
    public boolean cancelable;
    public boolean outsideCancelable;

    public DFContentStyle(boolean cancelable, boolean outsideCancelable) {
        this.cancelable = cancelable;
        this.outsideCancelable = outsideCancelable;
    }
}
