/*
 * Shows a small loading dialog with optional text, configured by a Serializable Builder that
 * build() stores in the fragment arguments. onCreate reads the Builder and applies its style.
 * onCreateDialog prepares a window that is not focusable, and onStart sizes it, sets
 * cancellability and clears that flag once the dialog is shown. showIn does nothing when the
 * fragment is already added, and show or dismiss failures are logged rather than thrown.
 */
package com.obmevel.baseui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmevel.baseui.R;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.component.PopupComponent;
import com.yy.mobile.util.log.MLog;

import java.io.Serializable;

public class LoadingDialog extends PopupComponent {
    private Builder builder;
    private TextView contentView;
    private LoadingDialog.DialogListener dismissListener;

    private static LoadingDialog newInstance(Builder builder) {
        MLog.info("LoadingDialog", "newInstance，" + builder);
        LoadingDialog messageDialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        // Stored under "ARG_BUILDER", the key readArguments reads with a cast back to Builder.
        bundle.putSerializable("ARG_BUILDER", builder);
        messageDialog.setArguments(bundle);
        return messageDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.readArguments();
        this.setupStyle();
    }

    private void setupStyle() {
        // 0, the Builder default, selects R.style.LoadingDialog; 1 is STYLE_NO_TITLE.
        if (this.builder.styleId != 0) {
            this.setStyle(1, this.builder.styleId);
        } else {
            this.setStyle(1, R.style.LoadingDialog);
        }

    }

    private void readArguments() {
        this.builder = (Builder)this.getArguments().getSerializable("ARG_BUILDER");
        MLog.info("LoadingDialog", "builder: " + this.builder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.layout_dialog_loading, container, false);
        this.initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (this.getDialog() == null) {
            // When no dialog exists yet, onGetLayoutInflater makes DialogFragment create it
            // through onCreateDialog before the superclass step uses it.
            this.onGetLayoutInflater(savedInstanceState);
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(1);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // This 280 dp width is replaced in onStart by the Builder size or by the 124 x 100 dp
        // default.
        dialog.getWindow().setLayout(this.toPx(280), -2);
        // 8 is FLAG_NOT_FOCUSABLE. It stays set while super.onStart shows the dialog and is
        // cleared at the end of onStart.
        dialog.getWindow().setFlags(8, 8);
        this.setFullScreen();
        return dialog;
    }

    private void initViews(View container) {
        this.contentView = (TextView)container.findViewById(R.id.content);
        if (!TextUtils.isEmpty(this.builder.content)) {
            this.contentView.setText(this.builder.content);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a BaseActivity host can hide system UI. For any other host, the ClassCastException
        // is logged and setFullScreen still runs.
        if (this.getActivity() != null) {
            try {
                BaseActivity activity = (BaseActivity)this.getActivity();
                activity.hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("LoadingDialog", "onResume ClassCastException", e, new Object[0]);
            }
        }

        this.setFullScreen();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // Builder sizes go straight to setLayout, so they are pixels, and they apply only
                // when both are nonzero. Setting width(300) alone falls back to 124 x 100 dp,
                // which is 248 x 200 px at density 2.0.
                if (this.builder.width != 0 && this.builder.height != 0) {
                    dialog.getWindow().setLayout(this.builder.width, this.builder.height);
                } else {
                    dialog.getWindow().setLayout(this.toPx(124), this.toPx(100));
                }
            }

            // false blocks cancelling by both the back key and an outside touch; the Builder
            // default is true.
            dialog.setCancelable(this.builder.canceledOnTouchOutside);
            this.getDialog().getWindow().clearFlags(8);
        }

    }

    @Override
    public void dismissDialog() {
        try {
            // dismiss commits normally, so it throws after the host has saved its state. That
            // failure, like any other, is only logged.
            this.dismiss();
        } catch (Exception e) {
            MLog.error("LoadingDialog", "loading dialog hide failed:" + e);
        }

    }

    public void showIn(FragmentActivity activity) {
        try {
            // A second showIn on the same instance returns here instead of adding the fragment
            // again.
            if (this.isAdded()) {
                return;
            }

            this.show(activity.getSupportFragmentManager(), "login_dialog");
        } catch (Exception e) {
            MLog.error("LoadingDialog", "loading dialog show failed:" + e);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }

    }

    private int toPx(int dp) {
        // Uses the system density and truncates: 124 dp at density 2.75 gives 341 px.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int)((float)dp * metrics.density);
    }

    public interface DialogListener extends Serializable {
        void onDismiss();
    }

    /**
     * All fields are Strings or primitives, so default Java serialization covers them; any new
     * field must be Serializable too.
     */
    public static class Builder implements Serializable {
        private String content;
        private int styleId;
        private boolean canceledOnTouchOutside;
        private boolean showFullScreen;
        private int width;
        private int height;

        public Builder() {
            this.canceledOnTouchOutside = true;
        }

        public Builder showFullScreen(boolean show) {
            this.showFullScreen = show;
            return this;
        }

        public LoadingDialog.Builder text(String content) {
            this.content = content;
            return this;
        }

        public LoadingDialog.Builder style(@StyleRes int styleId) {
            this.styleId = styleId;
            return this;
        }

        public LoadingDialog.Builder height(int height) {
            this.height = height;
            return this;
        }

        public LoadingDialog.Builder width(int width) {
            this.width = width;
            return this;
        }

        public LoadingDialog.Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public LoadingDialog build() {
            return LoadingDialog.newInstance(this);
        }
    }
}
