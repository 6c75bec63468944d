/*
 * Callback contract for the large capture button: start, progress, end and cancel of a capture,
 * enabling the button, and raw touch events on its view.
 */
package com.obmevel.camera.main.camera.capture.component.capturecomponent;

import android.view.MotionEvent;
import android.view.View;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

/**
 * 拍摄按钮
 */
public interface CaptureControl extends ComponentApi {

    /**
     * 开始拍摄
     */
    void onCaptureStart();

    /**
     * 拍摄进度
     */
    void onProgress(float progress);

    /**
     * 拍摄结束
     */
    void onCaptureEnd();

    /**
     * 拍摄取消
     */
    void onCaptureCancel();

    /**
     * 控制拍摄大按钮是否可用
     */
    void setCaptureEnabled(boolean enable);

    /**
     * Receives the touched view together with its raw motion event.
     */
    void onTouch(View v, MotionEvent event);
}
