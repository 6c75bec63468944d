/*
 * On click, reads the edit text's current content and passes it, with the view, to the listener's
 * onConfirm, even when the text is empty. Without a listener nothing happens.
 */
package com.obmevel.camera.widget;

import android.view.View;
import android.widget.EditText;

class ConfirmClickListener implements View.OnClickListener {
    TextInputDialog.OnTextInputListener listener;
    EditText editText;

    @Override
    public void onClick(View view) {
        if (listener != null) {
            String text = editText.getText().toString();
            listener.onConfirm(text, editText);
        }
    }
}
