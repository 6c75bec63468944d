/*
 * Owns the capture screen's settings button. A click reports statistics and opens a
 * CameraSettingFragment, whose listener forwards each setting to CameraModel and to the presenter
 * or recorder. While the panel is open the UI state is SETTING, and dismissing it restores the
 * model's last UI state. The settingFragment field is non-null only while a panel is open, which
 * blocks a second one. initView must run before onComponentsReady or showSettingFragment, because
 * it sets up the button, the guideline and the case module list.
 */
package com.obmevel.camera.main.camera.capture.component.setting;

import android.os.Build;
import androidx.constraintlayout.widget.Guideline;
import android.view.View;
import android.widget.ImageView;

import com.obmevel.basesdk.core.CoreFactory;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.animation.ViewAnimators;
import com.obmevel.camera.data.bean.CaseModuleInfo;
import com.obmevel.camera.data.http.CaseModuleRespository;
import com.obmevel.camera.entity.CaseModuleEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.guideline.GuideLineApi;
import com.obmevel.camera.main.camera.capture.component.orientation.OrientationApi;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.obmevel.camera.data.EntityRepository;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingComponent extends CaptureComponentBase implements EventCompat {
    private ImageView settingButton;
    private CameraSettingFragment settingFragment;
    private Guideline guideline;
    private List<CaseModuleInfo> caseModules;

    public SettingComponent() {
        // Paired with onEventUnBind in onDestroy.
        onEventBind();
    }

    @Override
    public String getHashCode() {
        // A constant string, so every instance returns the same value.
        return "SettingComponent";
    }

    @Override
    public void initView(View v) {
        settingButton = v.findViewById(R.id.setting_btn);
        guideline = v.findViewById(R.id.guideline1);

        settingButton.setOnClickListener(v1 -> onSettingClick(v1));

        // The list is built here, so it exists before any call to showSettingFragment.
        loadCaseModules();
    }

    /**
     * 点击设置按钮
     */
    private void onSettingClick(View v) {
        showSettingPanel();
        Map<String, String> map = new HashMap<>();
        map.put("key1", "0");
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(), "10001", "0008", map);
    }

    /**
     * 显示设置面板
     */
    private void showSettingPanel() {
        CaptureReporter.reportFilterApply();
        showSettingFragment();
    }

    /**
     * Builds a one-item list from fixed values and persists the item as an entity. The message is
     * logged only when saveCaseModule returns true.
     */
    private void loadCaseModules() {
        CaseModuleInfo data = new CaseModuleInfo();
        data.id = 3;
        data.country = "CN";
        data.name = "教程new";
        data.imageSmallUrl = "http://static.example/common/admin/photo29979496938225078.png";
        data.customSmallerUrl = "http://static.example/common/admin/photo29979511592224265.png";
        data.jumpCommand = "yoyicamera://Web/open?url=http%3A%2F%2Fwww.app.example%2F1806%2Fm_392135240332.html";
        data.isNeedUpdateIcon = false;
        data.showWidthPercent = 1;
        caseModules = new ArrayList<>();
        caseModules.add(data);

        CaseModuleEntity entity = new CaseModuleEntity();
        entity.setCaseId(data.id);
        entity.setName(data.name);
        if (EntityRepository.getInstance().saveCaseModule(entity)) {
            MLog.info("SettingComponent", "the name of casemodule as " + data.name + " is new");
        }
    }

    public void showSettingFragment() {
        // No panel opens while isFlagW is true.
        if (cameraModel.isFlagW()) {
            return;
        }
        // Blocks a second panel; onSettingFragmentClosed resets the field to null so the panel can
        // open again.
        if (settingFragment != null) {
            return;
        }
        // With no context nothing is shown and settingFragment stays null.
        if (context != null) {
            settingFragment = CameraSettingFragment.newInstance(null, caseModules);
            settingFragment.setDismissListener(() -> onSettingFragmentClosed());
            settingFragment.setSettingListener(new CameraSettingFragment.SettingListener() {
                @Override
                public void setFlashMode(String flashModeToSet) {
                    // The flash mode is written to both the model and the live recorder, but only
                    // when both the presenter and the model are present.
                    if (presenter != null && cameraModel != null) {
                        cameraModel.setFlashMode(flashModeToSet);
                        presenter.getRecorder().setFlashMode(flashModeToSet);
                    }
                }

                @Override
                public String getFlashMode() {
                    return cameraModel.getFlashMode();
                }

                @Override
                public void setTimer(int timer) {
                    if (cameraModel != null) {
                        cameraModel.setDelayCaptureMode(timer);
                    }
                }

                @Override
                public int getTimer() {
                    if (cameraModel != null) {
                        return cameraModel.getDelayCaptureMode();
                    }
                    // Without a model the timer reads as 0.
                    return 0;
                }

                @Override
                public void setHighQuality(boolean enabled) {
                    if (cameraModel != null) {
                        cameraModel.setHdEnabled(enabled);
                    }
                    // The presenter restarts after each quality change, even when there is no
                    // model.
                    presenter.restart();
                }

                @Override
                public void setFrontCamera(boolean enabled) {
                    if (cameraModel != null) {
                        // The front-camera setting is stored as the model's mirror flag.
                        cameraModel.setMirrorEnabled(enabled);
                    }
                }

                @Override
                public boolean isHighQuality() {
                    return cameraModel.isHdEnabled();
                }

                @Override
                public boolean isFrontCamera() {
                    return cameraModel.isMirrorEnabled();
                }

                @Override
                public void setGyro(int mode) {
                    if (cameraModel != null) {
                        cameraModel.setGyroMode(mode);
                    }
                    ((OrientationApi) componentManager.getComponent("OrientationComponent").api()).setGyroEnabled(mode != 3);
                    ((OrientationApi) componentManager.getComponent("OrientationComponent").api()).refresh();
                }

                @Override
                public int getGyro() {
                    return cameraModel.getGyroMode();
                }

                @Override
                public boolean setNotification(int state) {
                    if (cameraModel != null) {
                        cameraModel.setNotificationState(state);
                        // State 1 sends setOfficialPush(false) and any other state sends true. The
                        // request runs on the io scheduler, and its result or error is only logged
                        // on the main thread. The method returns true whether or not a model is
                        // present.
                        CaseModuleRespository.getIns().setOfficialPush(state != 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                subscribe(s -> onCloseNotificationResult(s),
                                        e -> MLog.info("SettingComponent", "closeNotification failed " + e));
                    }
                    return true;
                }

                private void onCloseNotificationResult(String result) throws Exception {
                    MLog.info("SettingComponent", "result of closeNotification " + result);
                }

                @Override
                public int getNotification() {
                    return cameraModel.getNotificationState();
                }
            });
            settingFragment.show(context.getSupportFragmentManager(), CameraSettingFragment.class.getSimpleName());
            // Assist state is reset before switching from the current UI state to SETTING.
            componentManager.resetAssistState();
            componentManager.switchUIState(cameraModel.getUiState(), CameraModel.CaptureUIState.SETTING);
        }
    }

    private void onSettingFragmentClosed() {
        settingFragment = null;
        // The UI returns to whatever state the model recorded before SETTING.
        componentManager.switchUIState(cameraModel.getUiState(), cameraModel.getLastUiState());
    }

    @Override
    public void changeUIState(CameraModel.CaptureUIState uiState, CameraModel.CaptureUIState last) {
        if (last == CameraModel.CaptureUIState.ALBUM || last == CameraModel.CaptureUIState.SETTING || last == CameraModel.CaptureUIState.FILTER_CONTROL) {
            return;
        }

        if (uiState == CameraModel.CaptureUIState.ALBUM || uiState == CameraModel.CaptureUIState.SETTING || last == CameraModel.CaptureUIState.FILTER_CONTROL) {
            return;
        }
    }

    @Override
    public void setOthersEnabled(boolean enabled) {
        super.setOthersEnabled(enabled);
        // Keeps the settings button's enabled state in step with the other controls.
        settingButton.setEnabled(enabled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onEventUnBind();
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }

    @Override
    public void onComponentsReady() {
        super.onComponentsReady();
        ((GuideLineApi) componentManager.getComponent("GuideLineComponent").api()).addListener(new GuideLineApi.GuideLineListener() {
            @Override
            public void onHide() {
                settingButton.setEnabled(false);
            }

            @Override
            public void onShow() {
                settingButton.setEnabled(true);
            }
        });

        int top = (int) ScreenUtils.dpToPx(45, context);
        // The 45 dp top offset is applied only on OPPO devices that have a notch; other devices
        // keep the layout's own guideline.
        if ("OPPO".equals(Build.MANUFACTURER) && ScreenUtils.hasNotch(context)) {
            guideline.setGuidelineBegin(top);
        }

        // A one-shot request from the presenter: the panel opens once and the flag is cleared.
        if (presenter.showSettingOnReady) {
            showSettingFragment();
            presenter.showSettingOnReady = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the upward slide from onThumbnailClickToVideoCompose.
        settingButton.setTranslationY(0);
    }

    @Override
    public void onThumbnailClickToVideoCompose() {
        super.onThumbnailClickToVideoCompose();
        // Slides the button 50 dp up over the duration set in the animation resource.
        ViewAnimators.translateFromOrigin(settingButton, 0, (int) ScreenUtils.dpToPx(-50, context), context.getResources().getInteger(R.integer.animation_to_videocompose_camera_top_duration));
    }
}
