/*
 * Runs one log upload. setUploadInfo copies an UploadRequestInfo into requestInfo and into the
 * inherited dispatcher's uploadInfo. execute then either uploads an existing file at once or asks
 * LogManager to pack logs first. While packing runs, this object is the registered compress
 * listener and a two-minute CountDownTimer races the result; onCompressFinished, onCompressError
 * and the timer's onFinish each unregister the listener and then upload through uploadToBs2 or
 * fail. Upload outcomes return through the listener from getRequestInfo, which posts RxBus events,
 * reports to the UploadErrorListener core and forwards each result to responseListener.
 */
package com.obmevel.camera.upload.log;

import android.os.Handler;
import android.os.SystemClock;

import com.obmevel.baseapi.alert.AlertEvent;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.camera.core.DateFormatUtils;
import com.obmevel.camera.event.HolderX;
import com.obmevel.camera.upload.log.payload.LogMessage;
import com.obmevel.camera.upload.log.payload.LogTag;
import com.yy.mobile.util.BasicFileUtils;
import com.yy.mobile.util.CountDownTimer;
import com.yy.mobile.util.log.LogCompressListener;
import com.yy.mobile.util.log.LogManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;

import java.io.File;

/**
 * 日志上传请求类
 */
public class LogUploadRequest extends BaseUploadRequest implements LogCompressListener {

    public UploadRequestInfo requestInfo;
    private UploadProgressListener responseListener;
    /**
     * Holds elapsedRealtime at the start of packing; subtracting it from a later elapsedRealtime
     * gives the pack time in ms, unaffected by wall-clock changes.
     */
    private long compressStartTime = 0;
    private boolean mQuit = false;
    /**
     * Copied from requestInfo in setUploadInfo; equals reads it to exempt feedback uploads from
     * the duplicate check.
     */
    private boolean isFeedBack = false;

    public String uploadStartTime = "";
    public String uploadEndTime = "";
    public String uploadPath = "";
    public String sessionId = "";
    public String uploadId = "";
    public String chunkIp = "";
    public String zone = "";
    public String host = "";

    //日志压缩超时回调
    CountDownTimer countDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {

        // Fires about once a second over 120 000 ms (2 × 60 × 1000), so a full timeout logs
        // roughly 120 lines before onFinish.
        @Override
        public void onTick(long millisUntilFinished) {
            MLog.info("LogUploadRequest", "anwei-CountDownTimer CompressLogCost time second = " + millisUntilFinished);
        }

        // Runs only if neither compress callback cancelled the timer first. It unregisters the
        // compress listener, reports code -14 with an empty url for the session and records the
        // elapsed pack time. Feedback uploads still proceed; other requests are marked -6 and
        // failed.
        @Override
        public void onFinish() {
            MLog.info("LogUploadRequest", "anwei-startUpload Collect log more than " + 90 + " seconds");
            LogManager.getInstance().setCompressListener(null);
            CoreManagerBase.getCore(UploadErrorListener.class).onUploadComplete(requestInfo.mUploadSessionid, "", String.valueOf(-14));
            dispatcher.uploadInfo.compressTime = SystemClock.elapsedRealtime() - compressStartTime;
            if (requestInfo.mIsFeedBack) {
                uploadToBs2();
            } else {
                dispatcher.uploadInfo.uploadState = -6;//日志打包超时
                notifyUploadFailed();
            }
        }
    };

    public LogUploadRequest(Handler handler) {
        super(handler);
    }

