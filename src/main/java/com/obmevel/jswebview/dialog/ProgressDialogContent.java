/*
 * Configures a Dialog as a progress indicator: the message, cancel flags and an optional dismiss
 * listener are fixed at construction, and configure applies the flags, sets the progress layout,
 * shows the message in its tip view when non-empty and installs the listener.
 */
package com.obmevel.jswebview.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.obmevel.jswebview.R;

/**
 *    progress
 */

public class ProgressDialogContent implements DialogContent {
    private final String message;
    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;
    private final DialogInterface.OnDismissListener onDismissListener;

    public ProgressDialogContent(String message, boolean cancelable, boolean canceledOnTouchOutside,
                                 DialogInterface.OnDismissListener onDismissListener) {
        this.message = message;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void configure(Dialog dialog) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The layout must be set before findViewById, which looks the tip view up in this content.
        dialog.setContentView(R.layout.layout_progress_dialog);
        TextView tvTip = (TextView)dialog.findViewById(R.id.tv_tip);
        if (!TextUtils.isEmpty(message)) {
            tvTip.setText(message);
        }
        // Only set when given, so a null argument does not clear a dismiss listener already on the
        // dialog.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }
}
