/*
 * Extends BaseUploadInfo with log start and end times, a session id, feedback text and upload
 * statistics, filled by one of four positional constructors and printed by toString. The two
 * path-taking constructors derive mUploadName from the path's file name; the other two leave path
 * and name empty. Because mUploadId is redeclared here, code reading it through a BaseUploadInfo
 * reference sees the base copy, and only the long constructor fills that copy.
 */
package com.obmevel.baseapi.upload;

import com.yy.mobile.util.BasicFileUtils;
import com.yy.mobile.util.valid.BlankUtil;

import java.io.Serializable;

/**
 * 上传信息
 */

public class UploadRequestInfo extends BaseUploadInfo implements Serializable{
    /**
     * Hides BaseUploadInfo.mUploadId, so the two copies are serialized separately and can hold
     * different values.
     */
    public String mUploadId = "";
    /**
     * No constructor sets this, so it stays empty unless assigned directly, yet toString prints
     * it.
     */
    public String mStrUploadType = "";
    //用户的sessionId
    public String mUploadSessionid = "";
    //日志的开始时间
    public String mUploadStartTime = "";
    //日志的结束时间
    public String mUploadEndTime = "";
    public String mUploadFileName = "";
    public boolean mIsFeedBack = false;
    public String mFeedbackMsg = "";
    public String mContactInfo = "";
    public String mImagePath = "";
    public String mAppId = "";
    /**
     * uploadCost, uploadTimes, compressTime and filesize stay 0 unless the long constructor or a
     * direct assignment sets them.
     */
    public long uploadCost;  //上传耗时
    public long uploadTimes; //上传次数
    public String uploadCurrentTime; //上传当前时间
    public long compressTime; //压缩时间
    public long filesize; //文件大小


    /**
     * Takes start, end and session in that order, while the path constructor puts session before
     * the times; all are plain Strings, so misordered arguments still compile.
     */
    public UploadRequestInfo(String startTime, String endTime, String sessionId) {
        mUploadStartTime = startTime;
        mUploadEndTime = endTime;
        mUploadSessionid = sessionId;
    }

    public UploadRequestInfo(String uploadLogFilePath, String sessionId, String startTime, String endTime) {
        mUploadPath = uploadLogFilePath;
        mUploadSessionid = sessionId;
        mUploadStartTime = startTime;
        mUploadEndTime = endTime;
        mUploadFileName = BasicFileUtils.getFileName(mUploadPath);
        // If the derived name is blank, mUploadName keeps its empty default instead of being
        // overwritten.
        if (!BlankUtil.isBlank(mUploadFileName)) {
            mUploadName = mUploadFileName;
        }
    }

    public UploadRequestInfo(String uploadLogFilePath, String uploadId, String host, String zone, String mUploadChunkIp, String sessionId, String startTime, String endTime,
                             boolean isFeedBack, String feedBackMsg, String contactInfo, String appId,
                             long uploadCost,  //上传耗时
                             long uploadTimes, //上传次数
                             long compressTime, //压缩时间
                             long filesize, //文件大小
                             String uploadCurrentTime //上传当前时间
    ) {
        mUploadPath = uploadLogFilePath;
        mUploadId = uploadId;
        // Writes the inherited field too, so readers holding a BaseUploadInfo reference see the
        // same id.
        super.mUploadId = uploadId;
        mUploadSessionid = sessionId;
        mUploadStartTime = startTime;
        mUploadEndTime = endTime;
        mUploadZone = zone;
        mUploadHost = host;
        // The parameter shadows the inherited field; without this. the value would be assigned to
        // the parameter itself.
        this.mUploadChunkIp = mUploadChunkIp;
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
     * Feedback-only form that leaves path, names, session and the numeric statistics at their
     * defaults. It is the only constructor that sets mImagePath.
     */
    public UploadRequestInfo(String uploadStartTime
            , String uploadEndTime
            , boolean isFeedBack
            , String feedBackMsg
            , String mAppId
            , String uploadCurrentTime
            , String contactInfo
            , String imagePath
    ) {
        mUploadStartTime = uploadStartTime;
        mUploadEndTime = uploadEndTime;
        mIsFeedBack = isFeedBack;
        mFeedbackMsg = feedBackMsg;
        mContactInfo = contactInfo;
        mImagePath = imagePath;
        // this. is required because the parameter mAppId shadows the field.
        this.mAppId = mAppId;
        this.uploadCurrentTime=uploadCurrentTime;
     }

    /**
     * Prints none of path, contact info, image path, compressTime, filesize, uploadCurrentTime or
     * the base-class fields.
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