    /**
     * 初始化uploadinfo
     *
     * @param requestInfo
     */
    public void setUploadInfo(UploadRequestInfo requestInfo) {
        // requestInfo must be set here before execute, because startUpload and every callback read
        // it without a null check.
        this.requestInfo = requestInfo;
        uploadStartTime = this.requestInfo.mUploadStartTime;
        uploadEndTime = this.requestInfo.mUploadEndTime;

        isFeedBack = this.requestInfo.mIsFeedBack;

        // Creates a new UploadBS2Info on each call, so calling setUploadInfo again drops anything
        // written into the previous one, including the compress time and file path.
        dispatcher.uploadInfo = new UploadBS2Info();
        dispatcher.uploadInfo.filename = requestInfo.mUploadName;
        dispatcher.uploadInfo.uploadid = requestInfo.mUploadId;
        dispatcher.uploadInfo.uploadStartTime = requestInfo.mUploadStartTime;
        dispatcher.uploadInfo.uploadEndTime = requestInfo.mUploadEndTime;
        dispatcher.uploadInfo.uploadFilePath = requestInfo.mUploadPath;
        dispatcher.uploadInfo.uploadSessionid = requestInfo.mUploadSessionid;
        dispatcher.uploadInfo.zone = requestInfo.mUploadZone;
        dispatcher.uploadInfo.isFeedBack = requestInfo.mIsFeedBack;
        dispatcher.uploadInfo.feedbackMsg = requestInfo.mFeedbackMsg;
        dispatcher.uploadInfo.contactInfo = requestInfo.mContactInfo;
        dispatcher.uploadInfo.imagePath = requestInfo.mImagePath;
        dispatcher.uploadInfo.appId = requestInfo.mAppId;
        dispatcher.uploadInfo.uploadCost = requestInfo.uploadCost;
        dispatcher.uploadInfo.uploadSumSize = requestInfo.filesize;
        // Starts from the request's value and is overwritten with the measured time once packing
        // ends or times out.
        dispatcher.uploadInfo.compressTime = requestInfo.compressTime;
        dispatcher.uploadInfo.uploadChunkHost = requestInfo.mUploadHost;
        dispatcher.uploadInfo.uploadChunkIp = requestInfo.mUploadChunkIp;
        dispatcher.uploadInfo.bucketname = requestInfo.mUploadBucketName;
        dispatcher.uploadInfo.contentType = requestInfo.mContentType;
        dispatcher.uploadInfo.uploadCurrentTime = requestInfo.uploadCurrentTime;
    }

    /**
     * 执行上传
     */
    @Override
    public void execute() {
        // The listener is registered before startUpload, because compression started there
        // reports back through it.
        LogManager.getInstance().setCompressListener(this);
        startUpload();
    }

    public void setResponseListener(UploadProgressListener listener) {
        responseListener = listener;
    }

    /**
     * Nulls the timer after cancelling. The null check in startUpload then keeps a finished
     * request from starting a new timeout.
     */
    private void cancelTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 开始压缩日志
     */
    public void startUpload() {
        MLog.info("LogUploadRequest", "anwei-uploadBS2() mCurrentUploadInfo = " + requestInfo);

        // When a file already exists at mUploadPath, packing is skipped entirely, so no timer runs
        // and no compress callback is expected.
        if (BasicFileUtils.isFileExisted(requestInfo.mUploadPath)) {//判断日志是否存在
            uploadToBs2();//上传日志
        } else {
            // Both bounds are parsed even on the feedback path, which passes only startTime on.
            long startTime = DateFormatUtils.parseToMillis(requestInfo.mUploadStartTime);
            long endTime = DateFormatUtils.parseToMillis(requestInfo.mUploadEndTime);
            MLog.info("LogUploadRequest", "anwei-startUpload() mUploadStartTime = " + requestInfo.mUploadStartTime + " mUploadEndTime = " + requestInfo.mUploadEndTime + " mCurrentUploadInfo.mIsFeedBack = " + requestInfo.mIsFeedBack);
            // Taken before the timer starts and before the collect call, so the measured pack time
            // covers the whole collection.
            compressStartTime = SystemClock.elapsedRealtime();

            // The timer is null only after cancelTimer has run; in that case no new timeout starts
            // for this request.
            if (null != countDownTimer) {
                countDownTimer.start();
            }
            if (requestInfo.mIsFeedBack) {
                // Feedback uploads collect logs by size with the value 3 and attach mImagePath;
                // the end of the time window is not used.
                LogManager.getInstance().collectLogBySize(startTime, 3, LoginUtils.getSdkLongValue(), requestInfo.mImagePath);
            } else {
                // Non-feedback uploads collect logs between the two parsed times.
                LogManager.getInstance().collectLogByTime(startTime, endTime, LoginUtils.getSdkLongValue());
            }
        }
    }

