/*
 * Pairs a dialog with an optional callback. Each of the two click listeners first dismisses the
 * shared dialog, then reports a cancel or a confirm to the callback if one is set. Both listeners
 * read the dialog and listener fields of the ConfirmDialog they hold, so those fields must be set
 * before any click.
 */
package com.obmevel.camera.utils;

import android.app.Dialog;
import android.view.View;

public class ConfirmDialog {

    Callback listener;
    Dialog dialog;

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    static class CancelClickListener implements View.OnClickListener {
        ConfirmDialog confirmDialog;

        public void onClick(View v) {
            confirmDialog.dialog.dismiss();
            if(confirmDialog.listener != null) {
                confirmDialog.listener.onCancel();
            }
        }
    }

    static class ConfirmClickListener implements View.OnClickListener {
        ConfirmDialog confirmDialog;

        public void onClick(View v) {
            confirmDialog.dialog.dismiss();
            if(confirmDialog.listener != null) {
                confirmDialog.listener.onConfirm();
            }
        }
    }
}
