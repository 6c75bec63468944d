/*
 * Serializable record of one upload: target bucket, host and file details, feedback text, progress
 * counters, per-step hosts and IPs, timings and three time strings. toString prints every field.
 * equals and hashCode look only at uploadStartTime, uploadEndTime and uploadCurrentTime, so two
 * records with the same times count as equal whatever their other fields hold.
 */
package com.obmevel.camera.upload.log;

import java.io.Serializable;

public class UploadBS2Info implements Serializable {


    public String contentType;
    public String token;
    public String bucketname;
    public String zone;
    public String host;
    public String filename;
    public String uploadid;
    public long chunk;
    public String url;
    public boolean isFeedBack = false;
    public String feedbackMsg;
    public String contactInfo;
    public String imagePath;
    public String appId;
    public String uploadFilePath;

    /**
     * Numeric state set directly or through the int constructor; this class defines no values for
     * it.
     */
    public int uploadState;
    public String uploadProgroess;
    public long uploadedSize;// 以上传大小
    public long uploadSumSize = 0;// 文件总大小

    public String uploadSessionid;

    public String getStateHost;
    public String getStateIp;
    public String getUploadidHost;
    public String getUploadidIp;
    public String uploadChunkHost;
    public String uploadChunkIp;

    public long uploadCost;
    public long uploadTimes;
    public long compressTime;

    /**
     * The three time strings default to "" rather than null because equals and hashCode call
     * methods on them; any value assigned later must also be non-null.
     */
    public String  uploadStartTime = "";

    public String uploadEndTime = "";
    public String uploadCurrentTime = "";

    public UploadBS2Info(){
    }
    /**
     * Sets only the start and end times; a null argument here would make equals and hashCode throw
     * NullPointerException.
     */
    public UploadBS2Info(String startTime, String endTime){
        this.uploadStartTime = startTime;
        this.uploadEndTime = endTime;
    }

    /**
     * Sets only uploadState; all other fields keep their defaults.
     */
    public UploadBS2Info(int uploaingState){
        this.uploadState = uploaingState;
    }

    @Override
    public String toString() {
        return "UploadBS2Info{" +
                "contentType='" + contentType + '\'' +
                ", token='" + token + '\'' +
                ", bucketname='" + bucketname + '\'' +
                ", zone='" + zone + '\'' +
                ", host='" + host + '\'' +
                ", filename='" + filename + '\'' +
                ", uploadid='" + uploadid + '\'' +
                ", chunk=" + chunk +
                ", url='" + url + '\'' +
                ", isFeedBack=" + isFeedBack +
                ", feedbackMsg='" + feedbackMsg + '\'' +
                ", contactInfo='" + contactInfo + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", appId='" + appId + '\'' +
                ", uploadFilePath='" + uploadFilePath + '\'' +
                ", uploadStartTime='" + uploadStartTime + '\'' +
                ", uploadEndTime='" + uploadEndTime + '\'' +
                ", uploadState=" + uploadState +
                ", uploadProgroess='" + uploadProgroess + '\'' +
                ", uploadedSize=" + uploadedSize +
                ", uploadSumSize=" + uploadSumSize +
                ", uploadSessionid='" + uploadSessionid + '\'' +
                ", getStateHost='" + getStateHost + '\'' +
                ", getStateIp='" + getStateIp + '\'' +
                ", getUploadidHost='" + getUploadidHost + '\'' +
                ", getUploadidIp='" + getUploadidIp + '\'' +
                ", uploadChunkHost='" + uploadChunkHost + '\'' +
                ", uploadChunkIp='" + uploadChunkIp + '\'' +
                ", uploadCost=" + uploadCost +
                ", uploadTimes=" + uploadTimes +
                ", compressTime=" + compressTime +
                ", uploadCurrentTime='" + uploadCurrentTime + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // UploadBS2Info.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadBS2Info that = (UploadBS2Info) o;

        if (!uploadStartTime.equals(that.uploadStartTime)) return false;
        if (!uploadEndTime.equals(that.uploadEndTime)) return false;
        return uploadCurrentTime.equals(that.uploadCurrentTime);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the same three strings that equals compares,
        // which keeps equal objects at equal hashes.
        int result = uploadStartTime.hashCode();
        result = 31 * result + uploadEndTime.hashCode();
        result = 31 * result + uploadCurrentTime.hashCode();
        return result;
    }
}
