package com.obmevel.camera.utils;

import android.view.View;

/**
 * Confirm button: dismisses first, then reports to the optional listener.
 */
class ConfirmDialog2$2 implements View.OnClickListener {
    ConfirmDialog2 confirmDialog;

    public void onClick(View v) {
        confirmDialog.dialog.dismiss();
        if(confirmDialog.listener != null) {
            confirmDialog.listener.onConfirm();
        }
    }
}
