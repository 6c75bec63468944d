/*
 * Shows a bottom-anchored, screen-filling text input that opens the soft keyboard and reports to
 * an EditTextListener. setInitialText and setListener must be called before the views are created,
 * because initViews and the callbacks read those fields. Each edit reports the full text. OK
 * reports the final text and dismisses, while a tap on the root area or the keyboard closing
 * dismisses without confirming. onDismiss forwards every dismissal to the listener.
 */
package com.obmevel.baseui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obmevel.baseui.R;
import com.obmevel.baseui.component.PopupComponent;
import com.yy.mobile.ui.widget.listenkeyboard.ListenIntoKeyboardShowOrHideRelativeLayout;
import com.yy.mobile.util.ImeUtil;

public class EditTextDialog extends PopupComponent {
    private String TAG = "EditTextDialog";
    private EditText editText;
    private View okButton;
    private View rootView;
    private EditTextDialog.EditTextListener listener;
    private String initialText;
    boolean keyboardShown = false;

    public EditTextDialog() {
    }

    public static EditTextDialog newInstance() {
        return new EditTextDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(1, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(1);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // 2 is FLAG_DIM_BEHIND, so clearing it leaves whatever is behind the dialog undimmed.
        dialog.getWindow().clearFlags(2);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // 20 is SOFT_INPUT_ADJUST_RESIZE plus SOFT_INPUT_STATE_VISIBLE: the window resizes above
        // the keyboard and asks for it to be shown.
        dialog.getWindow().setSoftInputMode(20);
        // -1 is MATCH_PARENT in both directions, so the window and rootView cover the whole
        // screen.
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_edittext, container, false);
        this.initViews(view);
        this.bindListeners();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.listener != null) {
            this.listener.onDismiss();
        }

    }

    public void setListener(EditTextDialog.EditTextListener listener) {
        this.listener = listener;
    }

    public void setInitialText(String text) {
        this.initialText = text;
    }

    private void initViews(View container) {
        this.editText = container.findViewById(R.id.edittext);
        this.okButton = container.findViewById(R.id.btn_ok);
        // A null initialText leaves the field empty.
        this.editText.setText(this.initialText);
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        // Focus is requested first, so the keyboard request made 200 ms later targets this field.
        ImeUtil.showIMEDelay(this.getContext(), this.editText, 200L);
        this.rootView = container.findViewById(R.id.root);
    }

    private void hideKeyboard() {
        ImeUtil.hideIME(this.getContext(), this.editText);
    }

    private void bindListeners() {
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the whole current text on each change, not just the changed span.
                if (EditTextDialog.this.listener != null) {
                    EditTextDialog.this.listener.onTextChanged(EditTextDialog.this.editText.getText().toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.okButton.setOnClickListener(v -> {
            EditTextDialog.this.onOkClick(v);
        });
        this.rootView.setOnClickListener(v -> {
            EditTextDialog.this.onRootClick(v);
        });
        ((ListenIntoKeyboardShowOrHideRelativeLayout) this.rootView.findViewById(R.id.keyboardLay))
                .setKeyboardStateListener(keyboardShow -> {
                    EditTextDialog.this.onKeyboardStateChanged(keyboardShow);
                });
    }

    private void onOkClick(View v) {
        // The keyboard is hidden before the callback and the dismissal, while editText is still
        // attached.
        this.hideKeyboard();
        if (this.listener != null) {
            this.listener.onConfirm(this.editText.getText().toString());
        }

        this.dismissAllowingStateLoss();
    }

    private void onRootClick(View v) {
        this.hideKeyboard();
        this.dismissAllowingStateLoss();
    }

    private void onKeyboardStateChanged(boolean keyboardShow) {
        // Acts only on changes of state. keyboardShown starts false, so the first "shown" report
        // arms it and a later "hidden" report closes the dialog; repeated identical reports do
        // nothing.
        if (this.keyboardShown != keyboardShow) {
            this.keyboardShown = keyboardShow;
            if (!this.keyboardShown) {
                this.editText.clearFocus();
                this.hideKeyboard();
                // The dismissal is posted, so it runs after the current keyboard callback has
                // returned.
                this.editText.post(() -> {
                    EditTextDialog.this.dismissDelayed();
                });
            }
        }

    }

    private void dismissDelayed() {
        this.dismissAllowingStateLoss();
    }

    public interface EditTextListener {
        void onConfirm(String text);

        void onTextChanged(String text);

        void onDismiss();
    }
}
