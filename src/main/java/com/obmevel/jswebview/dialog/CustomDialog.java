package com.obmevel.jswebview.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * The only constructor passes a null context to Dialog.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

    protected CustomDialog() {
        super(null);
    }

}
