package com.obmevel.jswebview.dialog.builder;

import android.content.DialogInterface;

class AlertDialogWrapper$7 implements DialogInterface.OnDismissListener {
    AlertDialogWrapper wrapper;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Touch-outside cancelling is turned back on after every dismiss.
        wrapper.dialog.setCanceledOnTouchOutside(true);
    }
}
