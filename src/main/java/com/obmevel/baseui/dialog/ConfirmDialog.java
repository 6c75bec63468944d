/*
 * Shows a confirm/cancel dialog whose texts, button visibility, style, cancel behaviour and click
 * callbacks all come from a Builder that build() packs into the fragment arguments as a
 * Parcelable. onCreate reads that Builder back and applies the style. onCreateDialog and onStart
 * then size and flag the window, and onCreateView fills the views from the same Builder. A button
 * tap calls the matching Builder listener, if one is set, and then dismisses. Because the Builder
 * travels through a Parcel, writeToParcel and CREATOR must keep one field order.
 */
package com.obmevel.baseui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obmevel.baseui.R;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.component.PopupComponent;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

public class ConfirmDialog extends PopupComponent {
    private Builder builder;
    private TextView contentView;
    private TextView titleView;
    private View dividerView;
    private TextView cancelView;
    private TextView confirmView;
    private ConfirmDialog.DismissListener dismissListener;

    /**
     * The Builder is stored under "ARG_BUILDER", the key readArguments reads, so both keys must
     * stay equal. The fragment manager restores arguments when it recreates the fragment, so the
     * dialog can be rebuilt from them.
     */
    private static ConfirmDialog newInstance(ConfirmDialog.Builder builder) {
        ConfirmDialog messageDialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_BUILDER", builder);
        messageDialog.setArguments(bundle);
        return messageDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupStyle, which reads builder.styleId.
        this.readArguments();
        this.setupStyle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hiding system UI needs a BaseActivity host. Any other host throws ClassCastException
        // here, which is logged and ignored so setFullScreen below still runs.
        if (this.getActivity() != null) {
            try {
                BaseActivity activity = (BaseActivity)this.getActivity();
                activity.hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("ComfirmDialog", "onResume ClassCastException", e, new Object[0]);
            }
        }

        this.setFullScreen();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When no dialog exists yet, calling onGetLayoutInflater makes DialogFragment create it
        // through onCreateDialog before the superclass step that places the content view into it.
        if (this.getDialog() == null) {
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
        Window window = dialog.getWindow();
        // The width is 79.7% of the screen width in pixels: 1080 px gives 860.76, which the cast
        // truncates to 860. onStart later replaces this with a fixed 280 dp width, and -2
        // (WRAP_CONTENT) lets the height follow the content.
        double layoutWidth = 0.797D * (double)ResolutionUtils.getScreenWidth(this.getContext());
        Double.isNaN(layoutWidth);
        window.setLayout((int)layoutWidth, -2);
        // 8 is FLAG_NOT_FOCUSABLE. It stays set while DialogFragment.onStart shows the window and
        // is cleared at the end of onStart. The window is therefore added without taking focus,
        // yet accepts input afterwards.
        dialog.getWindow().setFlags(8, 8);
        this.setFullScreen();
        return dialog;
    }

    private void setupStyle() {
        // A styleId of 0, the Builder default, selects R.style.LoadingDialog. The 1 is
        // DialogFragment.STYLE_NO_TITLE.
        if (this.builder.styleId != 0) {
            this.setStyle(1, this.builder.styleId);
        } else {
            this.setStyle(1, R.style.LoadingDialog);
        }

    }

    private void readArguments() {
        // getArguments() is only non-null for instances made through Builder.build, so only those
        // may be shown.
        this.builder = this.getArguments().getParcelable("ARG_BUILDER");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.layout_confirm_dialog, container, false);
        this.initViews(view);
        return view;
    }

    private void initViews(View container) {
        this.dividerView = container.findViewById(R.id.divider);
        this.cancelView = container.findViewById(R.id.tv_cancel);
        // With null or empty text, the label from layout_confirm_dialog stays.
        if (!TextUtils.isEmpty(this.builder.cancel)) {
            this.cancelView.setText(this.builder.cancel);
        }

        this.cancelView.setOnClickListener(v -> {
                ConfirmDialog.this.onCancelClick(v);
            });
        // The single divider is hidden when either button is hidden, so it only shows while both
        // buttons are visible.
        if (this.builder.hideCancel) {
            this.cancelView.setVisibility(View.GONE);
            this.dividerView.setVisibility(View.GONE);
        }

        this.confirmView = container.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(this.builder.confirm)) {
            this.confirmView.setText(this.builder.confirm);
        }

        this.confirmView.setOnClickListener(v -> {
                ConfirmDialog.this.onConfirmClick(v);
            });
        if (this.builder.hideConfirm) {
            this.confirmView.setVisibility(View.GONE);
            this.dividerView.setVisibility(View.GONE);
        }

