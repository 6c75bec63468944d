/*
 * Runs the capture screen's record button and capture lifecycle, joining a button controller, a
 * CapturePresenter, the light sensor and sibling components reached by name through
 * componentManager. initView builds the presenter and a CaptureButtonController whose listener
 * turns taps, long presses and slides into capture requests and UI state switches.
 * onComponentsReady then wires the guideline, binds the button listeners after one second, pushes
 * the flash mode and subscribes to guide progress events. The presenter reports back through the
 * CaptureCallback methods, most of which post their UI work to mainHandler. A capture request
 * disables the other components, and later callbacks enable them again.
 */
package com.obmevel.camera.main.camera.capture.component.capturecomponent;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.CameraModel.CaptureMode;
import com.obmevel.camera.main.camera.capture.CameraModel.CaptureUIState;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.ComponentApi;
import com.obmevel.camera.main.camera.capture.component.countdown.CountDownController;
import com.obmevel.camera.main.camera.capture.component.countdown.CountDownTimerComponent;
import com.obmevel.camera.main.camera.capture.component.guideline.GuideLineApi;
import com.obmevel.camera.main.camera.capture.component.preview.PreviewComponentApi;
import com.obmevel.camera.main.camera.capture.component.shadow.ShadowApi;
import com.obmevel.camera.main.camera.capture.component.storyalbumguide.event.GuideProgressEvent;
import com.obmevel.camera.main.camera.capture.component.thumbnail.ThumbnailComponent;
import com.obmevel.camera.main.camera.capture.component.thumbnail.ThumbnailComponentApi;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

