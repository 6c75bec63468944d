/*
 * Sends a local file to a named object in a bucket, whole or in parts, reporting progress and
 * outcome through UploadCallback.
 */
package com.obmevel.camera.upload;

import android.content.Context;

public interface FileUploader {

    public void uploadFile(Context context,String bucket, String objectName,String uploadFilePath, UploadCallback<Object,Object> callback);
    public void uploadMultipartFile(Context context,String bucket,String objectName,String uploadFilePath,UploadCallback<Object,Object> callback);
}
