/*
 * Two-button confirmation dialog. Its message, button labels and cancel behaviour come from an
 * OkCancelFContentStyle stored in its arguments under that class's TAG. Each button calls the
 * matching listener method, clears the listener, and dismisses with state loss allowed.
 * onDestroyView drops the view references and the listener, so no callback can reach a caller once
 * the view is gone.
 */
package com.obmevel.baseui.dfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.obmevel.baseui.R;

public class OkCancelDialogFragment extends RxDialogFragment {

    public static final String TAG = "OkCancelDialogFragment";

    TextView messageView;
    TextView cancelView;
    TextView okView;

    OkCancelListener listener;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().getWindow().setSoftInputMode(3);
        this.getDialog().requestWindowFeature(1);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getDialog().setCanceledOnTouchOutside(true);
        View v = inflater.inflate(R.layout.df_ok_cancel, container, false);
        this.messageView = (TextView)v.findViewById(R.id.tv_message);
        this.cancelView = (TextView)v.findViewById(R.id.tv_cancel);
        this.okView = (TextView)v.findViewById(R.id.tv_ok);
        // Precondition: the arguments must contain an OkCancelFContentStyle under this key before
        // the view is created, because both the lookup and the cast are used without checks.
        OkCancelFContentStyle style = (OkCancelFContentStyle) this.getArguments().getSerializable(OkCancelFContentStyle.TAG);
        this.messageView.setText(style.tip);
        this.cancelView.setText(style.cancel);
        this.okView.setText(style.ok);
        // These style values are applied after the fixed window settings above, so the style
        // decides whether the back key and outside taps cancel the dialog.
        this.getDialog().setCancelable(style.cancelable);
        this.getDialog().setCanceledOnTouchOutside(style.outsideCancelable);
        this.cancelView.setOnClickListener(view -> {
            this.onCancelClicked(view);
        });
        this.okView.setOnClickListener(view -> {
            this.onOkClicked(view);
        });

        return v;
    }

    /**
     * The listener is nulled before dismissing, so a quick second tap on either button finds no
     * listener and only dismisses again.
     */
    private void onCancelClicked(View v) {
        if (this.listener != null) {
            this.listener.onCancel();
            this.listener = null;
        }

        this.dismissAllowingStateLoss();
    }

    private void onOkClicked(View v) {
        if (this.listener != null) {
            this.listener.onOk();
            this.listener = null;
        }

        this.dismissAllowingStateLoss();
    }

    public void onDestroyView() {
        this.messageView = null;
        this.okView = null;
        this.cancelView = null;
        this.listener = null;
        super.onDestroyView();
    }

    public interface OkCancelListener {
        void onOk();

        void onCancel();
    }

    /**
     * Being Serializable lets the style travel in the argument Bundle. tip fills tv_message, and
     * ok and cancel fill the two buttons.
     */
    public static class OkCancelFContentStyle extends DFContentStyle {
        public static final String TAG = OkCancelDialogFragment.TAG + "$OkCancelFContentStyle";
        public String tip;
        public String ok;
        public String cancel;

        public OkCancelFContentStyle(String tip, String ok, String cancel, boolean cancelable, boolean outsideCancelable) {
            super(cancelable, outsideCancelable);
            this.tip = tip;
            this.ok = ok;
            this.cancel = cancel;
        }
    }
}
