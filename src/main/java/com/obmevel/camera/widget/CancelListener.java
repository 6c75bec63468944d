/*
 * Turns a dialog cancel into a call to the text input listener's onDismiss, passing the stored
 * edit text. With no listener it does nothing.
 */
package com.obmevel.camera.widget;

import android.content.DialogInterface;
import android.widget.EditText;

class CancelListener implements DialogInterface.OnCancelListener {
    TextInputDialog.OnTextInputListener listener;
    EditText editText;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(editText);
        }
    }
}
