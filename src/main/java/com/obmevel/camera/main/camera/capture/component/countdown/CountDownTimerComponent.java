/*
 * Runs the delayed-capture countdown and fires a capture when it ends. Its API is a
 * CountDownAnimator whose listener calls startCountDown, which acts as a toggle. While the overlay
 * is showing, it cancels. Otherwise it places a ShortVideoCountdown fragment into
 * camera_ready_img, disables the other components and enables capture control. When the fragment
 * finishes, the UI is restored and the capture component's onCaptureEnd runs, unless
 * cancelCountDown set the cancelled flag.
 */
package com.obmevel.camera.main.camera.capture.component.countdown;

import android.view.View;
import android.widget.FrameLayout;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.ComponentApi;
import com.obmevel.camera.main.camera.capture.component.capturecomponent.CaptureComponent;
import com.obmevel.camera.main.camera.capture.component.capturecomponent.CaptureControl;
import com.obmevel.camera.main.camera.record.countdown.ShortVideoCountdown;

/**
 * description: 展示倒计时UI，倒数结束后调用拍照
 */
public class CountDownTimerComponent extends CaptureComponentBase {

  private FrameLayout readyImage;
  private ShortVideoCountdown countDown;
  private CaptureComponent captureComponent;
  /**
   * Set by cancelCountDown and read by the finish callback, so a countdown cancelled midway ends
   * without capturing; cleared on each start and after it is consumed.
   */
  private boolean cancelled = false;

  @Override
  protected ComponentApi onApiRegister() {
    return createController();
  }

  protected CountDownController createController() {
    CountDownAnimator controller = new CountDownAnimator();
    controller.setListener(this::onCountDownFinished);
    return controller;
  }

  /**
   * Reached on every start request made through the API, so a second request during a countdown
   * cancels it.
   */
  private void onCountDownFinished() {
    startCountDown();
  }


  @Override
  public void initView(View view) {
    readyImage = view.findViewById(R.id.camera_ready_img);
  }

  @Override
  public String getHashCode() {
    return "CountDownTimerComponent";
  }

  @Override
  public void onComponentsReady() {
    super.onComponentsReady();
  }

  @Override
  public void changeUIState(CameraModel.CaptureUIState oldState, CameraModel.CaptureUIState newState) {
    super.changeUIState(oldState, newState);
  }

  @Override
  public void changeCaptureMode(CameraModel.CaptureMode oldMode, CameraModel.CaptureMode newMode) {
    super.changeCaptureMode(oldMode, newMode);
  }

  @Override
  public void onPause() {
    super.onPause();
    // A countdown still running when the component pauses is cancelled, and the fragment's
    // listener is then cleared.
    if (readyImage != null && readyImage.getVisibility() == View.VISIBLE) {
      if (countDown != null) {
        cancelCountDown();
        countDown.setListener(null);
      }
    }
  }

  protected void startCountDown() {
    // countDown stays set after a finished run, so the overlay's visibility decides whether a
    // countdown is in progress.
    if (readyImage.getVisibility() == View.VISIBLE && countDown != null) {
      cancelCountDown();
    } else {
      countDown = ShortVideoCountdown.newInstance(cameraModel.getDelayCaptureMode());
      readyImage.setVisibility(View.VISIBLE);
      componentManager.notifyOthersEnabled(false);
      setCaptureEnabled(true);
      // Cleared so that a cancel from an earlier run cannot suppress this run's capture.
      cancelled = false;
      presenter.getSurfaceView().invalidate();
      // State loss is allowed, so the commit does not throw if the activity state has already been
      // saved.
      this.context.getSupportFragmentManager().beginTransaction()
          .replace(R.id.camera_ready_img, countDown.setListener(new ShortVideoCountdown.CountdownListener() {

            @Override
            public void onCountdownStopped() {
            }

            @Override
            public void onCountdownFinished() {
              componentManager.notifyOthersEnabled(true);
              readyImage.setVisibility(View.GONE);
              setCaptureEnabled(false);

              // The UI is restored in both branches; only the capture depends on the flag.
              if (!cancelled) {
                triggerCapture();
              } else {
                cancelled = false;
              }
            }
          }), "ShortVideoCountdown").commitAllowingStateLoss();
    }
  }

  private void cancelCountDown() {
    cancelled = true;
    if (countDown != null) {
      countDown.cancelCountdown();
    }
    if (readyImage != null) {
      readyImage.setVisibility(View.GONE);
    }
    if (componentManager != null) {
      componentManager.notifyOthersEnabled(true);
    }
    setCaptureEnabled(false);
  }

  private void triggerCapture() {
    // CaptureComponent is looked up by name on first use and cached in a field shared with
    // setCaptureEnabled.
    if (captureComponent == null) {
      captureComponent = (CaptureComponent) componentManager.getComponent("CaptureComponent");
    }
    ((CaptureControl) captureComponent.api()).onCaptureEnd();
  }

  private void setCaptureEnabled(boolean enabled) {
    if (captureComponent == null) {
      captureComponent = (CaptureComponent) componentManager.getComponent("CaptureComponent");
    }
    ((CaptureControl) captureComponent.api()).setCaptureEnabled(enabled);
  }
}
