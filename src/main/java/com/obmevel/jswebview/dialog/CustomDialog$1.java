package com.obmevel.jswebview.dialog;

import android.view.View;

import com.obmevel.jswebview.dialog.listener.Callbacks2;

/**
 * Runs the completion listener, if any, before dismissing the dialog.
 */
class CustomDialog$1 implements View.OnClickListener {
    Callbacks2 callbacks;
    CustomDialog dialog;

    @Override
    public void onClick(View v) {
        if ( callbacks != null && callbacks.listener != null) {
            callbacks.listener.onComplete();
        }
        dialog.dismiss();
    }
}
