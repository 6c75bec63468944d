/*
 * Confirms through the text input listener when the keyboard's Done action fires, but only if the
 * edit text holds non-empty text.
 */
package com.obmevel.camera.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.mobile.util.StringUtils;

class ConfirmEditorActionListener implements TextView.OnEditorActionListener {
    TextInputDialog.OnTextInputListener listener;
    EditText editText;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            if (listener != null) {
                String text = editText.getText().toString();

                if (!StringUtils.isEmpty(text)) {
                    listener.onConfirm(text, editText);
                }
            }
        }
        // Always returns false, so the action is not reported as consumed and TextView's own Done
        // handling still runs.
        return false;
    }
}
