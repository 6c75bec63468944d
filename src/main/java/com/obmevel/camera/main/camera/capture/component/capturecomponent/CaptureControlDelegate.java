/*
 * Forwards each CaptureControl call unchanged to one optional listener set through setListener.
 * Until a listener is set, or after it is set to null, every call does nothing.
 */
package com.obmevel.camera.main.camera.capture.component.capturecomponent;

import android.view.MotionEvent;
import android.view.View;

/**
 * 控制委托拍摄
 */
public class CaptureControlDelegate implements CaptureControl {

    /**
     * Single target: setting a new listener replaces the old one, since no list of listeners is
     * kept.
     */
    private CaptureControlListener listener;

    public void setListener(CaptureControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCaptureStart() {
        if (listener != null) {
            listener.onCaptureStart();
        }
    }

    @Override
    public void onCaptureEnd() {
        if (listener != null) {
            listener.onCaptureEnd();
        }
    }

    @Override
    public void onCaptureCancel() {
        if (listener != null) {
            listener.onCaptureCancel();
        }
    }

    @Override
    public void setCaptureEnabled(boolean enable) {
        if (listener != null) {
            listener.setCaptureEnabled(enable);
        }
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        if (listener != null) {
            listener.onTouch(v, event);
        }
    }

    @Override
    public void onProgress(float progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    /**
     * Mirrors CaptureControl method for method, so its implementer receives every call without
     * having to implement ComponentApi.
     */
    public interface CaptureControlListener {
        void onCaptureStart();

        void onProgress(float progress);

        void onCaptureEnd();

        void onCaptureCancel();

        void setCaptureEnabled(boolean enable);

        void onTouch(View v, MotionEvent event);
    }
}
