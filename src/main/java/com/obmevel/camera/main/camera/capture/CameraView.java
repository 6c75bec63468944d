package com.obmevel.camera.main.camera.capture;

import com.obmevel.basesdk.mvp.view.MvpView;

/**
 * describe:   相机拍摄MVP架构中的UI层
 *
 */

public interface CameraView extends MvpView {

}
