/*
 * Single-method callback that receives an UploadResponseResult through onProgress.
 */
package com.obmevel.camera.upload.log;

public interface UploadProgressListener {
    public void onProgress(UploadResponseResult result);
}
