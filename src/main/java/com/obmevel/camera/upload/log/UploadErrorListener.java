/*
 * Callback extending CoreMarker with two outcomes: completion with url, file name and hash, or an
 * error with type, code and description.
 */
package com.obmevel.camera.upload.log;

import com.obmevel.baseapi.alert.AlertEvent;
import com.obmevel.baseapi.core.CoreMarker;

public interface UploadErrorListener extends CoreMarker{
    void onUploadComplete(String url, String fileName, final String fileHash);
    void onUploadError(AlertEvent.AlertEventErrorType alertEventErrorType, int code, String desc);
}
