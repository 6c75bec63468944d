/*
 * Runs on-demand log collection: onEntProtocol reposts log-collect protocol messages on PluginBus
 * as LogHeaders, LogBatch, LogReport or LogPayload. Two of the receiving handlers below turn
 * requested time ranges into zip uploads through startUpload. Uploads share one priority queue;
 * startUpload executes a request at once only when the queue is empty, and later ones run when the
 * progress callback calls processUploadQueue. When a login brings a new user id, upload records
 * saved in a local file are merged into uploadInfoList and resubmitted. Non-zero protocol results
 * and upload errors are recorded through AlertEventManager.
 */
package com.obmevel.camera.business.coreimpl.logupload;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.obmevel.baseapi.alert.AlertEvent;
import com.obmevel.baseapi.alert.FuncAlertEvent;
import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.obmevel.basesdk.PluginBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.camera.alert.AlertEventManager;
import com.obmevel.camera.alert.ProtocolAlertEvent;
import com.obmevel.camera.uri.UriConfig;
import com.obmevel.camera.upload.log.IUploadBS2Request;
import com.obmevel.camera.upload.log.LogCollectProtocol;
import com.obmevel.camera.upload.log.LogUploadRequest;
import com.obmevel.camera.upload.log.UploadBS2Info;
import com.obmevel.camera.upload.log.UploadErrorListener;
import com.obmevel.camera.upload.log.UploadProgressListener;
import com.obmevel.camera.upload.log.UploadRequestInfo;
import com.obmevel.camera.upload.log.UploadResponseResult;
import com.obmevel.camera.upload.log.payload.LogBatch;
import com.obmevel.camera.upload.log.payload.LogHeaders;
import com.obmevel.camera.upload.log.payload.LogMessage;
import com.obmevel.camera.upload.log.payload.LogPayload;
import com.obmevel.camera.upload.log.payload.LogReport;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.file.FileResponseErrorListener;
import com.yy.mobile.file.FileResponseListener;
import com.yy.mobile.file.data.DefaultFileDataParam;
import com.yy.mobile.file.data.FileDataParam;
import com.yy.mobile.file.data.FileGetRequest;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.asynctask.ScheduledTask;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.event.EntNotifyEvent;
import com.garvato.core.ent.event.EntProtocolErrorEvent;
import com.garvato.core.ent.event.EntProtocolEvent;
import com.garvato.core.ent.event.LoginSucceedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * The shared upload state is split across two collections: uploadInfoList is a plain ArrayList
 * touched by bus handlers, the file-read listener and the progress callback, while pending
 * requests sit in a PriorityBlockingQueue.
 */
@DartsRegister(dependent = UploadErrorListener.class)
public class LogUploadCoreImpl extends AbstractBaseCore implements UploadErrorListener, EventCompat
{
    /**
     * Holds the last parsed log-switch JSON, written by LogSwitchResponseListener after a
     * successful parse; it stays null until then.
     */
    protected JSONObject switchFlags;

    public static boolean sLogSwitch = false;

    /**
     * Id of the last logged-in user; it starts at 0, and onLoginSucceed only reloads when a login
     * carries a different id.
     */
    private long userId;

    /**
     * Source of request order numbers; incrementAndGet makes the first request 1 and keeps the
     * numbers distinct across threads.
     */
    protected AtomicInteger requestSeq = new AtomicInteger();

    /**
     * Saved upload records, used to skip time ranges that are already known; loadUploadRequestList
     * fills it from the local file, and uploadCallback removes the entry named by each progress
     * result.
     */
    protected List<UploadBS2Info> uploadInfoList = new ArrayList<UploadBS2Info>();

    /**
     * Holds pending and running upload requests, ordered by IUploadBS2Request's own comparison.
     * The 32 is only the initial capacity, since the queue grows as needed; the head is the
     * request processUploadQueue either executes or drops.
     */
    protected final PriorityBlockingQueue<IUploadBS2Request> uploadRequestQueue = new PriorityBlockingQueue<IUploadBS2Request>(32);

    /**
     * Main-looper handler that startUpload passes to every LogUploadRequest it builds.
     */
    protected Handler mainHandler;

    protected AlertEventManager alertManager;