public class CaptureComponent extends CaptureComponentBase implements SensorEventListener,
        CaptureCallback, EventCompat {

    private ContinueProgressView continueProgressView;
    private SensorManager sensorManager;
    private Sensor lightSensor;
    private CapturePresenter recordController;
    private CaptureButtonController buttonController;
    private CountDownTimerComponent countDownComponent;
    private EventBinder eventBinder;
    /**
     * Main-looper handler that the capture callbacks post UI updates to.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected ComponentApi onApiRegister() {
        return createCaptureApi();
    }

    /**
     * Builds the API other components use. onCaptureStart returns to the previous UI state and
     * resets the button. onCaptureEnd starts a capture directly, while onCaptureCancel goes
     * through onRecordRequested with its ready, busy and countdown checks; both do nothing when
     * the presenter reports capture ready.
     */
    protected CaptureControl createCaptureApi() {
        CaptureControlDelegate delegate = new CaptureControlDelegate();
        delegate.setListener(new CaptureControlDelegate.CaptureControlListener() {
            @Override
            public void onCaptureStart() {
                CaptureComponent.this.onRecordFinished();
            }

            @Override
            public void onCaptureEnd() {
                if (recordController.isCaptureReady()) {
                    return;
                }

                componentManager.notifyOthersEnabled(false);
                recordController.onActivityReady(context);
            }

            @Override
            public void onCaptureCancel() {
                if (recordController.isCaptureReady()) {
                    return;
                }

                onRecordRequested();
            }

            @Override
            public void setCaptureEnabled(boolean enabled) {
                CaptureComponent.this.setCaptureEnabled(enabled);
            }

            @Override
            public void onTouch(View v, MotionEvent event) {
                buttonController.onRecordTouch(v, event);
            }

            @Override
            public void onProgress(float progress) {
                buttonController.setSlideProgress(progress);
            }
        });
        return delegate;
    }

    @Override
    public void initView(View root) {
        // The presenter gets this component as its callback, so the CaptureCallback methods below
        // carry its results.
        recordController = new CapturePresenter(cameraModel, presenter, this);
        buttonController = new CaptureButtonController(cameraModel, new CaptureButtonController.CaptureButtonListener() {
            @Override
            public void onRecordClick() {
                MLog.debug("CaptureComponent", "onRecordCameraClick");
                // The flash runs before the request, so the feedback shows even when
                // onRecordRequested turns the request down.
                buttonController.flashFeedback();
                onRecordRequested();
            }

            @Override
            public void onRecordLongPress() {
                MLog.debug("CaptureComponent", "onLongPress");

                // Continuous capture only starts in RECORD mode and only while the presenter is
                // not already capture-ready.
                if (cameraModel.getCaptureMode() == CaptureMode.RECORD) {
                    if (recordController.isCaptureReady()) {
                        return;
                    }

                    recordController.startContinuousCapture();
                }
            }

            @Override
            public void onSlideRelease() {
                // Runs on every touch release and on a short volume-up press, so stop requests
                // also arrive when no continuous capture is running.
                recordController.stopContinuousCapture();
            }

            @Override
            public void onShowAlbum() {
                // From ASSIST the state goes to NORMAL first, then to SLIDER_ALBUM; the second
                // switch reads the current state again.
                if (cameraModel.getUiState() == CameraModel.CaptureUIState.ASSIST) {
                    componentManager.switchUIState(cameraModel.getUiState(), CaptureUIState.NORMAL);
                }

                componentManager.switchUIState(cameraModel.getUiState(), CaptureUIState.SLIDER_ALBUM);
            }

            @Override
            public void onAlbumClose() {
                componentManager.switchUIState(cameraModel.getUiState(), cameraModel.getLastUiState());
            }

            @Override
            public void onAssistShow() {
                componentManager.switchUIState(cameraModel.getUiState(), CaptureUIState.NORMAL);
            }
        });
        // bind must follow construction, before any controller method touches the views.
        buttonController.bind(context, root);
        continueProgressView = root.findViewById(R.id.continue_camera_time);

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // Light readings feed the model's focus value; onPause unregisters and onResume registers
        // again.
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Drops the request when the camera is not ready or is busy. With a delay mode set, the
     * countdown component takes over. Otherwise the other components are disabled and the
     * presenter starts the capture; showPreview, onAlbumUpdated or onRecordComplete enable them
     * again.
     */
    public void onRecordRequested() {
        if (!cameraModel.isReady()) {
            return;
        }

        if (cameraModel.isBusy()) {
            return;
        }

        if (cameraModel.getDelayCaptureMode() != 0) {
            showCountDown();
        } else {
            componentManager.notifyOthersEnabled(false);
            recordController.onActivityReady(context);
        }
    }

    private void updateStatus() {
        presenter.getRecorder().setFlashMode(cameraModel.getFlashMode());
    }

    /**
     * Looks siblings up by name, so it must run after they exist. Hiding the guideline disables
     * the record button and showing it enables the button again.
     */
    @Override
    public void onComponentsReady() {
        ((GuideLineApi) componentManager.getComponent("GuideLineComponent").api()).addListener(new GuideLineApi.GuideLineListener() {
            @Override
            public void onHide() {
                buttonController.setRecordEnabled(false);
            }

            @Override
            public void onShow() {
                buttonController.setRecordEnabled(true);
            }
        });

        // Button listeners attach one second later; until then touches on the button are not
        // handled through them.
        continueProgressView.postDelayed(() -> bindControllerListeners(), 1000);

        updateStatus();
        onEventBind();
        buttonController.startBounce();
    }

    private void bindControllerListeners() {
        buttonController.bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        MLog.debug("CaptureComponent", "onResume");

        //恢复按钮缩放
        if (cameraModel.getUiState() != CaptureUIState.SLIDER_ALBUM) {
            // Skipped in the album state, where the button's scale reflects the slide position.
            buttonController.resetScale();
        }
    }

    /**
     * SubscriptionBinder delivers each guide progress event here while bound.
     */
    @BusEvent
    public void onAlphaEvent(GuideProgressEvent event) {
        MLog.info("capturecomponent", "alpha" + event.progress);
        buttonController.onGuideAlphaChanged(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // The first value of a light reading is the ambient level in lux.
            cameraModel.setFocusValue(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void changeUIState(CaptureUIState origin, CaptureUIState target) {
        if (target == CaptureUIState.BEAUTY || target == CaptureUIState.EXPRESS) {
            buttonController.setRecordVisibility(View.INVISIBLE);
        } else if (origin == CaptureUIState.BEAUTY || origin == CaptureUIState.EXPRESS) {
            buttonController.setRecordVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns to the previous UI state and closes the album without animation.
     */
    private void onRecordFinished() {
        componentManager.switchUIState(cameraModel.getUiState(), cameraModel.getLastUiState());
        buttonController.resetState();
    }

    private void showCountDown() {
        // The countdown component is looked up once and cached.
        if (countDownComponent == null) {
            countDownComponent = (CountDownTimerComponent) componentManager.getComponent("CountDownTimerComponent");
        }

        ((CountDownController) countDownComponent.api()).startCountDown();
    }

    public void setCaptureEnabled(boolean enabled) {
        buttonController.setDisabled(enabled);
    }

    @Override
    public void setOthersEnabled(boolean enable) {
        super.setOthersEnabled(enable);
    }

    @Override
    public void volumeKeyClick(boolean up, boolean longPress) {
        buttonController.dispatchVolumeKey(up, longPress);
    }

    @Override
    public void onPictureTaken(int cameraId, String filePath) {
        mainHandler.post(() -> showPreview(filePath));
    }

    /**
     * Resumes the presenter, shows the new picture, enables the other components again and clears
     * the presenter's capturing flag.
     */
    private void showPreview(String filePath) {
        presenter.resume();
        ((PreviewComponentApi) componentManager.getComponent("PreviewComponent").api()).loadPreview(filePath);
        componentManager.notifyOthersEnabled(true);
        recordController.setCapturing(false);
    }

    @Override
    public void onRecordPictureTaken(int cameraId, String filePath) {
        mainHandler.post(() -> onAlbumUpdated());
    }

    /**
     * Resumes the presenter, enables the other components and saves the album.
     */
    private void onAlbumUpdated() {
        presenter.resume();
        componentManager.notifyOthersEnabled(true);
        albumDBManager.saveAlbum();
    }

    @Override
    public void onFirstFrame(int cameraId, String filePath) {
        mainHandler.post(() -> showShadow(filePath));
    }

    private void showShadow(String filePath) {
        ((ShadowApi) componentManager.getComponent("ShadowComponent").api()).setImagePath(filePath);
    }

    @Override
    public void onFrameReceived(int cameraId, String filePath) {
        mainHandler.post(() -> updateThumbnail(filePath));
    }

    private void updateThumbnail(String filePath) {
        ((ThumbnailComponentApi) componentManager.getComponent("ThumbnailComponent").api()).preUpdateThumb(filePath);
    }

    @Override
    public void onContinueFrame(int cameraId, String filePath) {
        mainHandler.post(() -> addThumbnail(filePath));
    }

    /**
     * Resumes the presenter and saves the album on the calling thread; only the thumbnail, shadow
     * and animation updates are posted.
     */
    @Override
    public void onContinueStop(int cameraId, String filePath) {
        presenter.resume();
        mainHandler.post(() -> onPhotoSaved(filePath));
        albumDBManager.saveAlbum();
    }

    @Override
    public void onPictureProcessed(String filePath, int cameraId) {
        MLog.debug("CaptureComponent", "onProcessSuccess i =" + cameraId);
        // Only a camera id of 0 or below clears the model's processing flag; other ids are only
        // logged.
        if (cameraId <= 0) {
            mainHandler.post(() -> finishProcess());
        }
    }

    private void finishProcess() {
        cameraModel.setProcessingPhoto(false);
    }

    @Override
    public void onContinueStart() {
        mainHandler.post(() -> onRecordComplete());
    }

    /**
     * Starts the continuous-capture progress view and button pulse and enables the other
     * components again; onPhotoSaved stops both.
     */
    private void onRecordComplete() {
        continueProgressView.startAnimation();
        buttonController.startPulse();
        componentManager.notifyOthersEnabled(true);
    }

    @Override
    public void onProcessCountChanged(int count) {
        MLog.debug("CaptureComponent", "processImgRestCount count is %d", count);
        mainHandler.post(() -> updateThumbnailEnabled(count));
    }

    /**
     * Thumbnail taps are blocked while any image is still being processed: count 2 blocks them and
     * count 0 allows them. Nothing happens if the thumbnail component is absent.
     */
    private void updateThumbnailEnabled(int count) {
        ThumbnailComponent thumbnailComponent = (ThumbnailComponent) componentManager.getComponent("ThumbnailComponent");
        if (thumbnailComponent != null) {
            if (count > 0) {
                ((ThumbnailComponentApi) thumbnailComponent.api()).setCanSingleTapUp(false);
            } else {
                ((ThumbnailComponentApi) thumbnailComponent.api()).setCanSingleTapUp(true);
            }
        }
    }

    @Override
    public void onLocationPermissionRequest() {
        Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        // Opens this app's system settings page; 203 is the request code the activity result will
        // carry.
        context.startActivityForResult(intent, 203);
    }

    private void addThumbnail(String filePath) {
        ((ThumbnailComponentApi) componentManager.getComponent("ThumbnailComponent").api()).updateThumb(filePath);
    }

    /**
     * A null path skips the thumbnail and shadow updates, but the progress view and pulse are
     * always stopped.
     */
    private void onPhotoSaved(String filePath) {
        if (filePath != null) {
            ((ThumbnailComponentApi) componentManager.getComponent("ThumbnailComponent").api()).updateAnimationToThumb(filePath);
            ((ShadowApi) componentManager.getComponent("ShadowComponent").api()).setImagePath(filePath);
        }

        continueProgressView.stopAnimation();
        buttonController.stopPulse();
    }

    @Override
    public void onThumbnailClickToVideoCompose() {
        super.onThumbnailClickToVideoCompose();
        buttonController.animateToVideoCompose();
    }

    @Override
    public String getHashCode() {
        return "CaptureComponent";
    }

    @Override
    public void onEventBind() {
        // The binder is created once; it subscribes only when not already bound, so repeated calls
        // add no second subscription.
        if (null == eventBinder) eventBinder = new SubscriptionBinder<>();
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (null != eventBinder) eventBinder.unBindEvent();
    }
}
