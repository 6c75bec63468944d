/*
 * On click, reports a dismissal with the stored edit text to the text input listener. A null
 * listener makes the click a no-op.
 */
package com.obmevel.camera.widget;

import android.view.View;
import android.widget.EditText;

class DismissClickListener implements View.OnClickListener {
    TextInputDialog.OnTextInputListener listener;
    EditText editText;

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onDismiss(editText);
        }
    }
}
