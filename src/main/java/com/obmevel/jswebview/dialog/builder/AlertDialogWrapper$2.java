package com.obmevel.jswebview.dialog.builder;

import com.obmevel.jswebview.dialog.listener.Callbacks2;

class AlertDialogWrapper$2 implements Callbacks2.Listener {
    AlertDialogWrapper wrapper;

    public void onComplete() {
        // Closes the dialog when the callback completes.
        wrapper.dialog.dismiss();
    }
}
