package com.obmevel.jswebview.dialog.builder;

import com.obmevel.jswebview.dialog.listener.Callbacks2;

class AlertDialogWrapper$8 implements Callbacks2.Listener {
    AlertDialogWrapper.ThreeButtonListener listener;
    AlertDialogWrapper wrapper;

    public void onComplete() {
        // The listener is not null-checked; it runs before the dialog closes.
        listener.onConfirm();
        wrapper.dialog.dismiss();
    }
}
