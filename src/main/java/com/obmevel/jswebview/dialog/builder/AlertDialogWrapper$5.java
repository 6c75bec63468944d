package com.obmevel.jswebview.dialog.builder;

import android.view.View;

class AlertDialogWrapper$5 implements View.OnClickListener {
    AlertDialogWrapper.InputDialogListener listener;
    AlertDialogWrapper wrapper;

    @Override
    public void onClick(View v) {
        // The dialog is closed before onCancel runs.
        wrapper.dialog.dismiss();
        if (listener != null)
        listener.onCancel();
    }
}
