/*
 * Edit-text dialog type that declares the callback contract used by this package's confirm,
 * cancel, dismiss and editor-action listeners.
 */
package com.obmevel.camera.widget;

import android.view.View;

import com.obmevel.baseui.dialog.EditTextDialog;

public class TextInputDialog extends EditTextDialog {

    public interface OnTextInputListener {
        /**
         * 关闭或取消回调
         */
        void onDismiss(View editText);

        /**
         * 确认回调
         */
        boolean onConfirm(String msg, View editText);
    }
}
