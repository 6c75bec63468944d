package com.obmevel.camera.utils;

import android.app.Dialog;

/**
 * Holds the dialog and the confirm or cancel callback used by its button listeners.
 */
public class ConfirmDialog2 {

    Callback listener;
    Dialog dialog;

    public interface Callback {
        void onConfirm();

        void onCancel();
    }


}
