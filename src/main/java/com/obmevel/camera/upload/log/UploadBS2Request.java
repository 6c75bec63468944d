/*
 * Uploads a local log file to an object-storage service in 256 KiB chunks that can be resumed, or
 * posts it as a feedback form, and reports the outcome. The chain runs token, then file status,
 * then either an upload id or the server's last part, then the chunk loop, then a commit. Each
 * step stores a code in uploadState before it sends a request, and every response or error
 * callback drops itself once the state has moved on. Host IPs come back through onResult, retries
 * go through dispatcher.retryOrFail with a Runnable that repeats the step, and terminal failures
 * go through onError. Callers must assign uploadInfo and call setDispatcher before initUploadInfo
 * or setListener.
 */
package com.obmevel.camera.upload.log;

import android.os.Handler;
import android.os.SystemClock;

import com.obmevel.baseapi.service.login.ILoginService;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.camera.business.coreimpl.user.SuggestImpl;
import com.obmevel.camera.main.R;
import com.obmevel.camera.uri.UriConfig;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.guid.GuidFactory;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.FileUploadRequest;
import com.yy.mobile.http.MultipartPostRequest;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.ServerError;
import com.yy.mobile.http.StringPostRequest;
import com.yy.mobile.http.StringQueryRequest;
import com.yy.mobile.util.BasicFileUtils;
import com.yy.mobile.util.SHAUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.asynctask.ScheduledTask;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * log上传请求处理流程:获取UploadToken-->获取文件状态-->获取用户UploadId
 * -->分片上传-->合并分片
 */

public class UploadBS2Request implements SmartDnsTask.UploadHostCallback, UploadRetryHandler.UploadFailureListener {
    private static final String TAG = "UploadBS2Request";
    /**
     * Shared mutable record of hosts, resolved IPs, token, upload id and progress; read and
     * written by every step, and replaced wholesale in onResult.
     */
    public UploadBS2Info uploadInfo;   //文件上传信息
    /**
     * Code of the step in flight: 1 token, 2 file state, 6 upload id, 10 chunk, 11 commit, 12 part
     * number, 14 feedback, 9 finished, -6 failed. Callbacks compare it with their own code to
     * ignore stale replies.
     */
    private int uploadState;   //记录上传状态
    public UploadRequestInfo requestInfo;  //请求信息
    /**
     * Decides whether a failed step is retried or reported, and delivers final error results; must
     * be set before initUploadInfo and setListener, which dereference it.
     */
    private UploadRetryHandler dispatcher;   //请求错误监听
    /**
     * Created once in the constructor with this object as its callback and reconfigured for each
     * host lookup; its results arrive in onResult.
     */
    private SmartDnsTask ipResolver; //iP更新任务
    /**
     * While true, uploadChunk returns at once, so no further chunk is sent.
     */
    private boolean quit = false;
    /**
     * Expected SHA-1 of the whole file; commitFile compares it with the ETag the server returns
     * after merging the parts.
     */
    private String fileSha1;
    private UploadResultListener listener;
    /**
     * Absolute byte offset at which the last percentage string was written, used to throttle
     * progress updates to steps of at least 1% of the file.
     */
    private long lastReportedBytes = 0;
    /**
     * Elapsed-realtime stamp taken right after a chunk is submitted; the success handler subtracts
     * it to add that chunk's time to uploadInfo.uploadCost.
     */
    private long chunkStartTime = 0;
    /**
     * Thread on which successful results are delivered to listener.
     */
    private Handler handler;

    /**
     * The handler is kept only for posting success results; the resolver is bound to this object
     * so its lookups call back into onResult.
     */
    public UploadBS2Request(Handler h) {
        handler = h;
        ipResolver = new SmartDnsTask(this);
    }

    /**
     * Also registers this object as the dispatcher's failure listener, so a retry decision can
     * call back into onRetryNeeded.
     */
    public void setDispatcher(UploadRetryHandler dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.setErrorListener(this);
    }

    //设置uploadinfo信息
    public void initUploadInfo(String fileName, String bucketName, String appId, String uploadFilePath,
                               String contactInfo, final String sha1, final UploadRequestInfo info) {
        // Entry point: reads uploadInfo, which must already be assigned, and dispatcher, which
        // must already be set, before choosing between the feedback path and the storage upload.
        fileSha1 = sha1;
        requestInfo = info;
        // Seeds the resolver's DNS cache with the dispatcher's retry count before any host lookup
        // is scheduled.
        ipResolver.setDnsCache(dispatcher.getRetryCounts());

        // When no hash is supplied it is computed from the file; on IOException the error is only
        // logged and fileSha1 keeps the blank value it was given.
        if (BlankUtil.isBlank(fileSha1)) {
            try {
                fileSha1 = SHAUtils.getFileSHAString(uploadInfo.uploadFilePath);
            } catch (IOException e) {
                MLog.error(TAG, "jdoe-initUploadInfo get sha1 error", e);
            }
        }

        // Feedback uploads skip the token and storage steps entirely and go straight to the
        // multipart form post.
        if (uploadInfo.isFeedBack) {   //直接上传反馈
            retryFeedback("");
        } else {  //获取上传的token
            startGetUploadToken();
        }
    }

    /**
     * State 1 must be set before the request so the token callbacks, which check for 1, accept the
     * reply.
     */
    public void startGetUploadToken() {
        uploadState = 1;
        uploadInfo.uploadState = uploadState;
        getUploadToken();
    }

    /**
     * Enters state 2 and either queries the file status directly or first resolves the status
     * host; every later failure that restarts the whole upload comes back here.
     */
    public void startCheckFileState() {
        uploadState = 2;
        uploadInfo.uploadState = uploadState;
        prepareFileStateIp();
    }

