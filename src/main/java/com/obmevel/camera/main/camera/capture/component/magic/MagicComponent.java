/*
 * Drives the beauty button on the capture screen. A tap opens a MagicDialogFragment with a fresh
 * MagicFilterController, switches the UI to BEAUTY, and routes the dialog's shoot, volume-key and
 * slider callbacks to the component manager and camera model. Slider progress is stored in the
 * model with setExposure and in shared preferences. applyBeautyProgress turns that progress into a
 * filter value kept with setFocusMode, and resetIntensity and restoreIntensity clear and rebuild
 * that value. Dismissal clears the dialog reference, restores the last UI state and posts a
 * BeautyTabLeaveEvent.
 */
package com.obmevel.camera.main.camera.capture.component.magic;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalsaza.gpuimagefilter.a.aa;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.animation.ViewAnimators;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.ComponentApi;
import com.obmevel.camera.main.camera.capture.component.beauty.BeautyFragment;
import com.obmevel.camera.main.camera.capture.component.capturecomponent.CaptureComponent;
import com.obmevel.camera.main.camera.capture.component.capturecomponent.CaptureControl;
import com.obmevel.camera.main.camera.capture.component.event.tab.BeautyTabLeaveEvent;
import com.obmevel.camera.main.camera.capture.component.guideline.GuideLineApi;
import com.obmevel.camera.main.camera.capture.filter.FilterFactory;

public class MagicComponent extends CaptureComponentBase {
    private ImageView beautyButton;
    private MagicDialogFragment magicDialog;
    /**
     * Used when no progress is saved; 44 becomes a strength of 0.44 in applyBeautyProgress.
     */
    private static final int BEAUTY_DEFAULT_PROGRESS = 44;
    private aa gpuFilter;
    private CaptureComponent captureComponent;
    private FilterFactory filterCalculator;
    private MagicFilterController magicController;

    // 音量键按下且尚未重复（短按）
    private boolean keyPressed = false;

    @Override
    protected ComponentApi onApiRegister() {
        return new MagicComponentApiImpl(MagicComponent.this);
    }

    @Override
    public void initView(View root) {
        beautyButton = (ImageView) root.findViewById(R.id.beauty_btn);
        beautyButton.setOnClickListener(view -> onBeautyButtonClick(view));

        // Must be set before onComponentsReady, whose applyBeautyProgress call passes gpuFilter
        // and filterCalculator to processBeauty.
        gpuFilter = presenter.getRecorder().g();
        filterCalculator = new FilterFactory();
    }