    @Override
    public UploadBS2Request.UploadResultListener getRequestInfo() {
        // Builds a new listener on every call. It captures this request, so responseListener is
        // read when the callback runs, not when the listener was made.
        return new UploadBS2Request.UploadResultListener() {

            @Override
            public void onResponseResult(UploadResponseResult result) {
                MLog.info("LogUploadRequest", "anwei-onUploadStateResult result = " + result + "mResponseResultListener = " + responseListener);
                // A null result is ignored entirely: no events, no report, no forwarding.
                if (result != null) {
                    if (result.success) {
                        String fileUrl = result.uploadUrl;
                        // FIFE uploads only post a LogMessage carrying the url, or "-1" on
                        // failure, and skip the error core and LogTag paths.
                        if (result.requestInfo.mUploadType == IUploadInfo.UploadType.FIFE) {
                            RxBus.getDefault().post(new LogMessage(fileUrl));
                        } else {
                            if (!BlankUtil.isBlank(fileUrl)) {
                                // Completion is reported with code "0" only when a url came back;
                                // a success with a blank url sends no completion.
                                CoreManagerBase.getCore(UploadErrorListener.class).onUploadComplete(result.sessionId, fileUrl, "0");
                            }
                            if (result.uploadInfo.isFeedBack && result.uploadInfo.uploadSumSize < 10485760) {
                            }
                            if (result.uploadInfo.isFeedBack) {
                                // When the result was built with UploadResponseResult's
                                // five-argument constructor, message holds that constructor's
                                // token argument.
                                RxBus.getDefault().post(new LogTag(result.message));
                                //call log feedback ok
                            }
                        }
                    } else {
                        if (result.requestInfo.mUploadType == IUploadInfo.UploadType.FIFE) {
                            RxBus.getDefault().post(new LogMessage("-1"));
                        } else {
                            // Reports the error first, then marks the session complete with the
                            // error code and an empty url.
                            handleUploadError(result.requestCode, result.errorCode, result.message, result.uploadInfo);
                            CoreManagerBase.getCore(UploadErrorListener.class).onUploadComplete(result.uploadInfo.uploadSessionid, "", String.valueOf(result.errorCode));
                        }
                    }
                    // Posted for every non-null result, success or failure, before
                    // responseListener sees it.
                    RxBus.getDefault().post(new HolderX());
                    if (responseListener != null) {
                        responseListener.onProgress(result);
                    }
                }
            }
        };
    }

    /**
     * 上传失败
     */
    private void notifyUploadFailed() {
        // A bare failed result: requestCode, errorCode, message and both infos keep their
        // defaults, so listeners can read only success == false.
        UploadResponseResult result = new UploadResponseResult(false);
        if (responseListener != null) {
            responseListener.onProgress(result);
        }
    }

