/*
 * Holds the default settings of a log upload as public mutable fields: type LOG, persisted, a
 * fixed bucket and content type, and empty name, path, hash and host values for callers to fill.
 */
package com.obmevel.camera.upload.log;

import java.io.Serializable;

/**
 * 日志上传的类
 */
public class LogUploadInfo implements IUploadInfo, Serializable {

    public UploadType mUploadType = UploadType.LOG;
    public boolean mIsPersisted = true;
    public String mUploadBucketName = "logupload";
    public String mUploadName = "";
    public String mUploadPath = "";
    public String mSha1 = "";
    public String mContentType = "audio/mp3";
    public String mUploadId = "";
    public String mUploadChunkIp = "";
    public String mUploadZone = "";
    public String mUploadHost = "";
}
