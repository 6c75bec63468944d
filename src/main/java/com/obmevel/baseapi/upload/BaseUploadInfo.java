/*
 * Serializable upload description made of public mutable fields. By default it describes a
 * persisted LOG upload to bucket "logupload" with content type audio/mp3.
 */
package com.obmevel.baseapi.upload;

import java.io.Serializable;

public class BaseUploadInfo implements IUploadInfo, Serializable {
    //上传类型
    public UploadType mUploadType = UploadType.LOG;

    public boolean mIsPersisted = true;

    public String mUploadBucketName = "logupload";
    //上传的文件名称
    public String mUploadName = "";
    //文件路径
    public String mUploadPath = "";
    //文件的sha1
    public String mSha1 = "";
    //上传的文件类型
    public String mContentType = "audio/mp3";

    /**
     * UploadRequestInfo redeclares a field with this name, and its long constructor writes both
     * copies.
     */
    public String mUploadId = "";

    public String mUploadChunkIp = "";

    public String mUploadZone = "";
    public String mUploadHost = "";

}