    /**
     * queryFileState only passes 0 or -1. Status 0 finishes without sending any chunk; -1
     * continues, requesting a new upload id when none is held and otherwise asking the server for
     * its last stored part.
     */
    public void onFileStatus(int fieStatus) {
        uploadState = 3;
        uploadInfo.uploadState = uploadState;
        if (fieStatus == 0) {
            finishUpload();
        } else if (fieStatus == -1) {
            if (BlankUtil.isBlank(uploadInfo.uploadid)) {
                onRetryNeeded();
            } else {
                startGetPartNumber();
            }
        }
    }

    /**
     * End of the part-number branch in this class: it records state 13 and logs the offset and
     * next part number derived by requestPartNumber.
     */
    public void onLastProgress(long startIndex, long partNumber) {
        uploadState = 13;
        uploadInfo.uploadState = uploadState;
        MLog.info(TAG, "jdoe-onGetLastProgress got lastprogress startIndex=" + startIndex + ", partnumber=" + partNumber);
    }

    /**
     * State 12 guards requestPartNumber's callbacks; the chunk host is resolved first when
     * uploadChunkIp is empty.
     */
    public void startGetPartNumber() {
        uploadState = 12;
        uploadInfo.uploadState = uploadState;
        prepareChunkIp();
    }

    /**
     * A fresh upload id always starts the chunk loop at byte 0 with part 0.
     */
    public void onUploadIdReady() {
        uploadState = 7;
        uploadInfo.uploadState = uploadState;
        MLog.info(TAG, "jdoe-onGetUploadInfo got uploadid, now begin to upload one chunk");
        continueChunkUpload(0, 0);
    }

    /**
     * Entered for every chunk, including each one after a success; state 10 is the only state the
     * chunk callbacks accept.
     */
    public void continueChunkUpload(long startIndex, long partNumber) {
        uploadState = 10;
        uploadInfo.uploadState = uploadState;
        resolveChunkIp(startIndex, partNumber);
    }

    @Override
    public void onRetryNeeded() {
        // Called both directly and by the dispatcher, so it enters state 6 and re-resolves the
        // upload-id host when getUploadidIp has been cleared.
        uploadState = 6;
        uploadInfo.uploadState = uploadState;
        prepareUploadIdIp();
    }

    /**
     * Builds the public download URL from the bucket name and file name and reports it as the
     * success result.
     */
    public void finishUpload() {
        uploadState = 4;
        uploadInfo.uploadState = uploadState;
        String uploadRet = "http://" + uploadInfo.bucketname + ".download.storage.example" + "/" + uploadInfo.filename;
        finishWithResult(uploadRet, "");
    }

    /**
     * Enters state 11 before committing so only the commit callbacks act on the reply; partcount
     * is the number of chunks sent.
     */
    public void commitFileParts(long partcount) {
        uploadState = 11;
        uploadInfo.uploadState = uploadState;
        commitFile(partcount);
    }

