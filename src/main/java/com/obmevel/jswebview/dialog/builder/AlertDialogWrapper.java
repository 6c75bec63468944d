/*
 * Wraps one AlertDialog built at construction from the given context, applies the cancel flags at
 * once, and offers guarded dismissal, a show-state check and hide. The nested listener classes are
 * adapters whose fields package code must assign before use; each acts on wrapper.dialog, either
 * dismissing it, handing it with an input field to an InputDialogListener, or calling a
 * ThreeButtonListener method and then dismissing.
 */
package com.obmevel.jswebview.dialog.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.obmevel.jswebview.dialog.listener.Callbacks;
import com.yy.mobile.util.log.MLog;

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
        // The dialog is created once here, so every method and listener works on this same
        // instance.
        dialog = builder.create();
        this.cancelable= cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }



    public void dismissSafely() {
        // Without a window there is nothing on screen to dismiss, so the call returns quietly.
        if (context == null || dialog == null || dialog.getWindow() == null) {
            return;
        }
        // For an Activity context the dismissal is skipped while the activity is finishing; any
        // other context dismisses directly.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }
    public boolean isShowing() {
        // Reports false when no dialog exists instead of throwing.
        return !(dialog == null) && dialog.isShowing();
    }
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

    static class DismissClickListener implements View.OnClickListener {
        AlertDialogWrapper wrapper;

        @Override
        public void onClick(View v) {
            wrapper.dialog.dismiss();
        }
    }

    static class DismissOnCompleteListener implements Callbacks.Listener {
        AlertDialogWrapper wrapper;

        public void onComplete() {
            wrapper.dialog.dismiss();
        }
    }

    static class ConfirmAndClearClickListener implements View.OnClickListener {
        AlertDialogWrapper.InputDialogListener listener;
        EditText input;
        AlertDialogWrapper wrapper;

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onConfirm(wrapper.dialog);
                // The input is cleared only after a listener has confirmed; with no listener,
                // neither the confirm nor the clearing happens.
                input.setText("");
            }
        }
    }

    static class ConfirmWithInputClickListener implements View.OnClickListener {
        AlertDialogWrapper.InputDialogListener listener;
        EditText input;
        AlertDialogWrapper wrapper;

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onConfirmWithInput(wrapper.dialog, input);
            }
        }
    }

    static class CancelClickListener implements View.OnClickListener {
        AlertDialogWrapper.InputDialogListener listener;
        AlertDialogWrapper wrapper;

        @Override
        public void onClick(View v) {
            // Cancel always dismisses, even with no listener, while the confirm listeners leave
            // dismissal to the InputDialogListener.
            wrapper.dialog.dismiss();
            if (listener != null)
            listener.onCancel();
        }
    }

    static class EnterKeyConfirmListener implements View.OnKeyListener {
        AlertDialogWrapper.InputDialogListener listener;
        EditText input;
        AlertDialogWrapper wrapper;

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of Enter confirms and is consumed, so the key-up and other keys
            // pass through; returning true keeps the view from handling that press itself.
            if (KeyEvent.KEYCODE_ENTER == keyCode &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                if (listener != null) {
                    listener.onConfirmWithInput(wrapper.dialog, input);
                }
                MLog.info(this, "enter to confirm");
                return true;
            }
            return false;
        }
    }

    static class RestoreTouchOutsideDismissListener implements DialogInterface.OnDismissListener {
        AlertDialogWrapper wrapper;

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Each dismissal sets outside-touch cancelling back to true, whatever flag the
            // constructor applied.
            wrapper.dialog.setCanceledOnTouchOutside(true);
        }
    }

    static class ConfirmThenDismissListener implements Callbacks.Listener {
        AlertDialogWrapper.ThreeButtonListener listener;
        AlertDialogWrapper wrapper;

        public void onComplete() {
            // The listener must be set; its callback runs before the dialog is dismissed.
            listener.onConfirm();
            wrapper.dialog.dismiss();
        }
    }

    static class CancelThenDismissListener implements Callbacks.Listener {
        AlertDialogWrapper.ThreeButtonListener listener;
        AlertDialogWrapper wrapper;

        public void onComplete() {
            // Same order as confirm: onCancel first, then dismiss.
            listener.onCancel();
            wrapper.dialog.dismiss();
        }
    }

    static class NeutralThenDismissListener implements Callbacks.Listener {
        AlertDialogWrapper.ThreeButtonListener listener;
        AlertDialogWrapper wrapper;

        public void onComplete() {
            // Same order again: onNeutral first, then dismiss.
            listener.onNeutral();
            wrapper.dialog.dismiss();
        }
    }
}
