// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.camera.utils;

/** Camera state listener. */
public interface b {
    void onCameraOpenSuccess(int cameraId);

    void onCameraOpenFail(int cameraId, String error);

    void onCameraPreviewParameter(int cameraId, YMRCameraInfo info);

    void onCameraRelease(int cameraId);
}