    /**
     * Shared success exit for both the storage upload and the feedback post, with code 9 and
     * success true.
     */
    public void finishWithResult(final String uploadRet, final String msg) {
        uploadState = 9;
        uploadInfo.uploadState = uploadState;
        // The local file is deleted once the upload has succeeded, before the listener hears about
        // it.
        if (BasicFileUtils.isFileExisted(uploadInfo.uploadFilePath)) {
            BasicFileUtils.removeDir(uploadInfo.uploadFilePath);
        }
        // Without a listener the result is dropped; with one it is delivered on handler's thread,
        // not on the network callback thread.
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UploadResponseResult result = new UploadResponseResult(9, true, uploadRet, msg,
                            uploadInfo.uploadSessionid);
                    result.requestInfo = requestInfo;
                    result.uploadInfo = uploadInfo;
                    listener.onResponseResult(result);
                }
            });
        }
    }

    /**
     * Callback from ipResolver once a host is resolved; info carries the resolved IPs and replaces
     * uploadInfo before the matching step resumes.
     */
    @Override
    public void onResult(UploadBS2Info info, int state, long startIndex, long partNumber) {
        uploadInfo = info;
        // The cases line up with the kinds passed when scheduling the resolver: 0 file state, 1
        // upload id, 2 part number, 3 chunk with its offset and part number.
        switch (state) {
            case 0:
                startCheckFileState();
                break;
            case 1:
                onRetryNeeded();
                break;
            case 2:
                startGetPartNumber();
                break;
            case 3:
                continueChunkUpload(startIndex, partNumber);
                break;
        }
    }

    /**
     * A 407 from any storage request ends up here; the whole chain restarts from the token
     * request, not from the step that failed.
     */
    public void onTokenExpired() {
        uploadState = 8;
        uploadInfo.uploadState = uploadState;
        MLog.error(TAG, "jdoe-onTokenExpire token expired, try to get token again");
        startGetUploadToken();
    }

    /**
     * Enters state 14, which the feedback callbacks check, then posts the form again; uploadRet is
     * passed through only to the log line.
     */
    public void retryFeedback(String uploadRet) {
        uploadState = 14;
        uploadInfo.uploadState = uploadState;
        uploadFeedback(uploadRet);
    }

    /**
     * Terminal failure path: state becomes -6, so any reply still in flight is ignored, and the
     * local file is deleted.
     */
    @Override
    public void onError(int state, int statusCode, String responseData, boolean isresult) {
        uploadState = -6;
        uploadInfo.uploadState = uploadState;
        if (BasicFileUtils.isFileExisted(uploadInfo.uploadFilePath)) {
            BasicFileUtils.removeDir(uploadInfo.uploadFilePath);
        }
        // Errors reach the caller only through dispatcher.dispatchResult, never directly through
        // listener.
        if (dispatcher != null) {
            UploadResponseResult result = new UploadResponseResult(state, statusCode, responseData, isresult);
            result.uploadInfo = uploadInfo;
            result.requestInfo = requestInfo;
            dispatcher.dispatchResult(result);
        }
    }

    /**
     * The chunk host comes from the zone the server returned when there is one, otherwise from the
     * bucket's chunk domain; resolution is kind 2, which onResult turns back into
     * startGetPartNumber.
     */
    private void prepareChunkIp() {
        if (StringUtils.isEmpty(uploadInfo.uploadChunkIp)) {
            String uploadHost;
            if (!BlankUtil.isBlank(uploadInfo.zone)) {
                uploadHost = uploadInfo.zone;
            } else {
                uploadHost = uploadInfo.bucketname + ".chunk.storage.example";
            }
            ipResolver.setHostInfo(uploadHost, 2, uploadInfo);
            ScheduledTask.getInstance().scheduledDelayed(ipResolver, 0);
        } else {
            requestPartNumber();
        }
    }

    /**
     * 获取上传进度
     */
    public void requestPartNumber() {
        // The debug dump of the whole uploadInfo is built only when debug logging is enabled.
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "jdoe-getBS2UploadPartNumber0 uploadinfo=" + uploadInfo);
        }
        String uploadUrl =
                "http://" + uploadInfo.uploadChunkIp + "/" + uploadInfo.filename;
        // The getlastpart query asks the server for the last part it stored under the current
        // upload id.
        final String url = uploadUrl + "?getlastpart";
        RequestParam param = new DefaultRequestParam();
        // uploadid is appended as a query parameter only when one is held.
        if (!StringUtils.isEmpty(uploadInfo.uploadid)) {
            param.put("uploadid", uploadInfo.uploadid);
        }
        final String requestUrl = RequestManager.instance().getUrlWithQueryString(url, param);
        MLog.info(TAG, "jdoe-getBS2UploadPartNumber0 url=" + requestUrl + " mUploadState = " + uploadState);
        // The final URL is kept in uploadInfo.url, as every request in this class does, so the
        // current step's address travels with the upload record.
        uploadInfo.url = requestUrl;
        final StringQueryRequest request = new StringQueryRequest(
                RequestManager.instance().getCache(),
                requestUrl, null,
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        String msg = "jdoe-getBS2UploadPartNumber0 error:" + error
                                + ",responseData=" + error.responseData
                                + " mUploadState = " + uploadState;
                        MLog.info(TAG, msg);
                        // A reply for an earlier part-number request is ignored once the flow has
                        // left state 12.
                        if (uploadState != 12) {
                            return;
                        }
                        // 407 means the token has expired, so the token is fetched again instead
                        // of counting a retry.
                        if (error.responseData != null && error.responseData.statusCode == 407) {
                            onTokenExpired();
                        } else {
                            // -3 marks an error with no HTTP response data, for example a
                            // connection failure.
                            int code = -3;
                            if (error.responseData != null) {
                                code = error.responseData.statusCode;
                            }
                            // 400 and 507 restart from the file-state check, while any other code
                            // repeats only the part-number query; both clear the chunk IP so the
                            // host is resolved again.
                            if (code == 400 || code == 507) {
                                dispatcher.retryOrFail(
                                        12,
                                        code,
                                        msg,
                                        false,
                                        "getBS2UploadPartNumber",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                uploadInfo.uploadChunkIp = null;
                                                startCheckFileState();
                                            }
                                        });
                            } else {
                                // Any other status, including -3, retries the same part-number
                                // query against a freshly resolved chunk host.
                                dispatcher.retryOrFail(
                                        12,
                                        code,
                                        msg,
                                        false,
                                        "getBS2UploadPartNumber",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                uploadInfo.uploadChunkIp = null;
                                                startGetPartNumber();
                                            }
                                        });
                            }
                        }
                    }
                });
        // Success handler: overwrites bucket, filename, zone and uploadid with non-blank server
        // values, then derives the resume point.
        request.setSuccessListener(new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {

                // A success arriving after the flow left state 12 must not overwrite uploadInfo.
                if (uploadState != 12) {
                    return;
                }

                long partNumber = 0;
                long currentsize = 0;
                MLog.info(TAG, "jdoe-getBS2UploadPartNumber0 get response="
                        + response);

                //未考虑 "partnumber" : null的情况
                try {
                    JSONObject json = new JSONObject(response);

                    String s = json.getString("bucket");
                    if (!BlankUtil.isBlank(s)) {
                        uploadInfo.bucketname = s;
                    }

                    s = json.getString("filename");
                    if (!BlankUtil.isBlank(s)) {
                        uploadInfo.filename = s;
                    }

                    // The server reports the last stored part, so one is added to get the next
                    // part to send; for example partnumber 3 gives 4.
                    partNumber = json.getLong("partnumber");
                    partNumber += 1;
                    // getLong and getString throw JSONException when a key is missing, which sends
                    // the flow to the -2 retry below.
                    currentsize = json.getLong("currentsize");

                    s = json.getString("zone");
                    if (!BlankUtil.isBlank(s)) {
                        uploadInfo.zone = s;
                    }

                    s = json.getString("uploadid");
                    if (!BlankUtil.isBlank(s)) {
                        uploadInfo.uploadid = s;
                    }

                } catch (JSONException e) {
                    String msg = "getBS2UploadPartNumber0 parse json error:" + e;
                    if (request.getResponse() != null && request.getResponse().cacheEntry != null) {
                        msg = msg + ",httpresponse" + (request.getResponse().cacheEntry);
                    }
                    MLog.info(TAG, msg);

                    dispatcher.retryOrFail(
                            12,
                            -2,
                            msg,
                            false,
                            "getBS2UploadPartNumber",
                            new Runnable() {
                                @Override
                                public void run() {
                                    uploadInfo.uploadChunkIp = null;
                                    startGetPartNumber();
                                }
                            });
                    return;
                }
                // A negative currentsize is clamped to 0 before it is passed on as the resume
                // offset.
                onLastProgress(currentsize > 0 ? currentsize : 0, partNumber);
            }
        });
        // The request goes to the resolved IP, so the HOST header carries the real chunk host
        // name, and the upload token authorizes the call.
        request.getHeaders().put("Authorization", uploadInfo.token);
        request.getHeaders().put("HOST", uploadInfo.uploadChunkHost);
        RequestManager.instance().submitRequest(request);
    }

    /**
     * Asks the server to merge the uploaded parts under the current upload id and checks the
     * merged file's hash.
     */
    private void commitFile(final long partcount) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "jdoe-commitBS2File uploadinfo=" + uploadInfo);
        }
        String uploadUrl =
                "http://" + uploadInfo.uploadChunkIp + "/" + uploadInfo.filename;
        // The upload id goes straight into the URL here instead of through a RequestParam.
        String url = uploadUrl
                + "?uploadid=" + uploadInfo.uploadid;
        DefaultRequestParam param = new DefaultRequestParam();
        JSONObject jsonPart = new JSONObject();
        MLog.info(TAG, "jdoe-commitBS2File url=" + url + ",param=" + param
                + ",uploadInfo=" + uploadInfo + ",partcount=" + partcount
                + " mUploadState = " + uploadState);
        uploadInfo.url = url;
        try {
            // The part count is sent as a string inside the JSON body, for example
            // {"partcount":"2"}.
            jsonPart.put("partcount", String.valueOf(partcount));
        } catch (JSONException e) {
            String errmsg = "jdoe-commitBS2File build partcount json"
                    + " JSONException=" + e;
            MLog.info(TAG, errmsg);
            // Failing to build the body ends the upload with error -2 and no retry.
            onError(11, -2, errmsg, false);
            return;
        }
        // Errors other than 407 clear the chunk IP and restart from the file-state check, not from
        // the commit.
        final StringPostRequest request = new StringPostRequest(url, param, null, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                String msg = "jdoe-commitBS2File commitBSFile error:" + error
                        + ",responseData=" + error.responseData + " mUploadState = " + uploadState;
                MLog.info(TAG, msg);
                // Only replies that arrive while the commit is still in flight, state 11, are
                // acted on.
                if (uploadState != 11) {
                    return;
                }
                if (error.responseData != null && error.responseData.statusCode == 407) {
                    onTokenExpired();
                } else {
                    int code = -3;
                    if (error.responseData != null) {
                        code = error.responseData.statusCode;
                    }
                    // Every code, including -3, restarts from the file-state check once the
                    // dispatcher allows another retry.
                    dispatcher.retryOrFail(11,
                            code,
                            msg,
                            false,
                            "commitBS2File",
                            new Runnable() {
                                @Override
                                public void run() {
                                    uploadInfo.uploadChunkIp = null;
                                    startCheckFileState();
                                }
                            });
                }
            }
        });
        request.getHeaders().put("Authorization", uploadInfo.token);
        request.getHeaders().put("Content-Type", uploadInfo.contentType);
        request.getHeaders().put("HOST", uploadInfo.uploadChunkHost);
        // The JSON body is attached after the headers and before submission; the query parameters
        // in param stay empty.
        request.setString(jsonPart.toString());
        request.setSuccessListener(new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                MLog.info(TAG, "jdoe-commitBS2File response="
                        + response
                        + " mUploadState = " + uploadState);
                if (uploadState != 11) {
                    return;
                }

                // Starts as a mismatch, so a reply without a cache entry or without an ETag is
                // treated as a hash failure.
                boolean sha1DoesNotMatch = true;

                if (request.getResponse() != null
                        && request.getResponse().cacheEntry != null) {
                    Map<String, String> responseHeaders = request
                            .getResponse().cacheEntry.responseHeaders;

                    // Both spellings of the header name are tried because the map lookup is
                    // case-sensitive.
                    String etag = responseHeaders.get("Etag");
                    if (StringUtils.isEmpty(etag)) {
                        etag = responseHeaders.get("ETag");
                    }
                    MLog.info(TAG,
                            "jdoe-commitBS2File response sha1=" + etag
                                    + ", responseHeaders=" + responseHeaders);
                    // Success requires a non-empty ETag equal to fileSha1 exactly, with no case
                    // folding or quote stripping.
                    if (!StringUtils.isEmpty(etag) && etag.equals(fileSha1)) {
                        sha1DoesNotMatch = false;
                    }
                }

                // A mismatch ends the upload with error -7 and no retry; a match finishes with the
                // download URL.
                if (sha1DoesNotMatch) {
                    String errmsg = "jdoe-commitBS2File sha1 error mFileSha1="
                            + fileSha1;
                    MLog.info(TAG, errmsg);
                    onError(11, -7, errmsg, false);
                } else {
                    finishUpload();
                }
            }

        });

        RequestManager.instance().submitRequest(request);
    }

    /**
     * Before each chunk the zone host is resolved, when no chunk IP is cached, with kind 3,
     * carrying startIndex and partNumber so onResult can resume the same chunk.
     */
    public void resolveChunkIp(long startIndex, long partNumber) {
        if (StringUtils.isEmpty(uploadInfo.uploadChunkIp)) {
            String host = uploadInfo.zone;
            // Kind 3 makes onResult call continueChunkUpload with these same offset and part
            // numbers.
            ipResolver.configure(host, 3, startIndex, uploadInfo, partNumber);
            ScheduledTask.getInstance().scheduledDelayed(ipResolver, 0);
        } else {
            uploadChunk(startIndex, partNumber);
        }
    }

    /**
     * 分块上传
     */
    public void uploadChunk(final long startIndex, long partNumber) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "jdoe-startChunkUpload0 uploadinfo=" + uploadInfo
                    + " mQuit = " + quit);
        }

        // When quit is set the method returns without sending, logging or changing state.
        if (quit) {
            return;
        }

        // A missing local file fails the upload with error -5 and no retry.
        if (!YYFileUtils.isFileExisted(uploadInfo.uploadFilePath)) {
            String errmsg = "jdoe-startChunkUpload0 chunk UploadPath error: mUploadPath = "
                    + uploadInfo.uploadFilePath;
            MLog.error(TAG, errmsg);
            onError(10, -5, errmsg, false);
            return;
        }
        File uploadFile = new File(uploadInfo.uploadFilePath);
        long fileLen = uploadFile.length();
        // An offset below 0 or more than 512 KiB past the end of the file restarts from byte 0,
        // keeping partNumber; for example, with a 100 KB file an offset of 700000 restarts at 0.
        if (startIndex < 0
                || startIndex > fileLen
                + 524288L) {
            uploadChunk(0, partNumber);
            return;
        }

        // A part number below 0 or larger than the file's byte length is reset to 0.
        if (partNumber < 0 || partNumber > fileLen) {
            partNumber = 0;
        }

        // The chunk runs to the next 256 KiB boundary: for startIndex 300000, 300000 % 262144 =
        // 37856, so size is 224288 and endIndex is 524288.
        long size = 262144L - startIndex
                % 262144L;
        final long endIndex = size + startIndex;

        // The end is clamped to the file length; with a 400000-byte file the chunk above ends at
        // 400000.
        long end = endIndex;
        if (end > fileLen) {
            end = fileLen;
        }

        // After clamping, end is 0 or less only for an empty file, which fails with error -5.
        if (end <= 0) {
            MLog.error(TAG,
                    "jdoe-startChunkUpload0 chunk endIndex is 0");
            onError(10, -5, "jdoe-startChunkUpload0 chunk endIndex is 0", false);
            return;
        }
        MLog.info(TAG, "jdoe-startChunkUpload0"
                + " fileLen=" + fileLen + ",startIndex=" + startIndex
                + ",endIndex=" + end + ",partnumber=" + partNumber);

        // Reached once startIndex has reached the file length, meaning every byte has been sent
        // and the parts should be committed.
        if (startIndex >= fileLen
                || end > fileLen) {
            // Sanity bound on the part count: for a 400000-byte file it is 2 * (400000 / 262144 +
            // 1) = 4, so counts 1 to 3 commit while 0 or 4 and more restart from the file-state
            // check.
            long topLimit = 2 * (fileLen / 262144L + 1);
            if (partNumber <= 0 || partNumber >= topLimit) {
                String msg = "rroe-startChunkUpload0 unknow error"
                        + " fileLen=" + fileLen + ",startIndex=" + startIndex
                        + ",endIndex=" + end + ",partnumber=" + partNumber
                        + ",topLimit=" + topLimit;
                MLog.info(TAG, msg);
                dispatcher.retryOrFail(
                        10,
                        -5,
                        msg,
                        false,
                        "startChunkUpload",
                        new Runnable() {
                            @Override
                            public void run() {
                                uploadInfo.uploadChunkIp = null;
                                startCheckFileState();
                            }
                        });
            } else {
                // Worked case for 400000 bytes: parts 0 (0 to 262144) and 1 (262144 to 400000) are
                // sent, the next call arrives with offset 400000 and part 2, and 2 is committed as
                // the count.
                uploadInfo.uploadTimes = partNumber;
                commitFileParts(partNumber);
            }
            return;
        }
        // 下一分片从本分片结束处开始，分片号加一
        final long chunk = partNumber + 1;
        // Both values are final so the success callback can schedule the next chunk after this
        // method has returned.
        final long nextIndex = end;
        final String uploadRet =
                "http://" + uploadInfo.uploadChunkIp + "/" + uploadInfo.filename;
        RequestParam param = new DefaultRequestParam();
        // The current part number is sent, while chunk, one higher, is used for the next request,
        // so parts are numbered from 0.
        param.put("partnumber", String.valueOf(partNumber));
        param.put("uploadid", uploadInfo.uploadid);
        final String url = RequestManager.getUrlWithQueryString(uploadRet, param);
        MLog.info(TAG, "rroe-startChunkUpload0 url=" + url);
        // The URL is recorded on uploadInfo before the request is built, as in the other steps.
        uploadInfo.url = url;
        FileUploadRequest request = new FileUploadRequest(
                url,
                null,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        MLog.info(TAG,
                                "jdoe-startChunkUpload upload one chunk success, now go to next chunk "
                                        + " mUploadState = " + uploadState);
                        // Only a success in state 10 moves the loop forward; a late reply after a
                        // failure or a restart is ignored.
                        if (uploadState != 10) {
                            return;
                        }
                        // The time is added to the running uploadCost, so across a run it sums the
                        // time spent on each chunk.
                        if (chunkStartTime > 0) {
                            long chunkUploadTime = SystemClock.elapsedRealtime() - chunkStartTime;
                            if (!MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "jdoe-ChunkUpload uploadPartNumberTime = " + chunkUploadTime);
                            }
                            uploadInfo.uploadCost += chunkUploadTime;
                        }
                        // Schedules the next chunk at the clamped end offset, resolving the chunk
                        // host again only if its IP has been cleared.
                        resolveChunkIp(nextIndex, chunk);
                    }

                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        String msg = "jdoe-startChunkUpload0 error:" + error
                                + ",responseData=" + error.responseData
                                + " mUploadState = " + uploadState;
                        MLog.info(TAG, msg);
                        if (uploadState != 10) {
                            return;
                        }
                        if (error.responseData != null && error.responseData.statusCode == 407) {
                            onTokenExpired();
                        } else {
                            int code = -3;
                            if (error.responseData != null) {
                                code = error.responseData.statusCode;
                            }
                            dispatcher.retryOrFail(
                                    10,
                                    code,
                                    msg,
                                    false,
                                    "startChunkUpload",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadInfo.uploadChunkIp = null;
                                            startCheckFileState();
                                        }
                                    });
                        }
                    }
                }, new ProgressListener() {
                    @Override
                    public void onProgress(ProgressInfo progressInfo) {
                        if (uploadState != 10) {
                            return;
                        }
                        uploadInfo.uploadSumSize = fileLen;
                        uploadInfo.uploadedSize = startIndex + progressInfo.getProgress();
                        // The percentage string is refreshed only after at least 1% of the file
                        // has advanced: with 1000000 bytes the step is 10000, and moving from
                        // 250000 to 262144 sets it to 26%.
                        if (startIndex + progressInfo.getProgress() - lastReportedBytes >= 0.01 * fileLen) {
                            lastReportedBytes = startIndex + progressInfo.getProgress();
                            // The cast truncates toward zero, so 26.21 becomes "26%".
                            uploadInfo.uploadProgroess = (int) (100 * ((double) lastReportedBytes / fileLen)) + "%";
                        }
                    }
                }, uploadFile);
        // Everything below is configured before submission, which is why the start time is taken
        // only after submitRequest.
        request.setMethod(2);
        request.getHeaders().put("Content-Type", uploadInfo.contentType);
        // Start and end bound the slice of uploadFile that this request sends.
        request.setStart(startIndex);
        request.setEnd(end);
        request.getHeaders().put("Authorization", uploadInfo.token);
        request.getHeaders().put("HOST", uploadInfo.uploadChunkHost);

        RequestManager.instance().submitRequest(request);
        // The timestamp is taken right after submitting; a success reply compares against it to
        // measure the chunk.
        chunkStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * The upload-id host is the bucket's upload domain, resolved with kind 1 when no IP is cached;
     * onResult then calls onRetryNeeded again, which now finds the IP and requests the id.
     */
    private void prepareUploadIdIp() {
        if (BlankUtil.isBlank(uploadInfo.getUploadidIp)) {
            String userUrl = uploadInfo.bucketname + ".upload.storage.example";
            ipResolver.setHostInfo(userUrl, 1, uploadInfo);
            ScheduledTask.getInstance().scheduledDelayed(ipResolver, 0);
        } else {
            requestUploadId();
        }
    }

    /**
     * Feedback path: the description, app id and contact info are packed into one form field, and
     * the log file is attached when it is small enough.
     */
    public void uploadFeedback(final String uploadRet) {

        RequestParam param = new DefaultRequestParam();
        String desc = uploadInfo.feedbackMsg;
        SuggestImpl suggest = new SuggestImpl();
        // FeedbackNyyValue is an inner class of SuggestImpl, so an instance of SuggestImpl is
        // needed to create it.
        SuggestImpl.FeedbackNyyValue value = suggest.new FeedbackNyyValue(desc, uploadInfo.appId, uploadInfo.contactInfo);
        param.put("nyy", value.toString());
        if (BasicFileUtils.isFileExisted(uploadInfo.uploadFilePath)) {
            File file = new File(uploadInfo.uploadFilePath);
            // Files of 10485760 bytes (10 MiB) or more are not attached, and the form is posted
            // without them.
            if (file.length() < 10485760L) {
                param.put("file", new RequestParam.FileWrapper(file, "logsZip.zip"));
            }
        }
        MLog.info(TAG, "jdoe-uploadFeedBack url="
                + UriConfig.userFeedbackUrl + ", param=" + param
                + " resurl = " + uploadRet + " mUploadState = " + uploadState);
        // The start time is captured here and read in the success callback through the closure.
        final long startTime = SystemClock.elapsedRealtime();
        RequestManager.instance().submitMultipartPostRequest(UriConfig.userFeedbackUrl,
                param,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        MLog.info(TAG, "jdoe-uploadFeedBack response="
                                + response + " mUploadState = " + uploadState);
                        // Replies are handled only while state 14 is current, so a late response
                        // after an error does not report success.
                        if (uploadState != 14) {
                            return;
                        }
                        if (startTime > 0) {
                            long postTime = SystemClock.elapsedRealtime() - startTime;
                            // Unlike the chunk loop, the cost is overwritten here with the single
                            // post's duration.
                            uploadInfo.uploadCost = postTime;
                        }
                        // Reports success with an empty URL and the localized success text;
                        // finishWithResult has already deleted the file, so the following check
                        // finds nothing to remove.
                        finishWithResult("", BasicConfig.getInstance().getAppContext().getString(R.string.str_feedback_success));
                        if (BasicFileUtils.isFileExisted(uploadInfo.uploadFilePath)) {
                            BasicFileUtils.removeDir(uploadInfo.uploadFilePath);
                        }
                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.info(TAG, "jdoe-uploadFeedBack error:" + error
                                + ",responseData=" + error.responseData
                                + " mUploadState = " + uploadState);
                        if (uploadState != 14) {
                            return;
                        }
                        int code = -3;
                        if (error.responseData != null) {
                            code = error.responseData.statusCode;
                        }
                        // A 413 ServerError ends with error -15 and no retry; if responseData is
                        // null the read throws, the exception is logged, and the flow continues to
                        // the retry below.
                        try {

                            if (error instanceof ServerError && error.responseData.statusCode == 413) {
                                onError(14,
                                        -15,
                                        BasicConfig.getInstance().getAppContext().getString(R.string.str_feedback_error),
                                        false);
                                return;
                            }
                        } catch (Exception e) {
                            MLog.error(TAG, "jdoe-sendSendback remove oversize log error", e);
                        }
                        // Every other failure is retried by posting the whole feedback form again,
                        // with the localized error text as the message.
                        dispatcher.retryOrFail(14, code,
                                BasicConfig.getInstance().getAppContext().getString(R.string.str_feedback_error),
                                false,
                                "uploadFeedBack",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        retryFeedback("");
                                    }
                                });
                    }
                });
    }

    /**
     * 获取用户上传的token
     */
    public void getUploadToken() {
        // The login service supplies the session token; the remaining fields identify app, user,
        // client version, device and target file.
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);

        RequestParam param = new DefaultRequestParam();
        String token = loginService.getToken();
        param.put("token", token);
        String appId = "APP_ID_PLACEHOLDER";
        param.put("appid", appId);
        String uid = String.valueOf(LoginUtils.getSdkLongValue());
        param.put("uid", uid);
        String version = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        param.put("version", version);
        String guid = GuidFactory.getInstance().getGuid();
        param.put("guid", guid);
        String imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
        param.put("imei", imei);
        // The bucket name sent with the token request is fixed here, independent of
        // uploadInfo.bucketname.
        String bucket = "logupload";
        param.put("bucket", bucket);
        String filename = uploadInfo.filename;
        param.put("fileName", filename);

        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "jdoe-getUploadToken url="
                    + UriConfig.uploadTokenUrl + " mUploadState = " + uploadState);
        }
        // The parameters are sent as a multipart form post to the token endpoint.
        RequestManager.instance().submitMultipartPostRequest(UriConfig.uploadTokenUrl,
                param,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String url) {
                        MLog.info(TAG, "jdoe-getUploadToken response=" + url + " mUploadState = " + uploadState);
                        // A reply is dropped when the flow is no longer in state 1, such as after
                        // a restart or an error.
                        if (uploadState != 1) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(url);
                            int result = json.getInt("result");
                            // A result of 0 stores the token and moves on to the file-state check;
                            // any other result fails the upload with that result code and no
                            // retry.
                            if (result == 0) {
                                String token = json.getString("token");
                                uploadInfo.token = token;
                                startCheckFileState();
                            } else {
                                String msg = "jdoe-getUploadToken error response="
                                        + url;
                                onError(1, result, msg, false);
                            }
                        } catch (JSONException e) {
                            String msg = "jdoe-getUploadToken parse json error:" + e;
                            // A reply that is not valid JSON or lacks result or token is retried
                            // as a fresh token request with code -2.
                            dispatcher.retryOrFail(1, -2, msg, false, "getUploadToKen",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            startGetUploadToken();
                                        }
                                    });
                        }
                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        final String msg = "jdoe-getUploadToken get token error:"
                                + error + ",responseData="
                                + error.responseData
                                + " mUploadState = "
                                + uploadState;
                        MLog.info(TAG, msg);
                        if (uploadState != 1) {
                            return;
                        }
                        int code = -3;
                        if (error.responseData != null) {
                            code = error.responseData.statusCode;
                        }
                        dispatcher.retryOrFail(1, code, msg, false, "getUploadToKen",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        startGetUploadToken();
                                    }
                                });
                    }
                }

        );
    }

    /**
     * 解析DNS IP
     */
    private void prepareFileStateIp() {
        // The status host is the bucket's download domain; when no IP is cached it is resolved
        // with kind 0, which onResult routes back to startCheckFileState.
        if (BlankUtil.isBlank(uploadInfo.getStateIp)) {
            String fileStateUrl = uploadInfo.bucketname + ".download.storage.example";
            ipResolver.setHostInfo(fileStateUrl, 0, uploadInfo);
            ScheduledTask.getInstance().scheduledDelayed(ipResolver, 0);
        } else {
            queryFileState();
        }
    }

    /**
     * Opens a new multipart upload session and receives the zone, upload id and chunk value that
     * later steps use.
     */
    private void requestUploadId() {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "jdoe-getUploadid0 uploadinfo=" + uploadInfo);
        }
        String uploadUrl =
                "http://" + uploadInfo.getUploadidIp + "/" + uploadInfo.filename;
        // The uploads query marks this POST as the request that creates the session.
        final String url = uploadUrl
                + "?uploads";
        MLog.info(TAG, "jdoe-getUploadid0 url=" + url + " mUploadState = " + uploadState);
        uploadInfo.url = url;
        DefaultRequestParam param = new DefaultRequestParam();
        final MultipartPostRequest request = new MultipartPostRequest(
                url,
                param,
                null,
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        String msg = "jdoe-getUploadid error:" + error
                                + ",responseData=" + error.responseData
                                + " mUploadState = " + uploadState;
                        MLog.info(TAG, msg);
                        // Replies are dropped unless the flow is still in state 6.
                        if (uploadState != 6) {
                            return;
                        }
                        if (error.responseData != null && error.responseData.statusCode == 407) {
                            onTokenExpired();
                        } else {
                            int code = -3;
                            if (error.responseData != null) {
                                code = error.responseData.statusCode;
                            }
                            dispatcher.retryOrFail(
                                    6,
                                    code,
                                    msg,
                                    false,
                                    "getUploadid",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clearing the IP makes onRetryNeeded resolve the
                                            // upload-id host again before the next attempt.
                                            uploadInfo.getUploadidIp = null;
                                            onRetryNeeded();
                                        }
                                    });
                        }
                    }
                }
        );
        request.setSuccessListener(new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                MLog.info(TAG, "jdoe-getUploadid response=" + response
                        + " mUploadState = " + uploadState);
                if (uploadState != 6) {
                    return;
                }
                try {
                    // All three keys are required; a missing key throws and takes the -2 retry
                    // path below.
                    JSONObject json = new JSONObject(response);
                    String zone = json.getString("zone");
                    uploadInfo.zone = zone;
                    String uploadid = json.getString("uploadid");
                    uploadInfo.uploadid = uploadid;
                    // The server's chunk value is stored on uploadInfo; the chunk size in
                    // uploadChunk does not read it.
                    long chunk = json.getLong("chunk");
                    uploadInfo.chunk = chunk;
                    // Moving on starts the chunk loop at offset 0, part 0.
                    onUploadIdReady();
                } catch (JSONException e) {
                    String msg = "jdoe-getUploadid parse json error:" + e;
                    if (request.getResponse() != null && request.getResponse().cacheEntry != null) {
                        msg = msg + ",httpresponse" + (request.getResponse().cacheEntry);
                    }
                    MLog.info(TAG, msg);
                    dispatcher.retryOrFail(
                            6,
                            -2, msg,
                            false,
                            "getUploadid",
                            new Runnable() {
                                @Override
                                public void run() {
                                    uploadInfo.getUploadidIp = null;
                                    onRetryNeeded();
                                }
                            });
                }
            }
        });
        request.getHeaders().put("Authorization", uploadInfo.token);
        request.getHeaders().put("Content-Type", uploadInfo.contentType);
        request.getHeaders().put("HOST", uploadInfo.getUploadidHost);
        RequestManager.instance().submitRequest(request);
    }

    /**
     * Asks the status host whether the target file exists; the reply's filestatus decides between
     * finishing at once and uploading.
     */
    private void queryFileState() {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "jdoe-getBSFileState0 uploadinfo=" + uploadInfo);
        }
        String uploadUrl =
                "http://" + uploadInfo.getStateIp
                        + "/" + uploadInfo.filename;
        // The fileinformationv2 query selects the status lookup on the file URL.
        final String url = uploadUrl
                + "?fileinformationv2";
        MLog.info(TAG, "jdoe-getBSFileState0 url=" + url + " mUploadState = " + uploadState);
        uploadInfo.url = url;
        final StringQueryRequest request = new StringQueryRequest(
                RequestManager.instance().getCache(),
                url,
                null,
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        String msg = "jdoe-getBSFileState0 error:" + error
                                + ",responseData=" + error.responseData
                                + " mUploadState = " + uploadState;
                        MLog.info(TAG, msg);
                        if (uploadState != 2) {
                            return;
                        }
                        // 407 restarts from the token; other errors clear the status IP and repeat
                        // this check after the dispatcher allows a retry.
                        if (error.responseData != null && error.responseData.statusCode == 407) {
                            onTokenExpired();
                        } else {
                            int code = -3;
                            if (error.responseData != null) {
                                code = error.responseData.statusCode;
                            }
                            dispatcher.retryOrFail(
                                    2,
                                    code,
                                    msg,
                                    false,
                                    "getBSFileState",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadInfo.getStateIp = null;
                                            startCheckFileState();
                                        }
                                    });
                        }
                    }
                }
        );
        request.setSuccessListener(new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String url) {
                if (uploadState != 2) {
                    return;
                }
                String msg;
                int filestate;
                MLog.info(TAG, "jdoe-getBSFileState0 get response=" + url);

                try {
                    JSONObject json = new JSONObject(url);
                    filestate = json.getInt("filestatus");
                    // Only statuses 0 and -1 are accepted; any other value ends the upload with
                    // error -4 and no retry.
                    if (filestate == 0 || filestate == -1) {
                    } else {
                        msg = "jdoe-getBSFileState0 unknown filestatus:"
                                + filestate;
                        MLog.info(TAG, msg);
                        // The -4 written here is replaced with -6 by onError on the next line.
                        uploadState = -4;
                        onError(2, -4, msg, false);
                        return;
                    }

                } catch (JSONException e) {
                    msg = "jdoe-getBSFileState0 parse json error:" + e;
                    if (request.getResponse() != null && request.getResponse().cacheEntry != null) {
                        msg = msg + ",httpresponse" + (request.getResponse().cacheEntry);
                    }
                    MLog.info(TAG, msg);
                    // A reply that cannot be parsed is retried from the status check with a
                    // re-resolved host.
                    dispatcher.retryOrFail(2, -2, msg, false, "getBSFileState",
                            new Runnable() {
                                @Override
                                public void run() {
                                    uploadInfo.getStateIp = null;
                                    startCheckFileState();
                                }
                            });
                    return;
                }
                // Runs only after a successful parse, so filestate always holds 0 or -1 here.
                onFileStatus(filestate);
            }
        });
        // Sent to the resolved IP, the HOST header names the real status host and the token
        // authorizes the lookup.
        request.getHeaders().put("HOST", uploadInfo.getStateHost);
        request.getHeaders().put("Authorization", uploadInfo.token);
        RequestManager.instance().submitRequest(request);
    }

    /**
     * Stores the listener for success results and hands the same listener to the dispatcher for
     * error results; dispatcher must already be set.
     */
    public void setListener(UploadResultListener l) {
        listener = l;
        dispatcher.setResultListener(listener);
    }

    /**
     * Receives the final UploadResponseResult; success results arrive on the constructor's handler
     * thread.
     */
    public interface UploadResultListener extends UploadCallbackMarker {
        void onResponseResult(UploadResponseResult uploadResponseResult);
    }
}