    /**
     * Location of the persisted upload records: the directory yoyi/fd, joined with the platform
     * separator, and the file LocalLogUploadInfo; loadUploadRequestList reads it.
     */
    protected FileDataParam localInfoFileParam = new DefaultFileDataParam("yoyi" + File.separator + "fd", "LocalLogUploadInfo");

    /**
     * Created on the first onEventBind and kept so that onEventUnBind can unbind it.
     */
    private EventBinder eventBinder;

    /**
     * Registers this instance as a CoreManagerBase client and initializes LogCollectProtocol. It
     * then creates the main-looper handler that each upload request receives and the
     * AlertEventManager that collects alert events.
     */
    public LogUploadCoreImpl() {
        super();
        CoreManagerBase.addClient(this);
        LogCollectProtocol.initialize();
        mainHandler = new SafeDispatchHandler(Looper.getMainLooper());
        alertManager = new AlertEventManager();
    }

    // region 请求上传协议
    public void doLogCollectStatusReq()
    {
        MLog.error("LogUploadCoreImpl", "doPMobLogCollectStatusReq not impl");

    }

    @Override
    public void onUploadComplete(String requestId, String strContent, String headers) {
        MLog.error("LogUploadCoreImpl","doPMobLogCollectUploadReq not impl");
    }

    public void doLogCollectNotifyAckReq(final String id)
    {
        MLog.error("LogUploadCoreImpl", "doPMobLogCollectNotifyAckReq not Impl id = " + id);
    }
    // endregion

    // region 错误日志上报逻辑

    @Override
    public void onUploadError(AlertEvent.AlertEventErrorType errorType, int errorCode, String message)
    {
        // Wraps an upload failure as an UPLOAD_LOG FuncAlertEvent: the code goes into the code
        // extra as text, and the message gets a fixed prefix. For example, code 5 with message
        // timeout gives the description Upload video error message:timeout.
        MLog.info("LogUploadCoreImpl", "jdoe-addFuncAlertEvent code=" + errorCode + ", desc=" + message);
        FuncAlertEvent funcAlertEvent = new FuncAlertEvent(FuncAlertEvent.UgcFunction.UPLOAD_LOG, errorType);

        String errorMessage = "Upload video error message:" + message;
        funcAlertEvent.putExtra("code", String.valueOf(errorCode));
        funcAlertEvent.setDescription(errorMessage);

        alertManager.addAlertEvent(funcAlertEvent);
    }

    /**
     * Wraps requestInfo in a LogUploadRequest and queues it; blank input is logged and ignored.
     * Feedback requests get HIGH priority, and every request carries the next sequence number as
     * its order.
     */
    public void startUpload(UploadRequestInfo requestInfo){
        if(BlankUtil.isBlank(requestInfo)){
            MLog.info("LogUploadCoreImpl", "jdoe-startUpload requestInfo is null");
            return;
        }

        MLog.info("LogUploadCoreImpl", "jdoe-startUpload requestInfo = " + requestInfo + " mCurrentUploadRequestQueue.size()= " + uploadRequestQueue.size());

        LogUploadRequest request = new LogUploadRequest(mainHandler);
        if(requestInfo.mIsFeedBack){
            request.setPriority(IUploadBS2Request.Priority.HIGH);
        }
        request.setOrder(nextRequestSeq());
        request.setUploadInfo(requestInfo);
        request.setResponseListener(uploadCallback);

        // The request starts at once only when nothing is queued; one that arrives while others
        // are queued waits until processUploadQueue reaches it after a progress callback. The
        // executed request is still added below, so it sits in the queue while running, and
        // processUploadQueue later drops it once its state shows it is done.
        if(uploadRequestQueue.isEmpty()){
            request.execute();
        }

        // Skips a request equal to one already queued; because a fresh object is built on every
        // call, this relies on whatever equality LogUploadRequest defines.
        if(!uploadRequestQueue.contains(request)){
            uploadRequestQueue.offer(request);
        }
        MLog.info("LogUploadCoreImpl", "jdoe-startUpload mCurrentUploadRequestQueue.size()= " + uploadRequestQueue.size());
    }

