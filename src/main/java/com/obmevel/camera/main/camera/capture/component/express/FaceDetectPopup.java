/*
 * Shows a centred prompt window in response to counts passed to a(int). registerListener hands
 * this object to the recorder's a(), and hidePopup hands it null. a() accepts at most one call per
 * 200 ms and posts show or hide tasks to a Handler, so the PopupWindow is created, shown and
 * dismissed on that handler's thread. After release, pending tasks are gone and no popup is shown
 * again.
 */
package com.obmevel.camera.main.camera.capture.component.express;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalsaza.a.a;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraPresenter;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.gesture.GestureApi;
import com.yy.mobile.util.log.MLog;

/**
 * 人脸检测提示
 */
public class FaceDetectPopup implements a {

    private long lastTriggerTime;
    private boolean visible = true;

    private CameraPresenter presenter;

    /**
     * The handler is bound to the looper of the thread that constructs this object.
     */
    private Handler handler = new Handler();
    public PopupWindow popup;
    private int offsetY;
    private CaptureComponentBase component;

    public FaceDetectPopup(CaptureComponentBase component) {
        this.component = component;
        this.presenter = component.presenter;
    }

    /**
     * 释放资源
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        // Only a showing popup is dismissed and cleared. Nulling the component stops any later
        // showPopup.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
        }
        component = null;
    }

    public void registerListener() {
        // Any failure from the recorder is caught and only logged.
        try {
            presenter.getRecorder().a(this);
        } catch (Throwable t) {
            MLog.info("FaceDetectView", "[decompressFaceStickerFileSuccess] throwable=" + t);
        }
    }

    /**
     * 隐藏人脸识别弹窗，会移除人脸识别回调
     */
    public void hidePopup() {
        presenter.getRecorder().a((a) null);
        dismissPopup();
        // Pending shows are removed, and then a hide is queued so that it runs after any work
        // already posted to the handler.
        handler.removeCallbacks(showTask);
        handler.post(hideTask);
    }

    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            runHide();
        }
    };

    private Runnable showTask = new Runnable() {
        @Override
        public void run() {
            runShow();
        }
    };

    @Override
    public void a(int count) {
        long now = System.currentTimeMillis();
        // A call is accepted only if more than 200 ms have passed since the last accepted one. For
        // example, with calls at 0, 150 and 250 ms, the first and third are handled, because a
        // rejected call does not move lastTriggerTime.
        if (now - lastTriggerTime > 200) {
            lastTriggerTime = now;
        } else {
            return;
        }
        // A count of 2 shows the popup unless setVisible(false) was called. A count of 1 hides it,
        // and any other count does nothing.
        if (count == 2) {
            if (visible) {
                handler.post(showTask);
            } else {
                handler.post(hideTask);
            }
        } else if (count == 1) {
            handler.post(hideTask);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private void runHide() {
        dismissPopup();
    }

    private void runShow() {
        showPopup();
    }

    private void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    private void showPopup() {
        if (component == null) { //已释放则不展示
            return;
        }
        // The view is inflated once and reused. Its touch interceptor passes every event to the
        // gesture component and consumes it.
        if (popup == null) {
            View view = LayoutInflater.from(component.context).inflate(R.layout.layout_shot_face_detect_nothing, null);
            popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(false);
            popup.setTouchInterceptor((v, event) -> {
                return handleTouch(v, event);
            });
        }
        if (popup.isShowing()) {
            return;
        }
        // Nothing is shown unless the context is an Activity whose decor view window is not GONE.
        // offsetY shifts the popup away from the screen centre.
        if (component.context instanceof Activity) {
            if (((Activity) component.context).getWindow().getDecorView().getWindowVisibility()
                    == View.GONE) {
                // 窗口不可见时不显示
                return;
            }
            popup.showAtLocation(((Activity) component.context).getWindow().getDecorView(), Gravity.CENTER, 0, offsetY);
        }
    }

    private boolean handleTouch(View view, MotionEvent event) {
        GestureApi gestureComponent = (GestureApi) component.componentManager.getComponent("GestureComponent").api();
        gestureComponent.dispatchTouch(event);
        return true;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }
}
