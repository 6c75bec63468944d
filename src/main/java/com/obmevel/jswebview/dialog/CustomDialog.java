/*
 * Dialog subclass whose own click handler does nothing, plus two click listeners that call a
 * Callbacks listener's onComplete when one is present and then dismiss their dialog. Their fields
 * are set by package code, and dialog must be assigned before any click arrives.
 */
package com.obmevel.jswebview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obmevel.jswebview.dialog.listener.Callbacks;

/**
 * The only constructor passes the given context to Dialog.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

    protected CustomDialog(Context context) {
        super(context);
    }

    static class CheckedCompleteDismissListener implements View.OnClickListener {
        Callbacks callbacks;
        CustomDialog dialog;

        @Override
        public void onClick(View v) {
            if ( callbacks != null && callbacks.listener != null) {
                callbacks.listener.onComplete();
            }
            // Dismissal happens even when no listener is set; a null dialog here throws.
            dialog.dismiss();
        }
    }

    static class UncheckedCompleteDismissListener implements View.OnClickListener {
        Callbacks callbacks;
        CustomDialog dialog;

        @Override
        public void onClick(View v) {
            // Unlike CheckedCompleteDismissListener, callbacks itself is not checked for null here.
            if ( callbacks.listener != null) {
                callbacks.listener.onComplete();
            }
            dialog.dismiss();
        }
    }
}