    /**
     * Each progress result removes its uploadInfo from uploadInfoList and then advances the queue
     * through onUploadResponse, so waiting requests only move forward when these callbacks arrive.
     */
    UploadProgressListener uploadCallback = new UploadProgressListener() {
        @Override
        public void onProgress(UploadResponseResult responseResult) {
            if(!BlankUtil.isBlank(uploadInfoList)) {
                uploadInfoList.remove(responseResult.uploadInfo);
            }
            onUploadResponse(responseResult);
        }
    };


    public int nextRequestSeq() {
        return requestSeq.incrementAndGet();
    }

    /**
     * Reacts only to a change of user. With userId still 0, a login as 42 reloads the saved
     * records and issues the status request, and a second login as 42 does nothing. A login as 0
     * never triggers, because it equals the initial value.
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(LoginSucceedEvent loginSuceed) {

        long userId = loginSuceed.getUserId();
        if (userId != this.userId){
            this.userId = userId;
            MLog.info("LogUploadCoreImpl", "jdoe-onLoginSucceed, LogUploadCoreImpl userId = " + userId);

            loadUploadRequestList();
            doLogCollectStatusReq();
        }
    }

    // region 日志收集协议

    public void addProtocolEntTimeoutAlertEvent(int cmdMaxType, int cmdMinType, EntError code, String desc)
    {
        MLog.error("LogUploadCoreImpl", "addProtocolEntTimeoutAlertEvent Not Impl");
    }

    /**
     * Records a ProtocolAlertEvent only for a non-zero result, treating 0 as success. With code 3
     * and desc null, the description is result:3,null, because string concatenation prints null.
     */
    public void addProtocolAbnormalAlertEventIfAbnormal(int cmdMaxType, int cmdMinType, int code, String desc)
    {
        if (code != 0)
        {
            MLog.info("LogUploadCoreImpl", "jdoe-LogUploadCoreImpl addProtocolAbnormalAlertEventIfAbnormal maxType=" + cmdMaxType + ", minType=" + cmdMinType + ",result=" + code + ",desc" + "=" + desc);

            ProtocolAlertEvent event = new ProtocolAlertEvent(cmdMaxType, cmdMinType, AlertEvent.AlertEventErrorType.PROTOCOL_RESULT_ABNORMAL);
            event.setDescription("result:" + String.valueOf(code) + "," + desc);

            alertManager.addAlertEvent(event);
        }
    }

    @BusEvent(sync = true)
    public void onEntNotify(EntNotifyEvent entProtocol)
    {

    }

