/*
 * Shows a full-screen settings popup with two switches, HD and front. Each switch takes its
 * starting state from a SettingCallback and reports each toggle back to it. A front toggle is also
 * posted on RxBus as a SettingChangedEvent. The dialog window is created not focusable, and
 * onStart clears that flag again. onResume hides the system UI when the host activity is a
 * BaseActivity, then re-applies full screen.
 */
package com.obmevel.camera.main.camera.capture.component.setting;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obmevel.basesdk.RxBus;
import com.obmevel.baseui.component.PopupComponent;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.component.setting.event.SettingChangedEvent;
import com.obmevel.camera.widget.SwitchButton;
import com.yy.mobile.util.log.MLog;

/**
 * 拍摄设置面板
 */

public class ExtendCameraSettingFragment extends PopupComponent {
    /**
     * May be null: bindViews then starts both switches off, and the change listeners skip it.
     */
    private ExtendCameraSettingFragment.SettingCallback callback;
    private SwitchButton frontSwitch;
    private SwitchButton hdSwitch;

    public ExtendCameraSettingFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme with no title bar, so the panel covers the whole camera screen.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root view's layout_* attributes, so
        // onCreateDialog sizes the window to MATCH_PARENT instead.
        return LayoutInflater.from(getContext()).inflate(R.layout.activity_camera_setting, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The switches read the callback only here, so a callback change after the view exists
        // does not update their starting state.
        bindViews(view);
    }

    private void bindViews(View view) {
        View closeBtn = view.findViewById(R.id.back_btn);

        closeBtn.setOnClickListener(v -> onBackClick(v));

        hdSwitch = (SwitchButton) view.findViewById(R.id.setting_hd);
        // Initial state comes from the callback, or off when there is none.
        hdSwitch.setInitState(callback != null && callback.isHd());
        hdSwitch.setStatusChangeListener(new SwitchButton.StatusChangeListener() {
            @Override
            public void onChange(boolean synState) {
                if (callback != null) {
                    callback.setHd(synState);
                }
            }
        });

        frontSwitch = (SwitchButton) view.findViewById(R.id.setting_front);
        frontSwitch.setInitState(callback != null && callback.isFront());
        frontSwitch.setStatusChangeListener(new SwitchButton.StatusChangeListener() {
            @Override
            public void onChange(boolean synState) {
                if (callback != null) {
                    callback.setFront(synState);
                }
                // The event is posted even when there is no callback, so RxBus subscribers hear
                // about every front toggle.
                RxBus.getDefault().post(new SettingChangedEvent(synState));
            }
        });
    }

    private void onBackClick(View view) {
        dismissDialog();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.AnimationArrowLeft);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The window starts not focusable; onStart clears the flag so that key events such as back
        // reach the dialog once it is shown.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setFullScreen();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The cast fails when the host is not a BaseActivity; the exception is logged, and
            // setFullScreen below still runs.
            try {
                ((com.obmevel.baseui.basecomponent.BaseActivity) getActivity()).hideSystemUi();
            } catch (Exception ex) {
                ex.printStackTrace();
                MLog.error("ExtendCameraSettingFragment", "onResume ClassCastException", ex);
            }
        }
        setFullScreen();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both the dialog and its window can be null here, for example when the fragment is not
        // shown as a dialog, so both are checked.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public interface SettingCallback {
        void setHd(boolean isChecked);

        boolean isHd();

        void setFront(boolean isChecked);

        boolean isFront();
    }
}
