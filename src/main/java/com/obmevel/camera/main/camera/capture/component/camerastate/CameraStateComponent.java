/*
 * Handles front/back camera switching, pinch zoom and the switch button for the capture screen. A
 * switch can be triggered by a debounced button click, a double tap from the gesture component, or
 * an album whose camera type differs from the current facing. Each path goes through switchCamera,
 * which clears the model's ready flag. The recorder's open-success callback sets that flag again
 * after a delay, applies flash for the back camera and tells every component about the switch.
 * onComponentsReady looks up GestureComponent and GuideLineComponent by key, so both must be added
 * before notifyComponentsReady.
 */
package com.obmevel.camera.main.camera.capture.component.camerastate;

import android.animation.ObjectAnimator;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.zalsaza.camera.utils.YMRCameraInfo;
import com.zalsaza.camera.utils.b;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.animation.ViewAnimators;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.gesture.GestureApi;
import com.obmevel.camera.main.camera.capture.component.guideline.GuideLineApi;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 * It does not override onApiRegister, so api() on this component returns null.
 */
public class CameraStateComponent extends CaptureComponentBase {
    /**
     * 切换按钮
     */
    private ImageView switchButton;
    /**
     * 相机缩放的层级
     */
    private int zoomLevel = 0;
    /**
     * 缩放时scale的大小
     */
    private float lastScale = 1;
    /**
     * 上次按下的时间
     */
    private long lastClickTime = 0;
    /**
     * 按下的时间
     */
    private long now = 0;
    /**
     * 其他组件是否可点击
     */
    private boolean othersEnabled = true;

    @Override
    public String getHashCode() {
        return "CameraStateComponent";
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        /**
         * 切换前后摄像头
         */
        switchButton = root.findViewById(R.id.switch_btn);
        switchButton.setOnClickListener(view -> onSwitchClick(view));
    }

    private void onSwitchClick(View view) {
        // Clicks are debounced first. ASSIST mode is then left, and the facing is recorded before
        // the switch takes place.
        if (isClickAllowed()) {
            componentManager.resetAssistState();
            reportCameraState();
            switchCamera();
        }
    }

