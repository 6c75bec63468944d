/*
 * Shows a confirmation dialog with an optional title, body text and confirm and cancel buttons,
 * configured through a Parcelable Builder. Builder.build creates the fragment and stores the
 * builder in its arguments. onCreate reads the builder back and picks the window style,
 * onCreateDialog and onStart size the window from the builder's dp values, and onCreateView
 * inflates the builder's layout and binds the texts and click handlers. Each button first calls
 * its listener, if one is set, then dismisses the dialog. Callers show it with showFromActivity or
 * showFromFragment.
 */
package com.obmevel.baseui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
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

public class AllowNotificationDialog extends PopupComponent {

	public interface DismissListener {

		void onDismissed();
	}

	/**
	 * Set in onCreate from the fragment arguments; every later lifecycle step and both click
	 * handlers read it, so none of them may run before onCreate.
	 */
	private Builder builder;

	private TextView titleView;
	private TextView contentView;
	private TextView cancelView;
	private TextView confirmView;
	private View divider;
	private DismissListener dismissListener2;

    /**
     * 获取AllowNotificationDialog
     */
    private static AllowNotificationDialog newInstance(Builder builder) {
        // The builder goes into the arguments bundle, not only a field, so a fragment re-created
        // by the system can still read it in onCreate.
        final AllowNotificationDialog alertDialog = new AllowNotificationDialog();

        final Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_BUILDER", builder);
        alertDialog.setArguments(bundle);
        return alertDialog;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// readArguments must come first because applyStyle reads builder.styleId, and both run in
		// onCreate because setStyle only has effect before the dialog is created.
		readArguments();
		applyStyle();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The host is expected to be a BaseActivity; any other activity throws ClassCastException,
		// which is logged and skipped, and setFullScreen below still runs.
		if (getActivity() != null) {
			try {
				((BaseActivity) getActivity()).hideSystemUi();
			} catch (Exception exception) {
				exception.printStackTrace();
				MLog.error("AllowNotificationDialog", "onResume ClassCastException", exception);
			}
		}
		setFullScreen();
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		// onGetLayoutInflater is called only while no dialog exists yet, so a dialog that is
		// already there is not set up a second time.
		if (null == getDialog()) {
			onGetLayoutInflater(arg0);
		}
		super.onActivityCreated(arg0);
	}


	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		// No title bar, and a transparent window background so only the inflated layout draws one;
		// the size is the builder's dp values (270 by 180 by default) converted to pixels.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		dialog.getWindow().setLayout((int) ResolutionUtils.convertDpToPixel(builder.widthDp, getContext()),
                (int) ResolutionUtils.convertDpToPixel(builder.heightDp, getContext()));
		// This window flag is cleared again in onStart, so it holds only between creating the
		// dialog and starting it.
		dialog.getWindow().setFlags(8, 8);

		setFullScreen();

		return dialog;
	}

	private void applyStyle() {
		// A styleId of 0 means the builder was given no style, so the LoadingDialog style is used
		// instead.
		if (builder.styleId != 0) {
			setStyle(STYLE_NO_TITLE, builder.styleId);
		} else {
			setStyle(STYLE_NO_TITLE, R.style.LoadingDialog);
		}
	}

	private void readArguments() {
		// The builder is rebuilt from the Parcel, so only fields written in writeToParcel survive.
		builder = getArguments().getParcelable("ARG_BUILDER");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The superclass result is not used; the view comes from builder.resourceId, which
		// defaults to the allow-notification layout, and is inflated unattached because the
		// fragment adds it to the dialog itself.
		super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(builder.resourceId, container, false);
		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
        // The layout must contain views with the ids divider, tv_cancel, tv_confirm, tv_title and
        // tv_content, or findViewById returns null and the calls below throw.
        divider = view.findViewById(R.id.divider);
		cancelView = (TextView) view.findViewById(R.id.tv_cancel);
		// A null or empty text keeps whatever text the layout gives the button.
		if (!TextUtils.isEmpty(builder.cancel)) {
			cancelView.setText(builder.cancel);
		}
		cancelView.setOnClickListener(view1 -> AllowNotificationDialog.this.onCancelClicked(view1));
		// Hiding either button also hides the divider, because one button left alone has nothing
		// to be separated from.
		if (builder.hideCancel) {
			cancelView.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		confirmView = (TextView) view.findViewById(R.id.tv_confirm);
		if (!TextUtils.isEmpty(builder.confirm)) {
			confirmView.setText(builder.confirm);
		}
		confirmView.setOnClickListener(view1 -> AllowNotificationDialog.this.onConfirmClicked(view1));
		if (builder.hideConfirm) {
			confirmView.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		titleView = (TextView) view.findViewById(R.id.tv_title);
		contentView = (TextView) view.findViewById(R.id.tv_content);

		// A missing title or content is set to GONE so it takes no space; content is read as HTML
		// only when parseContentHtml is set.
		if (!TextUtils.isEmpty(builder.title)) {
			titleView.setText(builder.title);
		} else {
			titleView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(builder.content)) {
			if (builder.parseContentHtml) {
				contentView.setText(Html.fromHtml(builder.content));
			} else {
				contentView.setText(builder.content);
			}
		} else {
			contentView.setVisibility(View.GONE);
		}
	}

	/**
	 * The listener runs before dismissal; with no listener set the button still dismisses the
	 * dialog.
	 */
	private void onCancelClicked(View view) {
		if (builder.cancelListener != null) {
			builder.cancelListener.onCancel();
		}
		dismissDialog();
	}

	private void onConfirmClicked(View view) {
		if (builder.confirmListener != null) {
			builder.confirmListener.onConfirm();
		}
		dismissDialog();
	}

	@Override
	public void onStart() {
		super.onStart();
		final Dialog dialog = getDialog();
		if (dialog != null) {
            if (dialog.getWindow() != null) {
                // The window size is applied again here, now that the dialog exists and is about
                // to show, from the same dp values as in onCreateDialog.
                dialog.getWindow().setLayout((int) ResolutionUtils.convertDpToPixel(builder.widthDp, getContext()),
                        (int) ResolutionUtils.convertDpToPixel(builder.heightDp, getContext()));
            }
			// One builder flag drives both back-button cancelling and outside-touch cancelling;
			// when it is false, neither the back button nor an outside touch closes the dialog.
			dialog.setCancelable(builder.canceledOnTouchOutside);
			dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
			getDialog().getWindow().clearFlags(8);
		}
	}

	@Override
	public void dismissDialog() {
		try {
			// dismissAllowingStateLoss does not throw when the host state is already saved; any
			// other exception is printed and ignored.
			this.dismissAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * FragmentActivity, 用这个方法
	 *
	 */
	public void showFromActivity(FragmentActivity activity) {
		try {
			// Both show methods use the tag confirm_dialog, and the fragment variant uses the
			// child fragment manager so the dialog belongs to that fragment. An exception from
			// show, such as one raised after the host state was saved, is printed and swallowed,
			// so the dialog then does not appear.
			show(activity.getSupportFragmentManager(), "confirm_dialog");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fragment中显示dialog，用这个方法
	 *
	 */
	public void showFromFragment(Fragment fragment) {
		try {
			show(fragment.getChildFragmentManager(), "confirm_dialog");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener2 != null) {
			dismissListener2.onDismissed();
		}
	}

	/**
	 * Holds every display option and both listeners; the defaults are a 270 by 180 dp window that
	 * can be cancelled by an outside touch and uses the allow-notification layout.
	 */
	public static class Builder implements Parcelable {
		private CancelListener cancelListener;
		private ConfirmListener confirmListener;
		private boolean parseContentHtml;
		private String title;
		private String content;
		private boolean hideConfirm;
		private boolean hideCancel;
		private boolean canceledOnTouchOutside = true;
		private String confirm;
		private String cancel;
		private int resourceId = R.layout.layout_allow_notification_dialog;
        private int widthDp = 270;
        private int heightDp = 180;
		private boolean showFullScreen;

		@StyleRes
		private int styleId;

		public Builder showFullScreen(boolean showFullScreen) {
			this.showFullScreen = showFullScreen;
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

		public Builder confirmListener(ConfirmListener confirmListener) {
			this.confirmListener = confirmListener;
			return this;
		}

		public Builder cancelListener(CancelListener cancelListener) {
			this.cancelListener = cancelListener;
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

		public Builder resourceId(int resId) {
			resourceId = resId;
			return this;
		}

        /**
         * Both values are in dp and are converted to pixels each time the window is sized.
         */
        public Builder layout(int widthDp, int heightDp) {
            this.widthDp = widthDp;
            this.heightDp = heightDp;
            return this;
        }

		public AllowNotificationDialog build() {
			return AllowNotificationDialog.newInstance(this);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.title);
			dest.writeString(this.content);
			dest.writeByte((byte) (this.hideConfirm ? 1 : 0));
			dest.writeByte((byte) (this.hideCancel ? 1 : 0));
			dest.writeByte((byte) (this.parseContentHtml ? 1 : 0));
			dest.writeString(this.confirm);
			dest.writeString(this.cancel);
			dest.writeByte((byte) (this.canceledOnTouchOutside ? 1 : 0));
			dest.writeInt(this.styleId);
			dest.writeParcelable(this.confirmListener, flags);
			dest.writeParcelable(this.cancelListener, flags);
			dest.writeByte((byte) (this.showFullScreen ? 1 : 0));
			dest.writeInt(this.resourceId);
			dest.writeInt(this.widthDp);
			dest.writeInt(this.heightDp);
		}

		public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
			@Override
			public Builder createFromParcel(Parcel source) {
				return readFromParcel(source);
			}

			@Override
			public Builder[] newArray(int size) {
				return newBuilderArray(size);
			}

			// Reads the fifteen values back in exactly the order writeToParcel wrote them,
			// starting from a new Builder whose defaults are all overwritten.
			public Builder readFromParcel(Parcel source) {
				final Builder builder = new Builder();
				builder.title = source.readString();
				builder.content = source.readString();
				builder.hideConfirm = source.readByte() != 0;
				builder.hideCancel = source.readByte() != 0;
				builder.parseContentHtml = source.readByte() != 0;
				builder.confirm = source.readString();
				builder.cancel = source.readString();
				builder.canceledOnTouchOutside = source.readByte() != 0;
				builder.styleId = source.readInt();
				// The class loader comes from the marker interface, so listener subclasses must be
				// loadable from that loader. A listener class without a CREATOR is left null.
				try {
					builder.confirmListener = source.readParcelable(ConfirmMarker.class.getClassLoader());
				} catch (BadParcelableException e) {
					builder.confirmListener = null;
				}
				try {
					builder.cancelListener = source.readParcelable(CancelMarker.class.getClassLoader());
				} catch (BadParcelableException e) {
					builder.cancelListener = null;
				}
				builder.showFullScreen = source.readByte() != 0;
				builder.resourceId = source.readInt();
				builder.widthDp = source.readInt();
				builder.heightDp = source.readInt();
				return builder;
			}

			public Builder[] newBuilderArray(int size) {
				return new Builder[size];
			}
		};

		/**
		 * Subclasses implement onConfirm. Nothing is written to the parcel, so state held in a
		 * subclass is not carried through it, and reading a listener back needs a CREATOR on the
		 * subclass.
		 */
		@SuppressLint("ParcelCreator")
		public static abstract class ConfirmListener implements Parcelable, ConfirmMarker {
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
		 * Same shape as ConfirmListener, for the cancel button.
		 */
		@SuppressLint("ParcelCreator")
		public static abstract class CancelListener implements  Parcelable, CancelMarker {
			public abstract void onCancel();

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {

			}
		}

		// markers
		private interface ConfirmMarker {
		}

		private interface CancelMarker {
		}
	}
}
