/*
 * Receives the presenter's capture events: single and record-mode shots, background filtering
 * progress and results, burst start, frames and stop, and the prompt to request location
 * permission.
 */
package com.obmevel.camera.main.camera.capture.component.capturecomponent;

public interface CaptureCallback {
    void onProcessCountChanged(int count);
    void onPictureTaken(final int status, String filePath);
    void onPictureProcessed(String filePath, int count);
    void onRecordPictureTaken(int status, String filePath);
    void onContinueStart();
    void onFirstFrame(int status, String filePath);
    void onLocationPermissionRequest();
    void onFrameReceived(int status, String filePath);
    void onContinueFrame(int status, String filePath);
    void onContinueStop(int lastIndex, String lastPath);


}
