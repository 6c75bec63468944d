/*
 * Progress dialog with a spinner and a tip, both driven by a ProgressDFContentStyle in its
 * arguments, which also sets the cancel flags. show adds the fragment through a transaction
 * committed with state loss allowed. onDismiss calls the optional dismiss listener and then clears
 * it, and onDestroy clears it too, so the listener fires at most once.
 */
package com.obmevel.baseui.dfragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.obmevel.baseui.R;

public class ProgressDialogFragment extends RxDialogFragment {

    public static final String TAG = "ProgressDialogFragment";
    ProgressBar progressBar;
    TextView tipView;
    ProgressDismissListener dismissListener = null;

    /**
     * commitAllowingStateLoss means showing after the host has saved its state does not throw.
     */
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().getWindow().setSoftInputMode(3);
        this.getDialog().requestWindowFeature(1);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(R.layout.df_progress, container, false);
        this.progressBar = (ProgressBar)v.findViewById(R.id.pb_loading);
        this.tipView = (TextView)v.findViewById(R.id.tv_tip);
        // Precondition: the arguments must contain a ProgressDFContentStyle under this key,
        // because it is read and cast without a null check.
        ProgressDFContentStyle style = (ProgressDFContentStyle) getArguments().getSerializable(ProgressDFContentStyle.TAG);
        this.tipView.setText(style.tip);
        this.getDialog().setCancelable(style.cancelable);
        this.getDialog().setCanceledOnTouchOutside(style.outsideCancelable);
        return v;
    }

    public void onDismiss(DialogInterface dialog) {
        // The listener runs before super.onDismiss and is then nulled, so a repeated dismissal
        // does not report twice.
        if (this.dismissListener != null) {
            this.dismissListener.onDismissed();
            this.dismissListener = null;
        }

        super.onDismiss(dialog);
    }

    public void onDestroy() {
        this.dismissListener = null;
        super.onDestroy();
    }

    public interface ProgressDismissListener {
        void onDismissed();
    }

    /**
     * tip fills tv_tip in the progress layout, and the inherited flags control cancelling by the
     * back key and by outside touches.
     */
    public static class ProgressDFContentStyle extends DFContentStyle {
        public static final String TAG = ProgressDialogFragment.TAG + "$ProgressDFContentStyle";
        public String tip;

        public ProgressDFContentStyle(String tip, boolean cancelable, boolean outsideCancelable) {
            super(cancelable, outsideCancelable);
            this.tip = tip;
        }
    }
}
