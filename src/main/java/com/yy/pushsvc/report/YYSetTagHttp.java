/*
 * Sends a push tag list to a SetTag HTTP endpoint on a background thread and reports the outcome.
 * setTag checks the input, picks a production or test URL, fills the shared request JSON and calls
 * asynSubmit. asynSubmit starts one reportTask thread. The task retries the POST, then reports
 * metrics and dispatches a result code through TokenStore. The is_runing flag, guarded by mLock,
 * lets only one submission run at a time; it is set when the thread starts and cleared when run
 * finishes.
 */
package com.yy.pushsvc.report;

import android.content.Context;
import android.os.Message;

import com.melvirex.duowan.mobile.httpservice.HttpClientFactory;
import com.melvirex.duowan.mobile.httpservice.HttpTask;
import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YYSetTagHttp {

    private static final String TAG = "YYSetTagHttp";
    private static final YYSetTagHttp instance = new YYSetTagHttp();
    /**
     * True from thread start until reportTask.run finishes; read and written only while holding
     * mLock.
     */
    private Boolean is_runing = false;
    private final Object mLock = new Object();
    /**
     * Shared between setTag, which fills it, and the worker thread, which sends it and then
     * replaces it with the parsed response body.
     */
    private JSONObject m_jsonData = new JSONObject();
    private static String m_url;
    private static String releaseSetTagUrl = "https://short-push.example/push/SetTag";
    private static String testSetTagUrl = "https://%s:4080/push/SetTag";
    /**
     * Last failure cause, reset per task and overwritten by each attempt; it is sent with failure
     * events.
     */
    private static volatile String uploadFailReason;
    private static final int REPORT_SUCCESS = 0;
    private static final int REPORT_FAILED = 1;
    private static final int REPORT_TIMEOUT = 2;
    /**
     * Tag array kept when a run ends with no token ID, so callers can fetch it with
     * getPostFailTag; cleared after a successful response.
     */
    private static volatile JSONArray postTag = null;
    private static boolean mIsAppendTag = false;

    private YYSetTagHttp(){

    }
    public static YYSetTagHttp getInstance(){
        return instance;
    }

    /**
     * Returns PARAM_ERROR for a null or empty array and ON_PENDING while a submission is in
     * flight. Otherwise it returns SUCCESS once the work is queued, not once the server has
     * accepted the tags; the real result arrives later through TokenStore.dispatchSetTagRes.
     */
    public YYPushKitErrorCodes setTag(JSONArray tag, boolean isAppendTag) {

        //param check
        if (tag == null || tag.length() == 0) {
            PushLog.inst().log(TAG + ".setTag, param error!");
            return YYPushKitErrorCodes.PARAM_ERROR;
        }
        //report is up return error
        synchronized (mLock) {
            // The whole preparation stays inside the lock, so a second caller cannot overwrite
            // m_jsonData between this check and the thread start.
            if (is_runing) {
                return YYPushKitErrorCodes.ON_PENDING;
            }

        mIsAppendTag = isAppendTag;

        Context curContext = YYPush.getInstace().getContext();
        String pushTestEnvIp = AppPushInfo.getPushTestEnvIp();
        // The test host is used only if it parses as an IP or a domain; any other value silently
        // falls back to production.
        boolean bUseTestEnv = (pushTestEnvIp != null && (StringUtil.isIp(pushTestEnvIp) || StringUtil.isDomain(pushTestEnvIp)));
        String requestUrl = releaseSetTagUrl;
        if (bUseTestEnv) {
            requestUrl = String.format(testSetTagUrl, pushTestEnvIp);
            PushLog.inst().log(TAG + ".setTag connect to Test Environment:" + pushTestEnvIp);
        } else {
            PushLog.inst().log(TAG + ".setTag connect to Production Environment");
        }
        setRequestUrl(requestUrl);

        try {
            // The token ID may still be empty here; doSubmit fills it in before sending once
            // TokenStore has one.
            m_jsonData.put("tokenID", TokenStore.getInstance().getTokenID());
            m_jsonData.put("appID", AppPushInfo.getYYKey(curContext));
            m_jsonData.put("tag", tag);
            m_jsonData.put("ticket", AppPushInfo.getYYAuthTicket(curContext));
            m_jsonData.put("term", 1);
            m_jsonData.put("app_ver", AppPushInfo.getAppVersion());
            m_jsonData.put("append", isAppendTag);
            // Called while mLock is held; Java monitors are reentrant, so the nested synchronized
            // block in asynSubmit does not block.
            asynSubmit(curContext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        }

        return YYPushKitErrorCodes.SUCCESS;

    }

    private void setRequestUrl(String url){
        m_url = url;
    }

    private void asynSubmit(Context context){
        synchronized (mLock) {
            if (!is_runing) {
                reportTask task = new reportTask(context);
                new Thread(task).start();
                // Flipped only after start, but still under the lock, so the worker's final reset
                // to false waits until this block exits.
                is_runing = !is_runing;
            }
        }
    }

    public JSONArray getPostFailTag() {
        return postTag;
    }

    /**
     * Returns the append flag of the most recent setTag call, which may be newer than the
     * in-flight request.
     */
    public boolean getAppendValue() {
        return mIsAppendTag;
    }

    /**
     * Worker for one submission: up to four POST attempts, then one result dispatch, then it
     * releases is_runing.
     */
    private class reportTask implements Runnable {

        private Context mContext = null;
        private String responseContent;

        private reportTask(Context mContext) {
            this.mContext = mContext;
            // Resetting here keeps a failure reason from an earlier run from being reported for
            // this one.
            uploadFailReason = "uploadInitState";
        }

        @Override
        public void run() {
            PushReporter.getInstance().newReportReturnCodeToMetrics("SetTagByHttpState", "setTagReqByHttpCnt");
            int postRet = REPORT_TIMEOUT;
            Message msg = new Message();
            int repeatTimes = 5;
            long sleepTime = 5 * 1000;

            // The pre-decrement from 5 gives exactly four attempts (repeatTimes 4, 3, 2, 1).
            while (--repeatTimes > 0) {
                boolean rel = doSubmit();
                if (rel) {
                    postRet = REPORT_SUCCESS;
                    msg.obj = responseContent;
                    break;
                }  else {
                    postRet = REPORT_FAILED;
                    try {
                        // The wait grows with each failure: 5500, 6000, 6500 and 7000 ms. The last
                        // wait happens after the fourth attempt, just before the loop ends.
                        Thread.sleep(sleepTime + (5 - repeatTimes)*500);
                    } catch (InterruptedException e) {
                        uploadFailReason = e.getMessage();
                        PushLog.inst().log(TAG + ".run sleep exception "+e.getMessage());
                        // An interrupt stops retrying with postRet still REPORT_FAILED, and the
                        // interrupt message becomes the failure reason.
                        break;
                    }
                }
            }
            msg.what = postRet;

            try {
                // A run can only succeed with a token, so this saves the tags just when the token
                // was missing.
                if((TokenStore.getInstance().getTokenID() == null || TokenStore.getInstance().getTokenID().equals("")) && m_jsonData.has("tag")){
                    postTag =  m_jsonData.getJSONArray("tag");
                }

                // When a body was read, appID and resCode for the dispatch come from the server
                // response, not from the request.
                if(responseContent != null && !responseContent.isEmpty()) {
                    m_jsonData = new JSONObject(responseContent);
                    if (msg.what == REPORT_SUCCESS) {
                        PushReporter.getInstance().newReportSucEvtToHiido(0, "SetTagResEventId", TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("SetTagByHttpState", "setTagResByHttpSucCnt");
                        TokenStore.getInstance().dispatchSetTagRes(mContext, m_jsonData.getInt("appID"), m_jsonData.getInt("resCode"));
                        postTag = null;
                    } else if (msg.what == REPORT_FAILED) {
                        PushReporter.getInstance().newReportFailEvtToHiido(0, "SetTagResEventId", "401", uploadFailReason, TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("SetTagByHttpState", "setTagResByHttpFailCnt");
                        TokenStore.getInstance().dispatchSetTagRes(mContext, m_jsonData.getInt("appID"), m_jsonData.getInt("resCode"));
                    } else {
                        PushReporter.getInstance().newReportFailEvtToHiido(0, "SetTagResEventId", "0", uploadFailReason, TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("SetTagByHttpState", "setTagResByHttpTimeoutCnt");
                        TokenStore.getInstance().dispatchSetTagRes(mContext, m_jsonData.getInt("appID"), m_jsonData.getInt("resCode"));
                    }
                } else {
                    // With no body, appID still comes from the request JSON; the code passed on is
                    // 401 for a failed run and 0 otherwise.
                    if (msg.what == REPORT_FAILED) {
                        PushReporter.getInstance().newReportFailEvtToHiido(0, "SetTagResEventId", "401", uploadFailReason, TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("SetTagByHttpState", "setTagResByHttpFailCnt");
                        TokenStore.getInstance().dispatchSetTagRes(mContext, m_jsonData.getInt("appID"), 401);
                    } else {
                        PushReporter.getInstance().newReportFailEvtToHiido(0, "SetTagResEventId", "0", uploadFailReason, TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("SetTagByHttpState", "setTagResByHttpTimeoutCnt");
                        TokenStore.getInstance().dispatchSetTagRes(mContext, m_jsonData.getInt("appID"), 0);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            synchronized (mLock) {
                    is_runing = false;
                }
        }

        /**
         * Returns true only for a status below 400 with a non-empty body. It stores the body in
         * responseContent and records the cause of any failure in uploadFailReason.
         */
        private boolean doSubmit() {
            boolean ret = true;
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, HttpTask.CONNECT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParams, HttpTask.READ_TIMEOUT);
            // A new client is built for each attempt and shut down in the finally block, so no
            // connections carry over between retries.
            HttpClientFactory.YyHttpClient mHttpClient = HttpClientFactory.createClient(httpParams);
            mHttpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "Android...."); // changes the user agent string.
            try {
                if (TokenStore.getInstance().getTokenID() != null && !TokenStore.getInstance().getTokenID().equals("")) {
                    // Fills in a token ID that was missing when setTag built the request but has
                    // since become available.
                    if(m_jsonData.optString("tokenID").equals("")){
                        m_jsonData.put("tokenID", TokenStore.getInstance().getTokenID());
                    }
                    PushLog.inst().log(TAG + ".doSubmit yytoken is not null");
                    PushLog.inst().log(TAG + ".doSubmit start to upload");
                    HttpPost post = new HttpPost(m_url);
                    post.setHeader("User-Agent", "Apache-HttpClient/android");
                    post.setHeader("Accept", "*/*");
                    post.setHeader("Cache-Control", "no-cache");
                    post.setHeader("keep-alive", "115");
                    post.setHeader("content-type", "application/x-www-form-urlencoded");
                    // The body is the JSON text encoded as UTF-8, even though the content-type
                    // header says form-urlencoded.
                    StringEntity postEntity = new StringEntity(m_jsonData.toString(), HTTP.UTF_8);
                    post.setEntity(postEntity);
                    HttpResponse response = mHttpClient.executeRequest(post);
                    int statusCode = response.getStatusLine().getStatusCode();
                    uploadFailReason = "httpStatusCode:" + String.valueOf(statusCode);

                    // Status codes from 400 up count as failure; lower codes are accepted,
                    // provided the body is not empty.
                    if (statusCode >= 400) {
                        PushLog.inst().log(TAG + ".doSubmit post from data error" + statusCode);
                        ret = false;
                    } else {
                        HttpEntity entity = response.getEntity();
                        InputStream in = entity.getContent();
                        responseContent = HttpTask.readStreamToString(in);
                        PushLog.inst().log(TAG + ".doSubmit mResult content:" + responseContent);
                        in.close();

                        if(responseContent == null || responseContent.isEmpty()){
                            ret = false;
                            uploadFailReason = "reposeContent is null or empty";
                        }
                    }
                } else {
                    // Without a token no request is made; this attempt fails and the run loop
                    // waits and retries.
                    PushLog.inst().log(TAG + ".doSubmit yytoken is null");
                    uploadFailReason = "yyToken is null";

                    return false;
                }
            } catch (Exception e) {
                ret = false;
                uploadFailReason = e.toString();
                PushLog.inst().log(TAG + ".doSubmit post failed exception:" + e);
            } finally {
                if (mHttpClient != null) {
                    mHttpClient.getConnectionManager().shutdown();
                }
            }
            return ret;
        }
    }


}