    /**
     * Handles only log-collect service messages, matched first by max type and then by min type.
     * Each known response is cast to its class and reposted on PluginBus as the payload type that
     * one of the handlers further down takes; unknown min types are ignored.
     */
    @BusEvent
    public void onEntProtocol(EntProtocolEvent entProcotol)
    {
        ProtocolType type = entProcotol.getProtocol();

        if (type.getMaxType().equals(LogCollectProtocol.LogCollectServiceIds.serviceId))
        {
            Uint32 minType = type.getMinType();
            if (minType.equals(LogCollectProtocol.LogCollectNotify.minType))
            {
                LogCollectProtocol.LogCollectNotify rsp = (LogCollectProtocol.LogCollectNotify) type;
                // The toString for the debug line is built only when debug logging is enabled; the
                // same guard repeats in the branches below.
                if(!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("LogUploadCoreImpl", "jdoe-onReceive:PMobLogCollectNotify: rsp = " + rsp.toString());
                }

                // A notify carries no result code, so it is forwarded without an alert check, and
                // onLogCollectNotify takes its headers.
                PluginBus.INSTANCE.get().post(new LogHeaders(rsp.extendInfo));

            }else if (minType.equals(LogCollectProtocol.LogCollectStatusRsp.minType))
            {
                LogCollectProtocol.LogCollectStatusRsp rsp = (LogCollectProtocol.LogCollectStatusRsp) type;
                if(!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("LogUploadCoreImpl", "jdoe-onReceive:PMobLogCollectStatusRsp: rsp = " + rsp.toString());
                }

                // Status, upload and ack responses carry a result; a non-zero one becomes an alert
                // event before the payload is posted, using the response's own max and min types.
                addProtocolAbnormalAlertEventIfAbnormal(rsp.getMaxType().intValue(), rsp.getMinType().intValue(), rsp.result.intValue(), null);
                // The result becomes the LogBatch count, which onLogCollectProtocol requires to be
                // 0 before it starts uploads for the content.
                PluginBus.INSTANCE.get().post(new LogBatch(rsp.result.intValue(), rsp.content, rsp.extendInfo));

            }else if(minType.equals(LogCollectProtocol.LogCollectUploadRsp.minType)){

                LogCollectProtocol.LogCollectUploadRsp rsp = (LogCollectProtocol.LogCollectUploadRsp)type;
                if(!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("LogUploadCoreImpl", "jdoe-onReceive:PMobLogCollectUploadRsp: rsp = " + rsp.toString());
                }

                addProtocolAbnormalAlertEventIfAbnormal(rsp.getMaxType().intValue(), rsp.getMinType().intValue(), rsp.result.intValue(), null);
                // This payload goes to onLogCollectUploadResult, which only logs the code.
                PluginBus.INSTANCE.get().post(new LogReport(rsp.result.intValue(), rsp.extendInfo));

            } else if (minType.equals(LogCollectProtocol.LogCollectNotifyAckRsp.minType)) {

                LogCollectProtocol.LogCollectNotifyAckRsp rsp = (LogCollectProtocol.LogCollectNotifyAckRsp)type;
                if(!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("LogUploadCoreImpl", "jdoe-onReceive:PMobLogCollectNotifyAckRsp: rsp = " + rsp.toString());
                }

                addProtocolAbnormalAlertEventIfAbnormal(rsp.getMaxType().intValue(), rsp.getMinType().intValue(), rsp.result.intValue(), null);
                // This payload goes to onLogCollectNotifyAckResult, which only logs the code and
                // extras.
                PluginBus.INSTANCE.get().post(new LogPayload(rsp.result.intValue(), rsp.extendInfo));
            }
        }
    }

    /**
     * For failures of the three log-collect request types, passes both types and the EntError to
     * addProtocolEntTimeoutAlertEvent; other services and min types are ignored.
     */
    @BusEvent(sync = true)
    public void onEntResult(EntProtocolErrorEvent entResult)
    {
        ProtocolType type = entResult.getProtocol();
        EntError error = entResult.getError();

        if (type.getMaxType().equals(LogCollectProtocol.LogCollectServiceIds.serviceId))
        {
            Uint32 minType = type.getMinType();
            if (minType.equals(LogCollectProtocol.LogCollectNotifyInfoReq.minType))
            {
                addProtocolEntTimeoutAlertEvent(type.getMaxType().intValue(), type.getMinType().intValue(), error, null);
            } else if (minType.equals(LogCollectProtocol.LogCollectUploadReq.minType))
            {
                addProtocolEntTimeoutAlertEvent(type.getMaxType().intValue(), type.getMinType().intValue(), error, null);
            } else if (minType.equals(LogCollectProtocol.LogCollectNotifyUploadReq.minType))
            {
                addProtocolEntTimeoutAlertEvent(type.getMaxType().intValue(), type.getMinType().intValue(), error, null);
            }
        }
    }
    // endregion

    // region 接收日志收集结果

