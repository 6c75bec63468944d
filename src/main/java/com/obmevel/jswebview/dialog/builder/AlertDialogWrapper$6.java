package com.obmevel.jswebview.dialog.builder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.yy.mobile.util.log.MLog;

class AlertDialogWrapper$6 implements View.OnKeyListener {
    AlertDialogWrapper.InputDialogListener listener;
    EditText input;
    AlertDialogWrapper wrapper;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ENTER key down confirms; the matching up event and other keys are passed on.
        if (KeyEvent.KEYCODE_ENTER == keyCode &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onConfirmWithInput(wrapper.dialog, input);
            }
            MLog.info(this, "enter to confirm");
            // True consumes the key even when there is no listener.
            return true;
        }
        return false;
    }
}
