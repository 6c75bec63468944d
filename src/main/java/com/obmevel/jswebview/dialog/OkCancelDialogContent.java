/*
 * Configures a given Dialog as an ok/cancel alert: configure sets the cancel behaviour, puts a
 * fixed layout into the dialog's window, fills the message and both buttons from stored fields,
 * and wires each button to dismiss and then report accept or reject. A color of 0, a line spacing
 * of -1 or an empty text keeps the layout's own value.
 */
package com.obmevel.jswebview.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obmevel.jswebview.R;
import com.obmevel.jswebview.dialog.callback.Callback;

/**
 *    alert ok/cancel
 */

public class OkCancelDialogContent implements DialogContent {
    private CharSequence message;
    private CharSequence okText;
    private int okColor;

    private CharSequence cancelText;
    private int cancelColor;

    private float lineSpacingAdd;
    private float lineSpacingMult;

    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private Callback listener;
    private boolean centerGravity;

    {
        okColor = 0;
        cancelColor = 0;
        lineSpacingAdd = -1;
        lineSpacingMult = -1;
        centerGravity = true;
    }

    public class Placeholder {}

    public OkCancelDialogContent(CharSequence message, CharSequence okText, CharSequence cancelText, boolean cancelable,
                                 Callback listener) {
        // Short form: layout colors and spacing kept, message centered, and the cancelable flag
        // also used for canceledOnTouchOutside.
        this(message, okText, 0, cancelText, 0, -1, -1, cancelable, cancelable, true, listener);
    }

    /**
     * config ok color
     */
    public OkCancelDialogContent(CharSequence message, CharSequence okText, int okColor, CharSequence cancelText, int cancelColor,
                                 float lineSpacingAdd, float lineSpacingMult, boolean cancelable,
                                 boolean canceledOnTouchOutside, boolean centerGravity, Callback listener) {
        this.message = message;
        this.okText = okText;
        this.okColor = okColor;
        this.cancelText = cancelText;
        this.cancelColor = cancelColor;
        this.lineSpacingAdd = lineSpacingAdd;
        this.lineSpacingMult = lineSpacingMult;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside =canceledOnTouchOutside;
        this.centerGravity = centerGravity;
        this.listener = listener;
    }

    @Override
    public void configure(final Dialog dialog) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        // The content goes into the dialog's window, so any Dialog passed in gets this layout.
        window.setContentView(R.layout.layout_ok_cancel_color_link_dialog);
        TextView msgTv = (TextView) window.findViewById(R.id.message);
        // Spacing applies only when both values are given; for example (4, -1) leaves the layout's
        // spacing unchanged.
        if (lineSpacingAdd != -1 && lineSpacingMult != -1) {
            msgTv.setLineSpacing(lineSpacingAdd, lineSpacingMult);
        }

        if (!TextUtils.isEmpty(message)) {
            msgTv.setText(message);
        }
        // Both branches center the text vertically; the flag only picks horizontal centering or
        // left alignment.
        if (centerGravity) {
            msgTv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else {
            msgTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        TextView tvOk = (TextView) window.findViewById(R.id.btn_ok);
        // 0 means unset, so a fully transparent 0x00000000 color cannot be chosen.
        if (okColor != 0) {
            tvOk.setTextColor(okColor);
        }
        if (!TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and the callback is skipped
                // when no listener was given.
                dialog.dismiss();
                if (listener != null) {
                    listener.onAccept();
                }
            }
        });

        TextView tvCancel = (TextView) window.findViewById(R.id.btn_cancel);
        if (cancelColor != 0) {
            tvCancel.setTextColor(cancelColor);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the ok button: dismiss first, then onReject if a listener exists.
                dialog.dismiss();
                if (listener != null) {
                    listener.onReject();
                }
            }
        });
    }
}