    @BusEvent(busName = "plugin_entshenqu", busType = 1, sync = true)
    public void onLogCollectNotify(LogHeaders headers)
    {
        // Turns a collect notify into an upload. A sessionid that is present and non-blank is
        // first passed to doLogCollectNotifyAckReq and is then required, along with both start and
        // end keys. With sessionid s1, start and end set, a range not already in uploadInfoList
        // starts a zip upload; with start and end but no sessionid, the error branch below only
        // logs.
        Map<String, String> extendInfo = headers.getHeaders();
        if(!MLog.isLogLevelAboveDebug()) {
            MLog.debug("LogUploadCoreImpl", "jdoe-onLogCollectNotify extendInfo = " + extendInfo);
        }

        // The empty string marks a missing session, which the blank check below uses to reject the
        // request.
        String sessionId = "";
        if (extendInfo.containsKey("sessionid") && !BlankUtil.isBlank(extendInfo.get("sessionid")))
        {
            sessionId = extendInfo.get("sessionid");
            doLogCollectNotifyAckReq(sessionId);
        }

        if (!extendInfo.isEmpty() && extendInfo.containsKey("start") && extendInfo.containsKey("end")) {
            String startTime =  extendInfo.get("start");
            String endTime =  extendInfo.get("end");
            if (!BlankUtil.isBlank(sessionId))
            {
                Map params = new HashMap();
                params.put("start", startTime);
                params.put("end", endTime);
                params.put("sessionid", sessionId);

                // The dedup key is built from start and end alone, so the session id plays no part
                // in the contains check.
                UploadBS2Info uploadBS2Info = new UploadBS2Info(startTime, endTime);
                if(!uploadInfoList.contains(uploadBS2Info)) {
                    UploadRequestInfo uploadRequestInfo = new UploadRequestInfo(startTime, endTime, sessionId);
                    // Every upload started in this class uses the application/zip content type.
                    uploadRequestInfo.mContentType = "application/zip";
                    startUpload(uploadRequestInfo);
                }
            } else {
                MLog.error("LogUploadCoreImpl", "jdoe-onLogCollectNotify formatTimeOutPut wrong");
            }
        } else {
            MLog.error("LogUploadCoreImpl", "jdoe-onLogCollectNotify extendInfo format wrong");
        }
    }

    /**
     * Only logs the ack result code and extras, and only at debug level.
     */
    @BusEvent(busName = "plugin_entshenqu", busType = 1, sync = true)
    void onLogCollectNotifyAckResult(LogPayload result)
    {
        int code = result.getCode();
        Map<String, String> extendInfo = result.getExtras();

        if(!MLog.isLogLevelAboveDebug()) {
            MLog.debug("LogUploadCoreImpl", "jdoe-onLogCollectNotifyAckResult result = " + code + " extendInfo = " + extendInfo);
        }
    }

    /**
     * Only logs the upload result code, and only at debug level.
     */
    @BusEvent(busName = "plugin_entshenqu", busType = 1, sync = true)
    public void onLogCollectUploadResult(LogReport reportResult)
    {
        int code = reportResult.getType();
        Map<String, String> extendInfo = reportResult.getParams();

        if(!MLog.isLogLevelAboveDebug()) {
            MLog.debug("LogUploadCoreImpl", "jdoe-onLogCollectUploadResult result = " + code);
        }
    }

    /**
     * Starts uploads for the ranges listed in a status response, but only when its code is 0 and
     * its content is not blank. Each non-empty map supplies start, end and sessionid, any of which
     * is null if its key is missing, and a range already in uploadInfoList is skipped. In this
     * class only loadUploadRequestList adds to uploadInfoList, so ranges started here are not
     * recorded for later checks.
     */
    @BusEvent(busName = "plugin_entshenqu", busType = 1, sync = true)
    public void onLogCollectProtocol(LogBatch result)
    {
        int code = result.getCount();
        List<Map<String, String>> content = result.getItems();
        Map<String, String> extendInfo = result.getMeta();
        if(!MLog.isLogLevelAboveDebug()) {
            MLog.debug("LogUploadCoreImpl", "jdoe-onLogCollectStatusResult result = " + code + " content = " + content + " extendInfo = " + extendInfo);
        }

        if (code == 0 && !BlankUtil.isBlank(content))
        {
            for (Map<String, String> map : content)
            {
                if (!map.isEmpty())
                {
                    String start = map.get("start");
                    String end = map.get("end");
                    String sessionId = map.get("sessionid");

                    UploadBS2Info savedInfo = new UploadBS2Info(start, end);
                    if(!uploadInfoList.contains(savedInfo)) {
                        UploadRequestInfo uploadRequestInfo = new UploadRequestInfo(start, end, sessionId);
                        uploadRequestInfo.mContentType = "application/zip";
                        startUpload(uploadRequestInfo);
                    }
                }
            }
        }
    }
    // endregion

