package com.obmevel.jswebview.dialog.builder;

import android.view.View;
import android.widget.EditText;

class AlertDialogWrapper$4 implements View.OnClickListener {
    AlertDialogWrapper.InputDialogListener listener;
    EditText input;
    AlertDialogWrapper wrapper;

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The EditText is passed as is; this listener does not clear it.
            listener.onConfirmWithInput(wrapper.dialog, input);
        }
    }
}
