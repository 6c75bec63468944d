package com.obmevel.jswebview.dialog;

import android.app.Dialog;

/**
 * Applies content and behaviour to a dialog.
 */
public interface DialogContent {

    /**
     * Called with the dialog that should receive this content's layout, text and listeners.
     */
    void configure(Dialog dialog);
}