    public void loadUploadRequestList() {

        // Reads the saved records asynchronously through FileRequestManager, and the work happens
        // in the listeners. A failure to build or submit the request is only logged, and only at
        // debug level.
        try {
            FileRequest localFileRequest = new FileGetRequest(getContext(), localInfoFileParam);
            localFileRequest
                    .setSuccessListener(new FileResponseListener<byte[]>() {
                        @Override
                        public void onResponse(byte[] fileData) {
                            handleFileData(fileData);
                        }

                        private void handleFileData(byte[] fileData){
                            // The bytes are decoded with the platform default charset before JSON
                            // parsing.
                            String str = new String(fileData);
                            if(!MLog.isLogLevelAboveVerbose()) {
                                MLog.verbose("LogUploadCoreImpl", "jdoe-getUploadRequestListInfo File data get %s", str);
                            }

                            try {
                                // Merges the parsed records into uploadInfoList, skipping any
                                // already there; iterator.remove only trims the local parsed list.
                                // A parse failure is logged and the merge is skipped, but the
                                // resubmit loop below still runs over whatever uploadInfoList
                                // already holds.
                                List<UploadBS2Info> list = JsonParser.parseJsonList(str, UploadBS2Info.class);
                                if (!BlankUtil.isBlank(list)) {

                                    Iterator<UploadBS2Info> iterator = list.iterator();
                                    while (iterator.hasNext()){
                                        UploadBS2Info info = iterator.next();
                                        if(!uploadInfoList.contains(info)) {
                                            if(!MLog.isLogLevelAboveDebug()) {
                                                MLog.debug("LogUploadCoreImpl", "jdoe-getUploadRequestListInfo requestInfo = " + info);
                                            }
                                            uploadInfoList.add(info);
                                        } else {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }  catch (Throwable e) {
                                MLog.error("LogUploadCoreImpl", "jdoe-getUploadLogPathInfo FileGetRequest JsonParser.parseJsonList Exception ");
                            }

                            // Resubmits every non-null record in uploadInfoList, not only the
                            // newly merged ones, so a reload after another user's login restarts
                            // records kept from before. Each UploadRequestInfo is rebuilt from all
                            // saved fields, including counters such as uploadTimes and uploadCost.
                            if (!BlankUtil.isBlank(uploadInfoList)) {
                                for (UploadBS2Info requestInfo : uploadInfoList) {
                                    if (null != requestInfo) {
                                        MLog.debug("LogUploadCoreImpl", "init UploadRequestInfo....");
                                        UploadRequestInfo uploadRequestInfo = new UploadRequestInfo(requestInfo.uploadFilePath, requestInfo.uploadid,
                                                requestInfo.host, requestInfo.zone, requestInfo.uploadChunkIp, requestInfo.uploadSessionid,
                                                requestInfo.uploadStartTime, requestInfo.uploadEndTime, requestInfo.isFeedBack, requestInfo.feedbackMsg,
                                                requestInfo.contactInfo, requestInfo.appId, requestInfo.uploadCost, requestInfo.uploadTimes,
                                                requestInfo.compressTime, requestInfo.uploadSumSize, requestInfo.uploadCurrentTime);

                                        uploadRequestInfo.mContentType = "application/zip";
                                        startUpload(uploadRequestInfo);
                                    }
                                }
                            }
                        }
                    });

            // A file read error is only logged; uploadInfoList and the queue stay unchanged.
            localFileRequest
                    .setErrorListener(new FileResponseErrorListener() {

                        @Override
                        public void onErrorResponse(FileRequestException error) {
                            MLog.info("LogUploadCoreImpl", "jdoe-getUploadLogPathInfo File data get error." + error);
                        }
                    });
            FileRequestManager.instance().submitFileRequest(localFileRequest);
        } catch (Throwable e){
            if(!MLog.isLogLevelAboveDebug()) {
                MLog.debug("LogUploadCoreImpl", "jdoe-getUploadLogPathInfo FileGetRequest-Exception");
            }
        }
    }


    /**
     * The result itself is not inspected; every progress callback simply advances the queue.
     */
    private void onUploadResponse(UploadResponseResult responseResult) {
        MLog.info("LogUploadCoreImpl", "jdoe-uploadResponseHandle mCurrentUploadRequestQueue.size() = " + uploadRequestQueue.size());
        processUploadQueue();
    }

    /**
     * Looks at the head without removing it: a head whose uploadInfo state is 9 or -6 is taken off
     * and the method recurses to the next head; otherwise the head is executed. With A in state 9
     * ahead of B in state 0, A is removed and B executed, while an empty queue does nothing. The
     * cast holds for requests queued by startUpload, which are all LogUploadRequest.
     */
    private void processUploadQueue() {
        MLog.info("LogUploadCoreImpl", "jdoe-uploadResponseQueue mCurrentUploadRequestQueue.size() = " + uploadRequestQueue.size());
        if(!uploadRequestQueue.isEmpty()){
            try {
                IUploadBS2Request takeReq = uploadRequestQueue.peek();
                if(takeReq != null){
                    LogUploadRequest LogRequest = (LogUploadRequest)takeReq;
                    UploadBS2Info  info = LogRequest.dispatcher.uploadInfo;
                    // finished or cancelled requests are dropped and the next one is tried
                    if(!BlankUtil.isBlank(info) && (9 == info.uploadState || -6 == info.uploadState)){
                        // take returns the head that peek just saw and waits only if another
                        // thread empties the queue in between; the recursion goes one level deeper
                        // for each finished head in a row.
                        uploadRequestQueue.take();
                        processUploadQueue();
                    } else {
                        takeReq.execute();
                    }
                }
                MLog.info("LogUploadCoreImpl", "jdoe-uploadResponseHandle mCurrentUploadRequestQueue.size() = " + uploadRequestQueue.size());
            } catch (InterruptedException e) {
                MLog.error("LogUploadCoreImpl", "jdoe-uploadResponseResult InterruptedException e = " + e);
            }
        }
    }



    /**
     * Sends the uploaded file's URL to UriConfig.performUploadUrl as the query parameter url. An
     * empty URL or the value -1 shows the failure toast instead, and nothing is sent.
     */
    @BusEvent(busName = "plugin_entshenqu", busType = 1, sync = true)
    public void onUploadUrl(LogMessage logMessage){
        String urlString = logMessage.getMessage();
        if(FP.empty(urlString) || urlString.equals("-1")){
            Toast.makeText(getContext(), "上传文件失败", Toast.LENGTH_LONG).show();
        } else {
            ResponseListener responseListener = new ResponseListener<String>() {
                @Override
                public void onResponse(String response) {
                    handleResponse(response);
                }
                private void handleResponse(final String response){
                    // The response is parsed in a ScheduledTask with zero delay. Result 0 shows
                    // the success toast; any other result goes to showUploadUrlError, as does any
                    // parse failure such as non-JSON text or a missing result field, because the
                    // Throwable catch covers both.
                    ScheduledTask.getInstance().scheduledDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                int result = new com.google.gson.JsonParser().parse(response).getAsJsonObject().get("result").getAsInt();
                                if(result == 0){
                                    Toast.makeText(getContext(), "上传文件成功", Toast.LENGTH_LONG).show();
                                }else{
                                    showUploadUrlError("onReceiveUpLoadUrl onResponse failed");
                                }
                            }catch (Throwable e){
                                showUploadUrlError(e.toString());
                            }
                        }
                    }, 0);
                }
            };
            // HTTP-level failures take the same error path as a non-zero result.
            ResponseErrorListener responseErrorListener = new ResponseErrorListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    showUploadUrlError(error.toString());
                }
            };
            String requestUrl = UriConfig.performUploadUrl;
            RequestParam param = new DefaultRequestParam();
            param.put("url", urlString);
            MLog.info("LogUploadCoreImpl", urlString);
            RequestManager.instance().submitStringQueryRequest(requestUrl,param , responseListener, responseErrorListener);
        }
    }

    /**
     * Both the response path and the error path end here, showing the URL-failure toast and
     * logging the cause.
     */
    private void showUploadUrlError(String error){
        Toast.makeText(getContext(), "上传返回URL失败", Toast.LENGTH_LONG).show();
        MLog.error("LogUploadCoreImpl", "onReceiveUpLoadUrl Error = " + error);
    }

    /**
     * Creates the EventSubscriber on the first bind and reuses it afterwards, so repeated binds go
     * through the same binder.
     */
    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new EventSubscriber<LogUploadCoreImpl>();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Unbinding before any bind does nothing, because eventBinder is still null.
     */
    @Override
    public void onEventUnBind() {
        if(eventBinder!=null){
            eventBinder.unBindEvent();
        }
    }

}
