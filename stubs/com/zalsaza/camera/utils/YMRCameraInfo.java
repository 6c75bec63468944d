// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.camera.utils;

/** Preview parameters of the open camera. */
public class YMRCameraInfo {
    public int facing;
    public int previewWidth;
    public int previewHeight;
}
