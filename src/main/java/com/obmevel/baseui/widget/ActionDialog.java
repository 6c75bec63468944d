/*
 * A Dialog that also implements View.OnClickListener; its onClick body is empty, so clicks routed
 * here do nothing.
 */
package com.obmevel.baseui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ActionDialog extends Dialog implements View.OnClickListener {
    protected ActionDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {

    }
}
