/*
 * Defines the single start call that the countdown component exposes to other components.
 */
package com.obmevel.camera.main.camera.capture.component.countdown;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

/**
 * 倒计时组件对外提供的接口
 */
public interface CountDownController extends ComponentApi {

  void startCountDown();

}
