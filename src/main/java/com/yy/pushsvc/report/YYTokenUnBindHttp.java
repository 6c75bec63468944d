/*
 * Sends an account-unbind request to the push gateway over HTTP on a background thread and reports
 * the outcome to metrics and to TokenStore. unBindAccount checks the account, picks a test or
 * production URL and fills the shared JSON body, then calls asyncSubmitFrom to start a ReportTask.
 * The task deletes local bind info, posts the body up to four times with growing pauses, then
 * reports and dispatches the result. One singleton holds the URL, the JSON body and the is_runing
 * flag, so only one unbind can be in flight at a time.
 */
package com.yy.pushsvc.report;

import android.content.Context;
import android.os.Message;

import com.melvirex.duowan.mobile.httpservice.HttpClientFactory;
import com.melvirex.duowan.mobile.httpservice.HttpTask;
import com.yy.hiidostatis.inner.util.hdid.DeviceProxy;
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
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class YYTokenUnBindHttp {
    public static String tag = YYTokenUnBindHttp.class.getSimpleName();
    private static final YYTokenUnBindHttp instance = new YYTokenUnBindHttp();
    /**
     * Production endpoint; unBindAccount uses it unless a test IP or domain is configured.
     */
    private static String releaseUnBindUrl = "https://push-gateway.example/push/UnRegPushApp";
    /**
     * Format template where the test host fills %s; it always targets port 4080.
     */
    private static String testUnBindUrl = "https://%s:4080/push/UnRegPushApp";
    private String m_url;
    /**
     * Set after a task thread starts and cleared under mLock when the task finishes; while it is
     * set, unBindAccount answers ON_PENDING.
     */
    private Boolean is_runing = false;
    private final Object mLock = new Object();
    /**
     * Request body built by setReportValue; once a reply body arrives, run replaces it with the
     * parsed server reply.
     */
    private JSONObject m_jsonData =new JSONObject();
    private static int REPORT_SUCCESS = 0;
    private static int REPORT_FAILED = 1;
    private static int REPORT_TIMEOUT = 2;
    /**
     * Latest failure text, passed to the fail events: an HTTP status, an exception text, an
     * interrupt message, or the empty-body note.
     */
    private static volatile String uploadFailReason;

    /**
     * Returns the shared instance.
     */
    public static YYTokenUnBindHttp getinstance() {
        return instance;
    }

    /**
     * Private constructor.
     */
    private YYTokenUnBindHttp(){

    }

    /**
     * Runs once per unbind on its own thread; it keeps the reply body for that run and clears
     * is_runing when done.
     */
    private class ReportTask implements Runnable {

        public ReportTask(Context context) {
            mContext = context;
            // Resets the shared reason so a new run does not report text left over from an earlier
            // one.
            uploadFailReason = "uploadInitState";
        }

        @Override
        public void run() {
            // 无论 unbind 成功与否，都删除本地保存的 bindInfo
            TokenStore.getInstance().removeBindInfo();

            // report event happen.
            PushReporter.getInstance().newReportReturnCodeToMetrics("AppUnBindByHttpState",
                    "appUnBindReqByHttpCnt");
            // The Message only carries the outcome code in what and the reply body in obj.
            Message msg = new Message();
            msg.what = REPORT_TIMEOUT;
            //重试
            int retry = 5;

            // start to post data
            while ((--retry) > 0) {
                if (doSubmit()) {
                    msg.what = REPORT_SUCCESS;
                    msg.obj = reposeContent;
                    break;
                } else {
                    try {
                        msg.what = REPORT_FAILED;
                        // The pause grows with each failure: 5500, 6000, 6500 then 7000 ms. It
                        // also happens after the last failed attempt.
                        Thread.sleep(5000 + (5 - retry) * 500);
                    } catch (InterruptedException e) {
                        // An interrupt stops the retries with what still REPORT_FAILED and the
                        // interrupt message as the reason.
                        uploadFailReason = e.getMessage();
                        PushLog.inst().log(tag + ".run sleep exception " + e.getMessage());
                        break;
                    }
                    continue;
                }
            }
            try{
                // If no attempt got a body, reposeContent is null or empty; the request values are
                // then kept for the reports and dispatch below.
                boolean hasReply = reposeContent != null && !reposeContent.isEmpty();
                if (hasReply) {
                    // The reply must hold account, appID and resCode. A missing or non-numeric key
                    // throws into the catch below, which skips the report and dispatch but still
                    // reaches the is_runing reset.
                    m_jsonData =new JSONObject(reposeContent);
                }
                if (msg.what == REPORT_SUCCESS) {
                    // report event happen.
                    PushReporter.getInstance().newReportSucEvtToHiido(m_jsonData.getLong("account"),
                            "AppUnBindResByHttpEventId", TokenStore.getInstance().getTokenID());
                    PushReporter.getInstance().newReportReturnCodeToMetrics("AppUnBindByHttpState",
                            "appUnBindResByHttpSucCnt");

                    TokenStore.getInstance().dispatchUnBindRes(mContext, m_jsonData.getInt("appID"),
                            m_jsonData.getString("account"), m_jsonData.getInt("resCode"));

                } else if (msg.what == REPORT_FAILED) {
                    // report event happen.
                    PushReporter.getInstance().newReportFailEvtToHiido(m_jsonData.getLong("account"),
                            "AppUnBindResByHttpEventId", "401", uploadFailReason, TokenStore.getInstance().getTokenID());
                    PushReporter.getInstance().newReportReturnCodeToMetrics("AppUnBindByHttpState",
                            "appUnBindsResByHttpFailCnt");

                    // resCode comes from the reply only when one was parsed; otherwise -1 is
                    // dispatched.
                    TokenStore.getInstance().dispatchUnBindRes(mContext, m_jsonData.getInt("appID"),
                            m_jsonData.getString("account"), hasReply ? m_jsonData.getInt("resCode") : -1);

                } else {
                    // report event happen.
                    PushReporter.getInstance().newReportFailEvtToHiido(m_jsonData.getLong("account"),
                            "AppUnBindResByHttpEventId", "0", uploadFailReason, TokenStore.getInstance().getTokenID());
                    PushReporter.getInstance().newReportReturnCodeToMetrics("AppUnBindByHttpState",
                            "appUnBindResByHttpTimeoutCnt");

                    TokenStore.getInstance().dispatchUnBindRes(mContext, m_jsonData.getInt("appID"),
                            m_jsonData.getString("account"), -1);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            // The lock matches the one unBindAccount holds, so the flag is cleared only when no
            // unbind setup is in progress.
            synchronized (mLock) {
                is_runing = false;
            }
        }

        /**
         * Makes one POST attempt. It returns true only for a status below 400 with a non-empty
         * body, and it records uploadFailReason on every other exit.
         */
        private boolean doSubmit() {
            HttpClientFactory.YyHttpClient httpClient = null;
            try {
                HttpParams httpParameters = new BasicHttpParams();
                // Set the timeout in milliseconds until a connection is established.
                HttpConnectionParams.setConnectionTimeout(httpParameters,
                        HttpTask.CONNECT_TIMEOUT);
                // Set the default socket timeout (SO_TIMEOUT) in milliseconds
                // which is the timeout for waiting for data.
                int timeoutSocket = HttpTask.READ_TIMEOUT;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                // A new client is built for each attempt, and the finally block shuts it down.
                httpClient = HttpClientFactory.createClient(httpParameters);
                httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "Android ....");
                    PushLog.inst().log(tag + ".doSubmit start to upload");

                    // Post request form data to server.
                    HttpPost httpPost = new HttpPost(m_url);
                    httpPost.setHeader("User-Agent", "Apache-HttpClient/android");
                    httpPost.setHeader("Accept", "*/*");
                    httpPost.setHeader("Cache-Control", "no-cache");
                    httpPost.setHeader("Keep-alive", "115");
                    httpPost.addHeader("content-type", "application/x-www-form-urlencoded");

                    // The body is the JSON text of m_jsonData encoded as UTF-8.
                    httpPost.setEntity(new StringEntity(m_jsonData.toString(), HTTP.UTF_8));

                    HttpResponse res = httpClient.executeRequest(httpPost);

                    // Any status of 400 or higher counts as a failure before the body is read, so
                    // reposeContent keeps its earlier value.
                    if (res.getStatusLine().getStatusCode() >= 400) {
                        uploadFailReason = "httpStatusCode:" + String.valueOf(res.getStatusLine().getStatusCode());
                        PushLog.inst().log(tag + ".doSubmit postfrom data error " + res.getStatusLine().getStatusCode());
                        return false;
                    }
                    // The status is also recorded on the success path, so the reason shows the
                    // last status seen if the body later proves empty.
                    uploadFailReason = "httpStatusCode:" + String.valueOf(res.getStatusLine().getStatusCode());

                    HttpEntity entity = res.getEntity();
                    InputStream inputStream = entity.getContent();
                    String data = HttpTask.readStreamToString(inputStream);
                    reposeContent = data;
                    PushLog.inst().log(tag + ".doSubmit, mResult.content = " + reposeContent);

                    inputStream.close();
                    // An empty body counts as a failure even with a 2xx status, and it triggers
                    // another retry.
                    if (reposeContent == null || reposeContent.isEmpty()) {
                        uploadFailReason = "reposeContent is null or empty";
                        return false;
                    }
                    return true;
            } catch (Exception e) {
                e.printStackTrace();
                uploadFailReason = e.toString();
                PushLog.inst().log(tag + ".doSubmit, post failed " + e.toString());
            } finally {
                // This runs on every exit path, so each attempt releases its connection manager.
                if (httpClient != null) {
                    // Release the connection.
                    httpClient.getConnectionManager().shutdown();
                }
            }

            return false;
        }

        private Context mContext;
        private String reposeContent;
    }

    /**
     * put replaces a value already under the same key, so repeated unbinds overwrite earlier
     * fields. A JSONException is only logged, and that field stays unchanged.
     */
    public void setReportValue(String key, Object value) {
        try {
            this.m_jsonData.put(key, value);
        }catch (JSONException e) {
            PushLog.inst().log("set json data exception " + e.getMessage());
        }
    }

    /**
     * Asynchronous commit.
     */
    public void asyncSubmitFrom(Context context) {
        // The flag is set after the thread starts, so a later call sees true until the task clears
        // it at the end of run.
        if (!is_runing) {
            new Thread(new ReportTask(context)).start();
            is_runing = ! is_runing;
        }
    }

    public void setRequstUrl(String url) {
        m_url = url;
    }

    /**
     * Unbind account.
     */
    @SuppressWarnings("all")
    public YYPushKitErrorCodes unBindAccount(String account) {
        // 这里的 account 是唯一标识，不能为空或0
        if (account == null || account.length() == 0 || "0".equals(account)) {
            // Null, empty and the literal "0" are rejected before any shared state is touched.
            PushLog.inst().log(tag + ".unBindAccount, can't bind null account");
            return YYPushKitErrorCodes.PARAM_ERROR;
        }

        // Holding mLock across the check and the setup keeps a finishing task from clearing
        // is_runing partway through.
        synchronized (mLock) {
            if (is_runing) {
                return YYPushKitErrorCodes.ON_PENDING;
            }
        String test_ip = AppPushInfo.getPushTestEnvIp();
        // Test mode requires a non-null value that StringUtil accepts as an IP or a domain;
        // otherwise the production URL is kept.
        boolean bIsTest = test_ip != null && (StringUtil.isIp(test_ip) || StringUtil.isDomain(test_ip));
        String url = releaseUnBindUrl;

        if (bIsTest) {
            url = String.format(testUnBindUrl, test_ip);
            PushLog.inst().log(tag + ".unBindAccount, connect to Test Environment:" + test_ip);
        } else {
            PushLog.inst().log(tag + ".unBindAccount, connect to Production Environment");
        }

        Context app_context = YYPush.getInstace().getContext();
        // getinstance() returns this same singleton, so these setters fill the fields that
        // ReportTask reads.
        YYTokenUnBindHttp.getinstance().setRequstUrl(url);
        YYTokenUnBindHttp.getinstance().setReportValue("appID", AppPushInfo.getYYKey(app_context));
        YYTokenUnBindHttp.getinstance().setReportValue("account", account);
        YYTokenUnBindHttp.getinstance().setReportValue("ticket", AppPushInfo.getYYAuthTicket(app_context));
        YYTokenUnBindHttp.getinstance().setReportValue("term", "1");
        // multiBind and term are fixed values; only account, ticket, tokenID and deviceID vary
        // between calls.
        YYTokenUnBindHttp.getinstance().setReportValue("multiBind", false);
        YYTokenUnBindHttp.getinstance().setReportValue("tokenID", TokenStore.getInstance().getTokenID());
        YYTokenUnBindHttp.getinstance().setReportValue("deviceID", DeviceProxy.getHdid(app_context));

        // submit report
        YYTokenUnBindHttp.getinstance().asyncSubmitFrom(app_context);
        PushLog.inst().log(tag + ".unBindAccount, call asyncSubmitFrom, appid = " + AppPushInfo.getYYKey(app_context) + ", account = " + account);
        }
        // SUCCESS only means the request was started. The actual result reaches callers later
        // through TokenStore.dispatchUnBindRes.
        return YYPushKitErrorCodes.SUCCESS;
    }
}