        this.titleView = container.findViewById(R.id.tv_title);
        this.contentView = container.findViewById(R.id.tv_content);
        // An empty title or content is set to GONE, so the layout shrinks instead of keeping a
        // blank row.
        if (!TextUtils.isEmpty(this.builder.title)) {
            this.titleView.setText(this.builder.title);
        } else {
            this.titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.builder.content)) {
            // Markup is interpreted only when parseContentHtml is set; otherwise tags appear as
            // literal text.
            if (this.builder.parseContentHtml) {
                this.contentView.setText(Html.fromHtml(this.builder.content));
            } else {
                this.contentView.setText(this.builder.content);
            }
        } else {
            this.contentView.setVisibility(View.GONE);
        }

    }

    /**
     * The listener runs before dismissal. The dialog dismisses whether or not a listener is set,
     * for instance when one came back null from a Parcel; onConfirmClick follows the same order.
     */
    private void onCancelClick(View v) {
        if (this.builder.cancelListener != null) {
            this.builder.cancelListener.onCancel();
        }

        this.dismissDialog();
    }

    private void onConfirmClick(View v) {
        if (this.builder.confirmListener != null) {
            this.builder.confirmListener.onConfirm();
        }

        this.dismissDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // Replaces the onCreateDialog width with 280 dp in pixels, for example 840 px at
                // density 3.0, while the height stays WRAP_CONTENT.
                dialog.getWindow().setLayout(this.toPx(280), -2);
            }

            // One Builder flag governs both the back key and touches outside the window; it is
            // true unless the caller turns it off.
            dialog.setCancelable(this.builder.canceledOnTouchOutside);
            dialog.setCanceledOnTouchOutside(this.builder.canceledOnTouchOutside);
            this.getDialog().getWindow().clearFlags(8);
        }

    }

    @Override
    public void dismissDialog() {
        try {
            // The state-loss variant still dismisses after the host has saved its state. Any other
            // exception is printed and dropped.
            this.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showIn(FragmentActivity activity) {
        try {
            // show commits a fragment transaction, which can throw, for example after the host
            // saved its state. Such a failure is printed and the dialog is simply not shown.
            this.show(activity.getSupportFragmentManager(), "confirm_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showIn(Fragment fragment) {
        try {
            // Using the child fragment manager ties the dialog to this fragment rather than to the
            // activity.
            this.show(fragment.getChildFragmentManager(), "confirm_dialog");
        } catch (Exception e) {
            e.printStackTrace();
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
        // Uses the system display density rather than the context's and truncates the result: 280
        // dp at density 2.75 gives 770 px.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int)((float)dp * metrics.density);
    }

    public static class Builder implements Parcelable {
        private String title;
        private String content;
        private boolean parseContentHtml;
        private String confirm;
        private String cancel;
        private boolean hideCancel;
        private boolean hideConfirm;
        private int styleId;
        private CancelListener cancelListener;
        private ConfirmListener confirmListener;
        private boolean canceledOnTouchOutside;
        private boolean showFullScreen;
        /**
         * Reads fields in exactly the order writeToParcel writes them: title, content,
         * hideConfirm, hideCancel, parseContentHtml, confirm, cancel, canceledOnTouchOutside,
         * styleId, the two listeners, then showFullScreen. Booleans travel as one byte, where
         * nonzero means true. Adding or moving a field needs the same change in both methods.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                Builder builder = new Builder();
                builder.title = source.readString();
                builder.content = source.readString();
                builder.hideConfirm = source.readByte() != 0;
                builder.hideCancel = source.readByte() != 0;
                builder.parseContentHtml = source.readByte() != 0;
                builder.confirm = source.readString();
                builder.cancel = source.readString();
                builder.canceledOnTouchOutside = source.readByte() != 0;
                builder.styleId = source.readInt();
                // The listener is read with the tag interface's class loader, so that loader can
                // resolve the listener subclasses.
                // A listener class without a CREATOR cannot be restored and is left null.
                ClassLoader confirmClassLoader = ConfirmTag.class.getClassLoader();
                try {
                    builder.confirmListener = source.readParcelable(confirmClassLoader);
                } catch (BadParcelableException e) {
                    builder.confirmListener = null;
                }
                ClassLoader cancelClassLoader = CancelTag.class.getClassLoader();
                try {
                    builder.cancelListener = source.readParcelable(cancelClassLoader);
                } catch (BadParcelableException e) {
                    builder.cancelListener = null;
                }
                builder.showFullScreen = source.readByte() != 0;
                return builder;
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        public Builder() {
            // Dialogs are cancellable by default, while every other flag starts false and every
            // String null.
            this.canceledOnTouchOutside = true;
        }

        public Builder showFullScreen(boolean show) {
            this.showFullScreen = show;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder hideCancel(boolean hideCancel) {
            this.hideCancel = hideCancel;
            return this;
        }

        public Builder hideConfirm(boolean hideConfirm) {
            this.hideConfirm = hideConfirm;
            return this;
        }

        public Builder parseContentHtml(boolean parseContentHtml) {
            this.parseContentHtml = parseContentHtml;
            return this;
        }

        public Builder confirmText(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder cancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder confirmListener(ConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder cancelListener(CancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder style(@StyleRes int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ConfirmDialog build() {
            return ConfirmDialog.newInstance(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeByte((byte)(this.hideConfirm ? 1 : 0));
            dest.writeByte((byte)(this.hideCancel ? 1 : 0));
            dest.writeByte((byte)(this.parseContentHtml ? 1 : 0));
            dest.writeString(this.confirm);
            dest.writeString(this.cancel);
            dest.writeByte((byte)(this.canceledOnTouchOutside ? 1 : 0));
            dest.writeInt(this.styleId);
            // writeParcelable stores each listener's class name plus whatever that class writes.
            // The base listener classes write nothing.
            dest.writeParcelable(this.confirmListener, flags);
            dest.writeParcelable(this.cancelListener, flags);
            dest.writeByte((byte)(this.showFullScreen ? 1 : 0));
        }

        @SuppressLint({"ParcelCreator"})
        public abstract static class ConfirmListener implements Parcelable, ConfirmTag {
            public ConfirmListener() {
            }

            public abstract void onConfirm();

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        }

        /**
         * Its only use in this code is supplying the class loader passed to readParcelable for
         * confirm listeners.
         */
        private interface ConfirmTag {
        }

        @SuppressLint({"ParcelCreator"})
        public abstract static class CancelListener implements Parcelable, CancelTag {
            public CancelListener() {
            }

            public abstract void onCancel();

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        }

        private interface CancelTag {
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
