package com.obmevel.jswebview.dialog.builder;

import android.view.View;
import android.widget.EditText;

class AlertDialogWrapper$3 implements View.OnClickListener {
    AlertDialogWrapper.InputDialogListener listener;
    EditText input;
    AlertDialogWrapper wrapper;

    @Override
    public void onClick(View v) {
        // Without a listener the input is not cleared.
        if (listener != null) {
            listener.onConfirm(wrapper.dialog);
            // The input is cleared after onConfirm runs, so the listener can still read it.
            input.setText("");
        }
    }
}
