/*
 * Upload record holding a video id, URLs, a state, a content type and an upload type; implementing
 * IUploadInfo lets it use the upload type constants without qualification.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class DefaultUploadInfo implements IUploadInfo {
    public String videoId;
    public String url;
    public String cvodid;
    public String resurl;
    public int state;
    /**
     * These defaults describe an MP4 video upload, type UPLOAD_IDTYPE_VIDEO (1), until changed.
     */
    public String contentType = "video/mp4";
    public int uploadType = UPLOAD_IDTYPE_VIDEO;

    @Override
    public String toString() {
        return "DefaultUploadInfo{"
                + "videoId='" + videoId + '\''
                + ", url='" + url + '\''
                + ", cvodid='" + cvodid + '\''
                + ", resurl='" + resurl + '\''
                + ", state=" + state
                + ", contentType='" + contentType + '\''
                + ", uploadType=" + uploadType
                + '}';
    }
}
