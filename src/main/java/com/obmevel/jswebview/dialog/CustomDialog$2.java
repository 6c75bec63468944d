package com.obmevel.jswebview.dialog;

import android.view.View;

import com.obmevel.jswebview.dialog.listener.Callbacks2;

class CustomDialog$2 implements View.OnClickListener {
    Callbacks2 callbacks;
    CustomDialog dialog;

    @Override
    public void onClick(View v) {
        // Unlike CustomDialog$1, callbacks itself is not checked for null here.
        if ( callbacks.listener != null) {
            callbacks.listener.onComplete();
        }
        dialog.dismiss();
    }
}
