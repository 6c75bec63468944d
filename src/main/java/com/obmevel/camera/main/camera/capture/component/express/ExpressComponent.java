/*
 * Ties a selected game expression to the camera and shows a face-detection prompt. Bus events
 * arrive through an RxEventBinder that is bound in the constructor and unbound in onDestroy. A
 * selection stores the expression in cameraModel, passes its file path to the object returned by
 * the recorder's g(), adds the file as an image to filterParams and resets the magic component's
 * intensity. A GuideShowEvent undoes each of these steps and restores the intensity. Face-detect
 * start and stop events register or hide the FaceDetectPopup, whose vertical offset follows the
 * capture rectangle whenever the resize component reports a change.
 */
package com.obmevel.camera.main.camera.capture.component.express;

import android.view.View;

import com.zalsaza.gpuimagefilter.a.aa;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.express.event.FaceDetectStartEvent;
import com.obmevel.camera.main.camera.capture.component.express.event.FaceDetectStopEvent;
import com.obmevel.camera.main.camera.capture.component.magic.MagicComponentApi;
import com.obmevel.camera.main.camera.capture.component.resize.ResizeApi;
import com.obmevel.camera.main.camera.capture.filter.CaptureData;
import com.obmevel.camera.main.camera.record.game.event.GameExpressionSelectEvent;
import com.obmevel.camera.main.camera.record.game.event.GuideShowEvent;
import com.obmevel.camera.main.expression.ExpressionExtInfo;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

/**
 * 表情组件
 */
public class ExpressComponent
        extends CaptureComponentBase implements EventCompat {

    //人脸检测
    private FaceDetectPopup faceDetect;
    /**
     * Created on the first bind and kept, so any later bind reuses the same binder.
     */
    private EventBinder eventBinder;

    public ExpressComponent() {
        onEventBind();
    }

    @Override
    public void initView(View view) {
        faceDetect = new FaceDetectPopup(this);
    }

    @Override
    public void onDestroy() {
        faceDetect.release();
        onEventUnBind();
    }

    @BusEvent
    public void onGameExpressionSelected(GameExpressionSelectEvent event) {
        ExpressionExtInfo extInfo = event.extInfo;
        MLog.debug("ExpressComponent", "onSelectGameExpressionItem extInfo =" + extInfo);
        // Events whose operation type is "5" are ignored entirely, and nothing in the model or
        // parameters changes.
        if (!extInfo.info.operationType.equals("5")) {

            cameraModel.setExpressionInfo(extInfo);
            applyExpression(extInfo.filePath);
            //add image to param
            CaptureData.ImageItem imageItem = new CaptureData.ImageItem();
            imageItem.path = extInfo.filePath;

            // The output path is set to the image id, not to the file path.
            cameraModel.filterParams.outputPath = extInfo.info.mImgId;
            cameraModel.filterParams.addImage(imageItem);
            // Components are fetched from componentManager by their string name. Intensity is
            // reset here and restored in onCancelGameExpression.
            MagicComponentApi magicComponentApi = (MagicComponentApi) componentManager.getComponent("MagicComponent").api();
            magicComponentApi.resetIntensity();
        }
    }

    @BusEvent(sync = true)
    public void onCancelGameExpression(GuideShowEvent event) {
        MLog.debug("ExpressComponent", "onCancelGameExpression");
        applyExpression(null);

        // Clearing the expression empties the image list of filterParams. Hiding the popup also
        // passes null to the recorder, detaching the popup.
        cameraModel.setExpressionInfo((ExpressionExtInfo) null);
        cameraModel.filterParams.clearImages();
        faceDetect.hidePopup();
        MagicComponentApi magicComponentApi = (MagicComponentApi) componentManager.getComponent("MagicComponent").api();
        magicComponentApi.restoreIntensity();
    }

    /**
     * 人脸检测
     */
    @BusEvent
    public void onFaceDetectStart(FaceDetectStartEvent event) {
        // Registration and hiding happen only while cameraModel has no listener set.
        if (cameraModel.getListener() == null) {
            faceDetect.registerListener();
        }
    }

    @BusEvent
    public void onFaceDetectStop(FaceDetectStopEvent event) {
        if (cameraModel.getListener() == null) {
            faceDetect.hidePopup();
        }
    }

    @Override
    public void changeUIState(CameraModel.CaptureUIState oldState, CameraModel.CaptureUIState newState) {
        super.changeUIState(oldState, newState);
        // Only the popup's visible flag changes here. The flag takes effect on the popup's next
        // accepted count of 2, which then posts a hide instead of a show.
        if (newState == CameraModel.CaptureUIState.SLIDER_ALBUM) {
            faceDetect.setVisible(false);
        } else {
            faceDetect.setVisible(true);
        }
    }

    /**
     * 应用表情，路径为空时取消
     */
    public void applyExpression(String filePath) {
        // The popup registers before the null check, so it is attached even when the recorder
        // returns nothing.
        aa ycFilter = presenter.getRecorder().g();
        faceDetect.registerListener();

        if (ycFilter == null) {
            return;
        }

        // A null or empty path only runs the i()/h() check. A non-empty path also records the
        // capture time, passes the path to a() and marks the model as recording.
        if (StringUtils.isEmpty(filePath)) {
            if (ycFilter.i()) {
                ycFilter.h();
            }
        } else {
            cameraModel.setCaptureTime(System.currentTimeMillis());
            if (ycFilter.i()) {
                ycFilter.h();
            }
            ycFilter.a(filePath);
            cameraModel.setRecording(true);
        }
    }

    @Override
    public void onComponentsReady() {
        super.onComponentsReady();

        ResizeApi resizeComponent = (ResizeApi) componentManager.getComponent("ResizeComponent").api();
        resizeComponent.addListener(() -> updateFaceDetectPosition());
    }

    private void updateFaceDetectPosition() {
        //设置人脸识别提示
        int rectCenter = (componentManager.computeCaptureRect().bottom + componentManager.computeCaptureRect().top) / 2;
        // The offset is the capture rectangle's centre minus the screen centre. For example, top
        // 200 and bottom 1000 on a 1920 px screen give 600 - 960 = -360, which moves the centred
        // popup 360 px up.
        int screenCenter = ResolutionUtils.getScreenHeight(context) / 2;
        int offsetY = rectCenter - screenCenter;
        faceDetect.setOffsetY(offsetY);
    }

    @Override
    public String getHashCode() {
        return "ExpressComponent";
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new RxEventBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