    private void onBeautyButtonClick(View view) {
        // magicDialog stays non-null until onDialogDismissed, so taps while a dialog is open do
        // nothing.
        if (cameraModel.isBusy()) return;
        if (magicDialog != null) return;
        componentManager.resetAssistState();
        magicDialog = MagicDialogFragment.newInstance(null);
        magicController = new MagicFilterController(cameraModel, presenter);
        // These setters must run before show, because the dialog reads them when it creates its
        // view.
        magicDialog.setDependencies(presenter, cameraModel, magicController);
        magicDialog.setBeautyListener(new BeautyFragment.OnLiquifyChangeListener() {
            @Override
            public void onValueChanged(int progress) {
                // 保存美颜配置
                applyBeautyProgress(progress);

                // onComponentsReady reads this key back as the starting progress.
                SharedPrefs.getInstance().putInt("camera_beauty_progress_normal", progress);
            }
        });
        magicDialog.setListener(new MagicDialogFragment.MagicDialogListener() {
            @Override
            public void onShoot() {
                refreshCapture();
            }

            @Override
            public void onVolumeKey(KeyEvent event) {
                if (componentManager != null) {
                    // Short press: the first down sets keyPressed, and the up reports (false,
                    // false). Long press: each repeated down clears keyPressed and reports (true,
                    // true), so the later up reports (true, false). keyPressed is true only
                    // between a first down and its up.
                    if (event.getRepeatCount() == 0) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            event.startTracking();
                            if (event.getRepeatCount() == 0) {
                                keyPressed = true;
                            }
                        } else if (event.getAction() == KeyEvent.ACTION_UP) {
                            if(keyPressed) {
                                componentManager.notifyVolumeKeyClick(false, false);
                            } else {
                                componentManager.notifyVolumeKeyClick(true, false);
                            }
                            keyPressed = false;

                        }
                    } else {
                        // long press
                        keyPressed = false;
                        if (componentManager != null) {
                            componentManager.notifyVolumeKeyClick(true, event.getAction() == KeyEvent.ACTION_DOWN);
                        }
                    }
                }
            }
        });
        magicDialog.setDismissListener(() -> onDialogDismissed());
        magicDialog.show(context.getSupportFragmentManager(), MagicDialogFragment.class.getSimpleName());
        // onDialogDismissed later switches back to the model's last UI state.
        componentManager.switchUIState(cameraModel.getUiState(), CameraModel.CaptureUIState.BEAUTY);
    }

    private void onDialogDismissed() {
        // Cleared first so the button can open a new dialog.
        magicDialog = null;
        componentManager.switchUIState(cameraModel.getUiState(), cameraModel.getLastUiState());
        RxBus.getDefault().post(new BeautyTabLeaveEvent());
    }

    private void refreshCapture() {
        // Found by simple class name on the first shoot and cached after that.
        if (captureComponent == null) {
            captureComponent = (CaptureComponent) componentManager.getComponent(CaptureComponent.class.getSimpleName());
        }
        ((CaptureControl)captureComponent.api()).onCaptureCancel();
    }

    /**
     * The guide-line component is looked up by its string name; its hide and show callbacks
     * disable and re-enable the beauty button.
     */
    @Override
    public void onComponentsReady() {
        ((GuideLineApi ) componentManager.getComponent("GuideLineComponent").api())
                .addListener(new GuideLineApi.GuideLineListener() {
                    @Override
                    public void onHide() {
                        beautyButton.setEnabled(false);
                    }

                    @Override
                    public void onShow() {
                        beautyButton.setEnabled(true);
                    }
                });

        int beautyProgress =
                SharedPrefs.getInstance().getInt("camera_beauty_progress_normal", BEAUTY_DEFAULT_PROGRESS);
        SharedPrefs.getInstance().getInt("camera_thin_face_progress_normal", BEAUTY_DEFAULT_PROGRESS);

        // Applies the saved progress, or 44 when none is saved, so the preview starts at the last
        // beauty level.
        applyBeautyProgress(beautyProgress);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the zero scale set by onThumbnailClickToVideoCompose.
        beautyButton.setScaleX(1.0f);
        beautyButton.setScaleY(1.0f);
    }

    @Override
    public void onAlbumChanged(long albumId, AlbumEntity albumEntity) {
        super.onAlbumChanged(albumId, albumEntity);

    }

    @Override
    public void changeUIState(CameraModel.CaptureUIState oldState, CameraModel.CaptureUIState newState) {
        // The button is hidden while the beauty or express panel is up and shown again when
        // leaving either one. Other transitions, such as BEAUTY to EXPRESS, keep the current
        // visibility.
        if (newState == CameraModel.CaptureUIState.BEAUTY
                || newState == CameraModel.CaptureUIState.EXPRESS) {
            beautyButton.setVisibility(View.INVISIBLE);
        } else if (oldState == CameraModel.CaptureUIState.BEAUTY
                || oldState == CameraModel.CaptureUIState.EXPRESS) {
            beautyButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeCaptureMode(CameraModel.CaptureMode oldMode, CameraModel.CaptureMode newMode) {
        updateButtonMargin();
    }

    @Override
    public void setOthersEnabled(boolean enabled) {
        super.setOthersEnabled(enabled);
        beautyButton.setEnabled(enabled);
    }

    @Override
    public void onCapture() {
        CameraModel.CaptureMode currentMode = cameraModel.getCaptureMode();
        // Only record-mode captures save the beauty level, taken from the progress stored with
        // setExposure.
        if (currentMode != CameraModel.CaptureMode.RECORD) {
            return;

        }
        saveCapturedItem();
    }

    private void updateButtonMargin() {
        CameraModel.CaptureMode currentMode = cameraModel.getCaptureMode();
        // Record mode raises the button to a 42dp bottom margin; every other mode uses 32.5dp.
        if (currentMode == CameraModel.CaptureMode.RECORD) {
            ((ConstraintLayout.LayoutParams)beautyButton.getLayoutParams()).bottomMargin =
                    (int)ScreenUtils.dpToPx(42.0f, context);
        } else {
            ((ConstraintLayout.LayoutParams)beautyButton.getLayoutParams()).bottomMargin =
                    (int)ScreenUtils.dpToPx(32.5f, context);
        }
    }

    private void saveCapturedItem() {
        albumDBManager.setBeauty(cameraModel.getExposure());
    }

    @Override
    public String getHashCode() {
        return MagicComponent.class.getSimpleName();
    }

    private void applyBeautyProgress(int progress) {
        // Progress is stored even when the filter is not recomputed, and recomputing happens only
        // while the model has no listener. processBeauty gets the progress divided by 100 (60
        // becomes 0.6) along with the current focus-mode value, and its result replaces that
        // value.
        cameraModel.setExposure(progress);

        if (null == cameraModel.getListener()) {
            cameraModel.setFocusMode(filterCalculator.processBeauty(gpuFilter, progress / 100f, cameraModel.getFocusMode()));
        }
    }

    protected void resetIntensity() {
        // Hands the current focus-mode value to the object returned by the recorder's g(), then
        // stores -1. restoreIntensity afterwards passes that -1 to processBeauty along with the
        // saved progress.
        presenter.getRecorder().g().a(cameraModel.getFocusMode());
        cameraModel.setFocusMode(-1);
    }

    protected void restoreIntensity() {
        // Unlike applyBeautyProgress, this recomputes even when the model has a listener.
        cameraModel.setFocusMode(
                filterCalculator.processBeauty(gpuFilter, cameraModel.getExposure() / 100f, cameraModel.getFocusMode()));
    }

    @Override
    public void onThumbnailClickToVideoCompose() {
        super.onThumbnailClickToVideoCompose();
        // Scales the button from 1 to 0 over the shared video-compose duration.
        ViewAnimators
                .scale(beautyButton, 1f, 0f,
                        context.getResources().getInteger(R.integer.animation_to_videocompose_default_duration));
    }
}