    @Override
    public void onComponentsReady() {

        ((GestureApi) componentManager.getComponent("GestureComponent").api()).addDoubleClickListener(event -> onGestureEvent(event));
        ((GuideLineApi) componentManager.getComponent("GuideLineComponent").api()).addListener(new GuideLineApi.GuideLineListener() {
            @Override
            public void onHide() {
                switchButton.setEnabled(false);
            }

            @Override
            public void onShow() {
                switchButton.setEnabled(true);
            }
        });

        ((GestureApi) componentManager.getComponent("GestureComponent").api()).addScaleListener(new GestureApi.ScaleListener() {
            @Override
            public void onScaleBegin(ScaleGestureDetector detector) {
                // The scale-begin value becomes the baseline that onScale measures changes
                // against.
                if (cameraModel.isPreviewReady()) {
                    return;
                }
                lastScale = detector.getScaleFactor();
            }

            @Override
            public void onScale(ScaleGestureDetector detector) {
                if (cameraModel.isPreviewReady()) {
                    return;
                }
                MLog.debug("CameraStateComponent", "onScale : " + detector.getScaleFactor());
                Camera.Parameters parameters = presenter.getRecorder().getCameraParameters();
                if (parameters == null) {
                    return;
                }
                // Each whole ZOOM_FACTOR of change in scale since the baseline moves the zoom by
                // one level, and the baseline moves only once a step is taken, so small motions
                // add up. Example: baseline 1.0 and factor 1.035 give a difference of 0.035, so
                // the zoom rises by 3 and the baseline becomes 1.035. A change of 0.008 leaves
                // both values as they are.
                if (detector.getScaleFactor() > lastScale) {
                    if (detector.getScaleFactor() - lastScale > ZOOM_FACTOR) {
                        zoomLevel += (int) ((detector.getScaleFactor() - lastScale) / ZOOM_FACTOR);
                        lastScale = detector.getScaleFactor();
                    }
                } else if (detector.getScaleFactor() < lastScale) {
                    if (lastScale - detector.getScaleFactor() > ZOOM_FACTOR) {
                        zoomLevel -= (int) ((lastScale - detector.getScaleFactor()) / ZOOM_FACTOR);
                        lastScale = detector.getScaleFactor();
                    }
                }
                // The level is clamped to the range 0 to getMaxZoom before being written back to
                // the camera parameters.
                if (zoomLevel < 0) {
                    zoomLevel = 0;
                }
                if (zoomLevel > parameters.getMaxZoom()) {
                    zoomLevel = parameters.getMaxZoom();
                }
                parameters.setZoom(zoomLevel);
                presenter.getRecorder().setCameraParameters(parameters);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });

        presenter.getRecorder().setCameraListener(new b() {
            @Override
            public void onCameraOpenSuccess(int i) {
                MLog.info("CameraStateComponent", "onCameraOpenSuccess i =" + i);
                // The ready flag is restored only CAMERA_DELAY (1200 ms) after the open succeeds,
                // so further switches are rejected in that window.
                YYTaskExecutor.execute(() -> setCameraReady(), CAMERA_DELAY);
                //后置相机状态下才能打开闪光灯
                if (getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    presenter.getRecorder().setFlashMode(cameraModel.getFlashMode());
                    cameraModel.setFlagV(false);
                } else {
                    cameraModel.setFlagV(true);
                }
                componentManager.notifyCameraSwitch();
                refreshAlbumRecord();
            }

            @Override
            public void onCameraOpenFail(int i, String s) {

            }

            @Override
            public void onCameraPreviewParameter(int i, YMRCameraInfo ymrCameraInfo) {

            }

            @Override
            public void onCameraRelease(int i) {

            }

            private void setCameraReady() {
                cameraModel.setReady(true);
            }
        });
        // Marking the camera ready here lets the first switch go through before any open callback
        // has arrived.
        cameraModel.setReady(true);
    }

    private void onGestureEvent(MotionEvent event) {
        if (cameraModel.isPaused()) {
            return;
        }
        // Unlike the button, a double tap has no 200 ms debounce and does not leave ASSIST mode
        // first.
        if (othersEnabled) {
            reportCameraState();
            switchCamera();
        }
    }

    @Override
    public void onAlbumChanged(long albumId, AlbumEntity albumEntity) {
        super.onAlbumChanged(albumId, albumEntity);
        // A camera type of -1 leaves the camera as it is. Any other value switches only when it
        // differs from the current facing.
        if (albumEntity.getCameraType() != -1 && albumEntity.getCameraType() != getCameraFacing()) {
            switchCamera();
        }
    }

    @Override
    public void changeUIState(CameraModel.CaptureUIState oldState, CameraModel.CaptureUIState newState) {
        // INVISIBLE keeps the button's layout space. The button reappears only on leaving ALBUM,
        // SETTING or FILTER_CONTROL for a state outside that set, so a move from ALBUM to SETTING
        // keeps it hidden.
        if (newState == CameraModel.CaptureUIState.ALBUM ||
                newState == CameraModel.CaptureUIState.SETTING || newState == CameraModel.CaptureUIState.FILTER_CONTROL) {
            switchButton.setVisibility(View.INVISIBLE);
        } else if (oldState == CameraModel.CaptureUIState.ALBUM ||
                oldState == CameraModel.CaptureUIState.SETTING || oldState == CameraModel.CaptureUIState.FILTER_CONTROL) {
            switchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换前后置
     */
    private synchronized void switchCamera() {
        //如果相机未打开或者相机正在关闭中
        if (!cameraModel.isReady()) {
            return;
        }
        if (cameraModel.isFlagW()) {
            return;
        }
        if (presenter.getRecorder() == null) {
            return;
        }
        // Ready is cleared before the switch starts, so concurrent or repeated calls return early
        // until the open-success callback restores it.
        cameraModel.setReady(false);
        presenter.getRecorder().switchCamera();
        presenter.getCaptureHelper().switchCamera();
        rotateSwitchIcon();
    }

    /**
     * 获取当前正在开启的相机
     * 0：后置（未开启时也返回0）。1：前置
     *
     * @return
     */
    private int getCameraFacing() {
        // With no recorder or no camera info this reports the back camera, matching the value used
        // when no camera is open.
        if (presenter.getRecorder() == null) {
            return Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        Camera.CameraInfo cameraInfo = presenter.getRecorder().getCameraInfo();
        if (cameraInfo == null) {
            return Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        return cameraInfo.facing;
    }

    /**
     * 录像模式下刷新不同相机类型的相簿记录
     */
    private void refreshAlbumRecord() {
        if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.RECORD) {
            // In RECORD mode, the album index is set to the current facing (0 for back, 1 for
            // front) and saved.
            albumDBManager.setAlbumIndex(getCameraFacing());
            albumDBManager.saveAlbum();
        }
    }

    /**
     * 普通模式下，记录切换后是否为前置相机
     */
    private void reportCameraState() {
        if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.NORMAL) {
            // This runs before the switch, so it stores 0 when leaving the front camera and 1 when
            // leaving the back one.
            SharedPrefs.getInstance().putInt("camera_front_state_normal", getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT ? 0 : 1);
        }
    }

    /**
     * 缩放手势每一级zoom对应的scale变化量
     */
    private static final double ZOOM_FACTOR = 0.01;
    /**
     * 相机打开后延迟置为就绪的时间(ms)
     */
    private static final int CAMERA_DELAY = 1200;

    private boolean isClickAllowed() {
        now = System.currentTimeMillis();
        // Only accepted clicks update lastClickTime. Example: a click accepted at 1000 ms means
        // one at 1150 is rejected and one at 1210 is accepted.
        if ((now - lastClickTime) < 200) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    @Override
    public void setOthersEnabled(boolean isEnabled) {
        super.setOthersEnabled(isEnabled);
        // Disabling also blocks double-tap switching through othersEnabled, not just the button.
        switchButton.setEnabled(isEnabled);
        this.othersEnabled = isEnabled;
    }

    /**
     * 旋转前置相机切换图标
     */
    private void rotateSwitchIcon() {
        // Each switch restarts the rotation from 180 degrees back to 0 over 800 ms.
        ObjectAnimator iconSwitchRotate = ObjectAnimator.ofFloat(switchButton, "rotation",
                new float[]{180.0F, 0F});
        iconSwitchRotate.setDuration(800L);
        iconSwitchRotate.start();
    }

    @Override
    public void onCapture() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This resets the upward shift applied in onThumbnailClickToVideoCompose.
        switchButton.setTranslationY(0);
    }

    @Override
    public void onThumbnailClickToVideoCompose() {
        super.onThumbnailClickToVideoCompose();
        //上方按钮上移
        ViewAnimators.translateFromOrigin(switchButton, 0,
                (int) ScreenUtils.dpToPx(-50, context), context.getResources()
                        .getInteger(R.integer.animation_to_videocompose_camera_top_duration));
    }
}
