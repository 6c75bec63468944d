/*
 * Describes one upload on the request side, adding id, session, time window, file name, cost and
 * feedback fields to the inherited LogUploadInfo fields. Each constructor fills a different
 * subset. Fields a constructor skips keep their defaults: "" for most strings, false or 0
 * otherwise, and null for uploadCurrentTime. The constructors that take a path also derive
 * mUploadFileName from it and copy that name into the inherited mUploadName when it is not blank.
 */
package com.obmevel.camera.upload.log;

import com.yy.mobile.util.BasicFileUtils;
import com.yy.mobile.util.valid.BlankUtil;

import java.io.Serializable;

public class UploadRequestInfo extends LogUploadInfo implements Serializable {

    public String mUploadId = "";
    public String mStrUploadType = "";
    public String mUploadSessionid = "";
    public String mUploadStartTime = "";
    public String mUploadEndTime = "";
    public String mUploadFileName = "";
    public long uploadCost;
    public long uploadTimes;
    public long compressTime;
    public long filesize;

    public String uploadCurrentTime;

    public boolean mIsFeedBack = false;
    public String mFeedbackMsg = "";
    public String mContactInfo = "";
    public String mImagePath = "";
    public String mAppId = "";

    /**
     * Sets only the time window and session id; path and file name stay empty.
     */
    public UploadRequestInfo(String uploadStartTime, String uploadEndTime, String mUploadSessionid) {
        this.mUploadStartTime = uploadStartTime;
        this.mUploadEndTime = uploadEndTime;
        this.mUploadSessionid = mUploadSessionid;
    }
    /**
     * mUploadPath is assigned first because the file name is derived from it in the following
     * steps.
     */
    public UploadRequestInfo(String uploadPath, String mUploadSessionidParam, String uploadStartTimeParam, String uploadEndTimeParam) {
        mUploadPath = uploadPath;
        mUploadSessionid = mUploadSessionidParam;
        mUploadStartTime = uploadStartTimeParam;
        mUploadEndTime = uploadEndTimeParam;
        mUploadFileName = BasicFileUtils.getFileName(mUploadPath);
        // A blank file name leaves mUploadName at whatever value it already had instead of
        // overwriting it.
        if (!BlankUtil.isBlank(mUploadFileName)) {
            mUploadName = mUploadFileName;
        }
    }

    /**
     * Fills every field this class declares except mStrUploadType and mImagePath; uploadIp is
     * stored as mUploadChunkIp, and the file name is derived from the path as in the four-argument
     * constructor.
     */
    public UploadRequestInfo(String uploadPath, String uploadId, String uploadHost, String uploadZone, String uploadIp, String mUploadSessionidParam,
                             String uploadStartTimeParam, String uploadEndTimeParam, boolean isFeedBack, String feedBackMsg, String contactInfo, String appId, long uploadCost,
                             long uploadTimes, long compressTime, long filesize, String uploadCurrentTime) {
        mUploadPath = uploadPath;
        mUploadId = uploadId;
        mUploadSessionid = mUploadSessionidParam;
        mUploadStartTime = uploadStartTimeParam;
        mUploadEndTime = uploadEndTimeParam;
        mUploadZone = uploadZone;
        mUploadHost = uploadHost;
        mUploadChunkIp = uploadIp;
        mUploadFileName = BasicFileUtils.getFileName(mUploadPath);
        if (!BlankUtil.isBlank(mUploadFileName)) {
            mUploadName = mUploadFileName;
        }
        mIsFeedBack = isFeedBack;
        mFeedbackMsg = feedBackMsg;
        mContactInfo = contactInfo;
        mAppId = appId;
        this.uploadCost = uploadCost;
        this.uploadTimes = uploadTimes;
        this.compressTime = compressTime;
        this.filesize = filesize;
        this.uploadCurrentTime = uploadCurrentTime;
    }

    /**
     * Feedback form with no path, so mUploadFileName stays "" and the inherited path fields are
     * left untouched. The parameter order differs from the field order: appId comes before
     * uploadCurrentTime and contactInfo.
     */
    public UploadRequestInfo(String uploadStartTime, String uploadEndTime, boolean isFeedBack, String feedBackMsg, String
            appId, String uploadCurrentTime, String contactInfo, String mImagePath) {
        this.mUploadStartTime = uploadStartTime;
        this.mUploadEndTime = uploadEndTime;
        this.mIsFeedBack = isFeedBack;
        this.mFeedbackMsg = feedBackMsg;
        this.mContactInfo = contactInfo;
        this.mImagePath = mImagePath;
        this.mAppId = appId;
        this.uploadCurrentTime = uploadCurrentTime;
    }

    /**
     * Prints only a subset of the fields; path, file size, compress time, contact info, image path
     * and current time are left out.
     */
    @Override
    public String toString() {
        return "UploadRequestInfo{" +
                "mUploadId='" + mUploadId + '\'' +
                ", mStrUploadType='" + mStrUploadType + '\'' +
                ", mUploadSessionid='" + mUploadSessionid + '\'' +
                ", mUploadStartTime='" + mUploadStartTime + '\'' +
                ", mUploadEndTime='" + mUploadEndTime + '\'' +
                ", mUploadFileName='" + mUploadFileName + '\'' +
                ", mIsFeedBack=" + mIsFeedBack +
                ", mFeedbackMsg='" + mFeedbackMsg + '\'' +
                ", mAppId='" + mAppId + '\'' +
                ", uploadCost=" + uploadCost +
                ", uploadTimes=" + uploadTimes +
                "} ";
    }
}
