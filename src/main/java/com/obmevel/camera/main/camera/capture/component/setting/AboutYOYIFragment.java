/*
 * Shows a full-screen about popup with the app's display version, a privacy-policy link, an update
 * link and a back button that dismisses it. onCreateDialog builds a titleless, undimmed, full-size
 * window with a left-slide animation and marks it not focusable. onStart clears that flag once the
 * dialog window exists. onResume asks the hosting activity to hide the system UI and reapplies
 * full screen each time the popup returns to the foreground.
 */
package com.obmevel.camera.main.camera.capture.component.setting;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.component.PopupComponent;
import com.obmevel.baseui.widget.FontTextView;
import com.obmevel.camera.main.R;
import com.obmevel.camera.navigation.NavigationUtils;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

public class AboutYOYIFragment extends PopupComponent {

    private FontTextView mVersion;

    public static AboutYOYIFragment newInstance(Bundle bundle) {
        AboutYOYIFragment aboutYOYIFragment = new AboutYOYIFragment();
        aboutYOYIFragment.setArguments(bundle);
        return aboutYOYIFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen no-title theme makes the dialog cover the whole screen instead of
        // floating as a small window.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its size comes from the dialog window, which
        // onCreateDialog stretches to match the parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_about_yoyi, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        view.findViewById(R.id.private_policyRelativeLayout).setOnClickListener(this::openPrivacyPolicy);
        view.findViewById(R.id.check_updateRelativeLayout).setOnClickListener(this::openCheckUpdate);
        mVersion = view.findViewById(R.id.version);
        // The version label is built from the local version info, using the application context
        // for both the lookup and the display name.
        mVersion.setText(VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).aboutDisplayName(BasicConfig.getInstance().getAppContext()));
        view.findViewById(R.id.back_btn).setOnClickListener(this::onBackClick);
    }

    private void openPrivacyPolicy(View btn) {
        NavigationUtils.openUrl(getActivity(), getString(R.string.privacy_agreement_url));
    }

    private void openCheckUpdate(View btn) {
        NavigationUtils.openUrl(getActivity(), "yoyi-android");
    }

    private void onBackClick(View btn) {
        dismissDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.AnimationArrowLeft);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The window is not focusable while it is created and shown; onStart clears this flag so
        // the popup can take focus and key input afterwards.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setFullScreen();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The cast fails when the host is not a BaseActivity; the exception is logged and the
            // popup stays shown without hiding the system UI.
            try {
                ((BaseActivity) getActivity()).hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("AboutYOYIFragment", "onResume ClassCastException", e);
            }
        }
        setFullScreen();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog or its window can be null, and the check avoids dereferencing them before the
        // window exists.
        if ((null != getDialog()) && (null != getDialog().getWindow())) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

}
