package com.obmevel.camera.main.camera.capture;

import com.zalsaza.api.config.AspectRatioType;
import com.obmevel.camera.main.camera.capture.filter.CaptureData;
import com.obmevel.camera.main.expression.ExpressionExtInfo;

/**
 * describe:   相机拍摄MVP架构中的数据层
 * The camera screen's shared state: the capture mode (photo or record), which panel the screen
 * shows (UI state), the shot settings (ratio, flash, timer, quality, mirror, gyro), the beauty
 * level and the filters that go with each shot (filterParams), and the busy/ready flags that keep
 * shots from overlapping. One instance per camera screen, handed to every component.
 */
public class CameraModel {

    /** NORMAL takes single photos; RECORD takes the continuous (burst) shots. */
    public enum CaptureMode {
        NORMAL, RECORD
    }

    /** The panel the camera screen shows; NORMAL is the bare viewfinder. */
    public enum CaptureUIState {
        NORMAL, BEAUTY, EXPRESS, ASSIST, SETTING, SLIDER_ALBUM, ALBUM, BREATHINGLIGHT, FILTER_CONTROL
    }

    /** Below this ambient light (lux) an "auto" flash fires. */
    private static final float DARK_LUX = 10f;

    /** The filters applied to each shot; saved with the photo as its filter config. */
    public CaptureData filterParams = new CaptureData();

    private CaptureMode captureMode = CaptureMode.NORMAL;
    private CaptureUIState uiState = CaptureUIState.NORMAL;
    /**
     * Starts as the bare viewfinder, like uiState.
     */
    private CaptureUIState lastUiState = CaptureUIState.NORMAL;
    private AspectRatioType aspectRatio = AspectRatioType.ASPECT_RATIO_4_3;

    private int previewWidth = 1080;
    private int pictureWidth = 1440;
    private boolean hdEnabled;
    private boolean mirrorEnabled = true;
    /**
     * Starts with the flash off.
     */
    private String flashMode = "off";
    private int delayCaptureMode;
    private int gyroMode;
    private int notificationState;

    private int exposure;
    /** The id of the beauty filter in the recorder's filter group, -1 while none is added. */
    private int focusMode = -1;
    /**
     * Starts below DARK_LUX, so an "auto" flash fires until the first light reading arrives.
     */
    private float focusValue = -1f;
    private int zoom;
    private String filterId = "0";

    private int counterT;
    private int orientationBarWidth;
    private int previewVerticalMargin;

    private boolean capturing;
    private boolean ready;
    private boolean paused;
    private boolean recording;
    private boolean processingPhoto;
    private boolean lowPerformance;
    private boolean flagV;
    private boolean flagW;
    private long captureTime;

    private ExpressionExtInfo expressionInfo;
    private Object listener;

    public CaptureMode getCaptureMode() {
        return captureMode;
    }

    public void setCaptureMode(CaptureMode captureMode) {
        // The lock reported by isFlagW is not checked here; callers must check it before they
        // change the mode.
        this.captureMode = captureMode;
    }

    public CaptureUIState getUiState() {
        return uiState;
    }

    public void setUiState(CaptureUIState uiState) {
        this.uiState = uiState;
    }

    public CaptureUIState getLastUiState() {
        return lastUiState;
    }

    public void setLastUiState(CaptureUIState lastUiState) {
        this.lastUiState = lastUiState;
    }

    public AspectRatioType getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(AspectRatioType aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public boolean isHdEnabled() {
        return hdEnabled;
    }

    public void setHdEnabled(boolean hdEnabled) {
        this.hdEnabled = hdEnabled;
    }

    public boolean isMirrorEnabled() {
        return mirrorEnabled;
    }

    public void setMirrorEnabled(boolean mirrorEnabled) {
        this.mirrorEnabled = mirrorEnabled;
    }

    /** "off", "on" or "auto". */
    public String getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    /** The self-timer in seconds, 0 for none. */
    public int getDelayCaptureMode() {
        return delayCaptureMode;
    }

    public void setDelayCaptureMode(int delayCaptureMode) {
        this.delayCaptureMode = delayCaptureMode;
    }

    /** The level guide: 3 is off. */
    public int getGyroMode() {
        return gyroMode;
    }

    public void setGyroMode(int gyroMode) {
        this.gyroMode = gyroMode;
    }

    public int getNotificationState() {
        return notificationState;
    }

    public void setNotificationState(int notificationState) {
        this.notificationState = notificationState;
    }

    /** The beauty level, 0 to 100. */
    public int getExposure() {
        return exposure;
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    public int getFocusMode() {
        return focusMode;
    }

    public void setFocusMode(int focusMode) {
        this.focusMode = focusMode;
    }

    /** The ambient light the light sensor last reported (lux). */
    public void setFocusValue(float focusValue) {
        this.focusValue = focusValue;
    }

    /** True when it is dark, or no light reading has come yet: an "auto" flash then fires. */
    public boolean isFocusUnset() {
        // Strictly below: a reading of exactly 10 lux does not count as dark.
        return focusValue < DARK_LUX;
    }

    /** Holds the afterimage (shadow) strength in percent. */
    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /** The id of the filter in use, "0" for none. */
    public String getFilterId() {
        return filterId;
    }

    /** The preview's offset from the bottom of the screen, in pixels. */
    public int getCounterT() {
        return counterT;
    }

    public void setCounterT(int counterT) {
        this.counterT = counterT;
    }

    public void setOrientationBarWidth(int orientationBarWidth) {
        this.orientationBarWidth = orientationBarWidth;
    }

    public void setPreviewVerticalMargin(int previewVerticalMargin) {
        this.previewVerticalMargin = previewVerticalMargin;
    }

    public boolean isCapturing() {
        return capturing;
    }

    public void setCapturing(boolean capturing) {
        this.capturing = capturing;
    }

    /** A shot is under way: no other shot, mode change or filter change starts. */
    public boolean isBusy() {
        // The same flag as isCapturing; setCapturing(true) is what blocks the next shot.
        return capturing;
    }

    /** The camera is open and may be switched or shot with. */
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /**
     * This flag drives both isImageProcessing and isPreviewReady.
     */
    public void setProcessingPhoto(boolean processingPhoto) {
        this.processingPhoto = processingPhoto;
    }

    /** The photo just taken is still being processed and previewed. */
    public boolean isImageProcessing() {
        return processingPhoto;
    }

    /** The post-capture preview is up (pinch zoom is ignored then). */
    public boolean isPreviewReady() {
        return processingPhoto;
    }

    public boolean isLowPerformance() {
        return lowPerformance;
    }

    /** Set while the front camera is open. */
    public boolean isFlagV() {
        return flagV;
    }

    /**
     * This also changes isFrontFacing, which reads the same flag.
     */
    public void setFlagV(boolean flagV) {
        this.flagV = flagV;
    }

    public boolean isFrontFacing() {
        return flagV;
    }

    /** Locks the capture mode and most panel changes while set. */
    public boolean isFlagW() {
        return flagW;
    }

    public void setFlagW(boolean flagW) {
        this.flagW = flagW;
    }

    /** When the current effect recording started (ms). */
    public long getCaptureTime() {
        return captureTime;
    }

    public void setCaptureTime(long captureTime) {
        this.captureTime = captureTime;
    }

    public void setExpressionInfo(ExpressionExtInfo expressionInfo) {
        this.expressionInfo = expressionInfo;
    }

    /** A listener that takes over beauty and face detection; null while the camera screen owns them. */
    public Object getListener() {
        // Typed as Object, and null until something sets it.
        return listener;
    }

}
