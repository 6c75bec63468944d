package com.obmevel.jswebview.dialog.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

/**
 *    Wraps an AlertDialog created from the given context
 */
public class AlertDialogWrapper{
    private AlertDialog.Builder builder;
    Dialog dialog;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean keyboardEnabled = true;
    private Context context;


    private int inputType = 0;

    public interface InputDialogListener {
        void onConfirm(final Dialog dialog);
        void onConfirmWithInput(final Dialog dialog, final EditText inputEditText);
        void onCancel();
    }
    public interface EmptyCallback {

    }
    public AlertDialogWrapper(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        this.context = context;
        builder  = new AlertDialog.Builder(context);
        dialog = builder.create();
        this.cancelable= cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }



    public void dismissSafely() {
        // Returns without dismissing when there is no context, no dialog or no window.
        if (context == null || dialog == null || dialog.getWindow() == null) {
            return;
        }
        // An Activity that is finishing is skipped, so dismiss is only called while it is still
        // alive.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }
    public boolean isShowing() {
        return !(dialog == null) && dialog.isShowing();
    }
    /**
     * hide() keeps the dialog so it can be shown again, unlike dismiss.
     */
    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public interface ThreeButtonListener {
        void onConfirm();
        void onCancel();
        void onNeutral();
    }
}
