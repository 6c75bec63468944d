package com.obmevel.jswebview.dialog.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.obmevel.jswebview.dialog.DialogContent;

/**
 * Shows one dialog at a time over a context (the certificate warning, progress): a new content replaces the one
 * shown; the content lays the dialog out once it is showing.
 */
public class SslDialog {
    private final Context context;
    private Dialog dialog;

    public SslDialog(Context context) {
        this.context = context;
    }

    public void showDialog(DialogContent content) {
        if (context == null || content == null) {
            return;
        }
        // A finishing activity cannot host a new window, so nothing is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The previous dialog is closed first, so at most one is held.
        dismissDialog();
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // The content is applied after show, because an AlertDialog builds its own content on
        // first show and would replace layout set earlier.
        content.configure(dialog);
    }

    public void show(DialogContent content) {
        showDialog(content);
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            // Dismissing over a finishing activity is skipped; the reference is dropped either
            // way.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                dialog.dismiss();
            }
        }
        dialog = null;
    }
}
