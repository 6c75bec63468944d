package com.obmevel.jswebview.dialog.builder;

import android.view.View;

class AlertDialogWrapper$1 implements View.OnClickListener {
    AlertDialogWrapper wrapper;

    @Override
    public void onClick(View v) {
        // Closes the dialog without calling any listener.
        wrapper.dialog.dismiss();
    }
}
