package com.obmevel.baseui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ActionDialog extends Dialog implements View.OnClickListener {
    protected ActionDialog() {
        // Passes no context; this class cannot show as a working dialog on its own.
        super((Context) null);
    }

    @Override
    public void onClick(View v) {

    }
}
