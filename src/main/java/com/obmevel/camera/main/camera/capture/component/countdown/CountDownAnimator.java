/*
 * Implements the countdown API by passing startCountDown on to the registered listener; with no
 * listener set, the call does nothing.
 */
package com.obmevel.camera.main.camera.capture.component.countdown;

public class CountDownAnimator implements CountDownController {

  private CountDownListener listener;

  public void setListener(CountDownListener listener) {
    this.listener = listener;
  }

  @Override
  public void startCountDown() {
    if (listener != null) {
      listener.playCountDownTimerAnim();
    }
  }

  public interface CountDownListener {
    void playCountDownTimerAnim();
  }

}
