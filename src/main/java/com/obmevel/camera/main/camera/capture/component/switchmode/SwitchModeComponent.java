/*
 * Shows a mode button only in record mode, and a tap on it brings the camera back to normal
 * capture. A tap first returns the UI state to NORMAL, then asks the component manager to switch
 * the capture mode to NORMAL. Each capture-mode change also reports to CaptureReporter: start when
 * entering record mode, and stop for any other new mode.
 */
package com.obmevel.camera.main.camera.capture.component.switchmode;

import androidx.constraintlayout.widget.Guideline;
import android.view.View;
import android.widget.ImageView;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;

public class SwitchModeComponent extends CaptureComponentBase {
    private ImageView modeButton;
    private Guideline guideline;

    @Override
    public void initView(View root) {
        modeButton = (ImageView) root.findViewById(R.id.mode_btn);
        guideline = (Guideline) root.findViewById(R.id.guideline2);
    }

    @Override
    public void onComponentsReady() {
        // The click listener is attached only once all components are ready, unlike the views
        // found in initView.
        modeButton.setOnClickListener(view -> onModeClick(view));
    }

    private void onModeClick(View view) {
        CameraModel.CaptureMode currentMode = cameraModel.getCaptureMode();
        if (currentMode != CameraModel.CaptureMode.NORMAL) {
            // The capture-mode switch below runs even when the mode is already NORMAL.
            componentManager.switchUIState(cameraModel.getUiState(), CameraModel.CaptureUIState.NORMAL);
        }
        componentManager.switchCaptureMode(cameraModel.getCaptureMode(), CameraModel.CaptureMode.NORMAL);
    }

    @Override
    public void changeCaptureMode(CameraModel.CaptureMode oldMode, CameraModel.CaptureMode newMode) {
        if (newMode == CameraModel.CaptureMode.RECORD) {
            modeButton.setVisibility(View.VISIBLE);
            CaptureReporter.reportCaptureStart();
        } else {
            // GONE rather than INVISIBLE, so the button takes no layout space outside record mode.
            modeButton.setVisibility(View.GONE);
            CaptureReporter.reportCaptureStop();
        }
    }

    @Override
    public void changeUIState(CameraModel.CaptureUIState oldState, CameraModel.CaptureUIState newState) {
        CameraModel.CaptureMode currentMode = cameraModel.getCaptureMode();
        if (currentMode == CameraModel.CaptureMode.NORMAL) {
            return;
        }

    }

    @Override
    public void setOthersEnabled(boolean enabled) {
        super.setOthersEnabled(enabled);
        modeButton.setEnabled(enabled);
    }

    @Override
    public String getHashCode() {
        return SwitchModeComponent.class.getSimpleName();
    }


}
