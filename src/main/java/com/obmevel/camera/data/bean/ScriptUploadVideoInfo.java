/*
 * Holds the fields returned for an uploaded video as strings, all defaulting to empty rather than
 * null, so numeric values such as duration, size and bitrate must be parsed by the caller. It is
 * Serializable, and toString prints every field in quotes.
 */
package com.obmevel.camera.data.bean;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

/**
 * @brief 用于封装视频上传后返回的相关信息
 */
@DontProguardClass
public class ScriptUploadVideoInfo implements Serializable {
    public String cvodid = "";
    public String resUrl = "";
    public String snapshotaddr = "";
    public String dpi = "";
    public String duration = "";
    /**
     * Gson reads and writes this field under the JSON key "Bitrate", with a capital B.
     */
    @SerializedName(value="Bitrate")
    public String bitrate = "";
    public String size = "";
    public String finalsign = "";
    public String orisign = "";
    public String uploadInfo = "";

    @Override
    public String toString() {
        return "ScriptUploadVideoInfo{" +
                "cvodid='" + cvodid + '\'' +
                ", resUrl='" + resUrl + '\'' +
                ", snapshotaddr='" + snapshotaddr + '\'' +
                ", dpi='" + dpi + '\'' +
                ", duration='" + duration + '\'' +
                ", bitrate='" + bitrate + '\'' +
                ", size='" + size + '\'' +
                ", finalsign='" + finalsign + '\'' +
                ", orisign='" + orisign + '\'' +
                ", uploadInfo='" + uploadInfo + '\'' +
                '}';
    }
}
