/*
 * A base dialog fragment whose options travel in a Serializable Builder. Builder.build creates the
 * requested subclass by reflection and stores itself in the fragment arguments. onCreate reads the
 * builder back and applies the style, onCreateView applies full-screen window flags when asked,
 * and onStart sets the window size and outside-touch cancelling. Subclasses read the protected
 * builder, and a dismissListener set on the fragment is called after dismissal.
 */
package com.obmevel.baseui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obmevel.baseui.R;
import com.yy.mobile.util.log.MLog;

import java.io.Serializable;

public class BaseDialog extends DialogFragment {

	protected Builder builder;
	protected DialogListener dismissListener;

	public interface DialogListener extends Serializable {
		void onDismiss();
	}

	/**
	 * width and height are in pixels, and a 0 in either one leaves the window at its own size.
	 */
	public static class Builder implements Serializable {
		protected boolean showFullScreen;
		protected boolean canceledOnTouchOutside = true;
		protected int styleId;
		protected int width;
		protected int height;

		public BaseDialog.Builder showFullScreen(boolean showFullScreen) {
			this.showFullScreen = showFullScreen;
			return this;
		}

		public BaseDialog.Builder style(@StyleRes int styleId) {
			this.styleId = styleId;
			return this;
		}

		public BaseDialog.Builder height(int height) {
			this.height = height;
			return this;
		}

		public BaseDialog.Builder width(int width) {
			this.width = width;
			return this;
		}

		public BaseDialog.Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		@SuppressWarnings("unchecked")
		public <T extends BaseDialog> T build(Class<T> clazz) {
			T dialog;
			try {
				// Reflection needs an accessible no-argument constructor on the subclass; any
				// failure is rethrown as an unchecked exception.
				dialog = clazz.newInstance();
			} catch (Exception e) {
				throw new RuntimeException("initiate dialog failed!", e);
			}
			// The field is set now and assigned again in onCreate from the arguments.
			dialog.builder = this;

			final Bundle bundle = new Bundle();
			bundle.putSerializable("ARG_BUILDER", dialog.builder);
			dialog.setArguments(bundle);
			return dialog;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		readArguments();
		applyStyle();
	}

	private void applyStyle() {
		// A styleId of 0 falls back to LoadingDialog, the same default that
		// AllowNotificationDialog uses.
		if (builder.styleId != 0) {
			setStyle(STYLE_NO_TITLE, builder.styleId);
		} else {
			setStyle(STYLE_NO_TITLE, R.style.LoadingDialog);
		}
	}

	private void readArguments() {
		builder = (Builder)getArguments().getSerializable("ARG_BUILDER");

		MLog.info("BaseDialog", "builder: " + builder);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getDialog() != null && getDialog().getWindow() != null) {
			// The flags go on the dialog's window before the content view is created; the
			// immersive-sticky flags hide the navigation bar and let it reappear only briefly
			// after a swipe.
			if (builder.showFullScreen) {
				getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		if (null == getDialog()) {
			onGetLayoutInflater(arg0);
		}
		super.onActivityCreated(arg0);
	}

	@Override
	public void onStart() {
		super.onStart();
		final Dialog dialog = getDialog();
		if (dialog != null) {
			// For example, a width of 600 with a height of 0 skips setLayout, so the window keeps
			// the size its style gives it.
			if (dialog.getWindow() != null && builder.width != 0 && builder.height != 0) {
				dialog.getWindow().setLayout(builder.width, builder.height);
			}
			// The touch flag controls only cancelling by touches outside; back cancelling keeps
			// its default.
			dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}
}
