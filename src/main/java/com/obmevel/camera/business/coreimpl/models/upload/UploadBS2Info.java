/*
 * Holds the state of one chunked file upload as a Serializable bean with public fields. Alongside
 * the upload data it carries feedback text, timing strings and the host and IP used at each step.
 * Equality and hashing look only at the three time strings, so two records with the same start,
 * end and current time are equal whatever their other fields hold.
 */
package com.obmevel.camera.business.coreimpl.models.upload;

import java.io.Serializable;

public class UploadBS2Info implements Serializable{
    public String contentType;
    public String token;
    public String bucketname;
    public String zone;
    public String host;
    public String filename;
    public String uploadid;
    public long chunk;
    public String url;
    public boolean isFeedBack;
    public String feedbackMsg;
    public String contactInfo;
    public String imagePath;
    public String appId;
    public String uploadFilePath;
    /**
     * equals and hashCode call methods on uploadStartTime, uploadEndTime and uploadCurrentTime
     * directly, so these must stay non-null; each starts as an empty string.
     */
    public String uploadStartTime = "";
    public String uploadEndTime = "";
    public int uploadState;
    public String uploadProgroess;
    public long uploadedSize;
    public long uploadSumSize = 0;
    public String uploadSessionid;
    public String getStateHost;
    public String getStateIp;
    public String getUploadidHost;
    public String getUploadidIp;
    public String uploadChunkHost;
    public String uploadChunkIp;
    public long uploadCost = 0;
    public long uploadTimes = 0;
    public long compressTime = 0;
    public String uploadCurrentTime = "";

    public UploadBS2Info() {
    }

    /**
     * Stores both values as given; equals and hashCode need both to be non-null.
     */
    public UploadBS2Info(String uploadStartTime, String uploadEndTime) {
        this.uploadStartTime = uploadStartTime;
        this.uploadEndTime = uploadEndTime;
    }

    /**
     * Sets only uploadState; every other field keeps its default, and the time strings stay empty.
     */
    public UploadBS2Info(int uploadState) {
        this.uploadState = uploadState;
    }

    /**
     * Lists every field in declaration order, with strings in single quotes and numbers and
     * booleans bare.
     */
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

    /**
     * Requires exactly the same class, so a subclass instance never equals a plain UploadBS2Info,
     * and then compares only the three time strings.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UploadBS2Info that = (UploadBS2Info) o;
        if (!uploadStartTime.equals(that.uploadStartTime)) return false;
        if (!uploadEndTime.equals(that.uploadEndTime)) return false;
        return uploadCurrentTime.equals(that.uploadCurrentTime);

    }
    /**
     * Hashes the same three strings as equals, in the same order, with factor 31. On a fresh
     * instance all three are empty and each hash is 0, so the result is 31*(31*0+0)+0 = 0.
     */
    @Override
    public int hashCode() {
        int result = uploadStartTime.hashCode();
        result = 31 * result + uploadEndTime.hashCode();
        result = 31 * result + uploadCurrentTime.hashCode();
        return result;
    }
}