    private void handleUploadError(int requestCode, int errorCode, String message, UploadBS2Info uploadInfo) {
        String errorMessage = message;
        // When upload info is present, the reported text is its toString followed by the original
        // message; the LogTag below still gets the original message only.
        if (uploadInfo != null) {
            errorMessage = uploadInfo.toString() + ",message=" + message;
        }
        CoreManagerBase.getCore(UploadErrorListener.class).onUploadError(AlertEvent.AlertEventErrorType.UPLOAD_LOG_FAIL, errorCode, errorMessage);
        MLog.info("LogUploadRequest", "anwei-handlerUploadError cerrorCode = " + errorCode + " requestCode = " + requestCode + " message = " + message);
        if (uploadInfo != null && uploadInfo.isFeedBack) {
            RxBus.getDefault().post(new LogTag(message));//call log feedback error
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // LogUploadRequest.
        if (o == null || getClass() != o.getClass()) return false;

        LogUploadRequest that = (LogUploadRequest) o;

        // 反馈上传的不做重复判断
        if (isFeedBack || that.isFeedBack) {
            // A feedback request is equal only to itself, through the identity check above, so two
            // feedback uploads with the same window never compare equal.
            return false;
        }

        if (!uploadStartTime.equals(that.uploadStartTime)) return false;
        return uploadEndTime.equals(that.uploadEndTime);
    }

    @Override
    public int hashCode() {
        // Built from the same two strings that equals compares, so equal requests hash alike;
        // feedback requests may share a hash while equals returns false, which hash collections
        // allow.
        int result = uploadStartTime.hashCode();
        result = 31 * result + uploadEndTime.hashCode();
        return result;
    }

    @Override
    public void onCompressError(int errNo) {
        // Unregisters this request before handling the error, as the other two ways packing can
        // end also do.
        LogManager.getInstance().setCompressListener(null);
        MLog.info("LogUploadRequest", "anwei-onCompressError errNo = " + errNo + " mQuit = " + mQuit);
        cancelTimer();
        // The session is reported complete with errNo and an empty url before the choice between
        // upload and failure.
        CoreManagerBase.getCore(UploadErrorListener.class).onUploadComplete(requestInfo.mUploadSessionid, "", String.valueOf(errNo));
        if (!mQuit) {
            // Feedback uploads continue through uploadToBs2 despite the error; other requests end
            // with a bare failure result.
            if (requestInfo.mIsFeedBack) {
                uploadToBs2();
            } else {
                notifyUploadFailed();//上传失败
            }
        }
    }


    @Override
    public void onCompressFinished(String packPath) {
        LogManager.getInstance().setCompressListener(null);
        MLog.info("LogUploadRequest", "anwei-onCompressFinished packPath = " + packPath + " mQuit = " + mQuit);
        cancelTimer();
        if (!mQuit) {
            // The path passed to the callback is checked on disk; a missing file ends the request
            // as a failure.
            if (BasicFileUtils.isFileExisted(packPath)) {//压缩文件的存在性检查
                //计算压缩花费的时间
                dispatcher.uploadInfo.compressTime = SystemClock.elapsedRealtime() - compressStartTime;
                // File.length gives the pack size in bytes, or 0 if the file has gone since the
                // check.
                dispatcher.uploadInfo.uploadSumSize = new File(packPath).length();
                MLog.info("LogUploadRequest", "anwei-onCompressFinished uploadFileSize = " + dispatcher.uploadInfo.uploadSumSize);
                dispatcher.uploadInfo.uploadFilePath = packPath;
                dispatcher.uploadInfo.filename = BasicFileUtils.getFileName(packPath);
                uploadToBs2();
            } else {
                MLog.error("LogUploadRequest", "anwei-startUpload() packPath non-existent");
                notifyUploadFailed();//上传失败
            }
        }
    }

    public void uploadToBs2() {
        // Passes requestInfo's own path, session, bucket, name, content type and hash, plus
        // requestInfo itself, to the dispatcher.
        dispatcher.initUploadInfo(requestInfo.mUploadPath, requestInfo.mUploadSessionid, requestInfo.mUploadBucketName, requestInfo.mUploadName, requestInfo.mContentType, requestInfo.mSha1, requestInfo);
    }

    @Override
    public String toString() {
        // For logging; prints the dispatcher's current uploadInfo and leaves out requestInfo.
        return "LogUploadRequest{" +
                "mUploadInfo=" + dispatcher.uploadInfo +
                ", mQuit=" + mQuit +
                ", mUploadStartTime='" + uploadStartTime + '\'' +
                ", mUploadEndTime='" + uploadEndTime + '\'' +
                ", mUploadPath='" + uploadPath + '\'' +
                ", mUploadSessionid='" + sessionId + '\'' +
                ", mUploadId='" + uploadId + '\'' +
                ", mUploadChunkIp='" + chunkIp + '\'' +
                ", mUploadZone='" + zone + '\'' +
                ", mUploadHost='" + host + '\'' +
                "} ";
    }
}
