/*
 * Sends a push tag-deletion request to the push server by HTTP POST and hands the outcome back
 * through TokenStore.dispatchDelTagRes. delTag checks the tag array, picks the production or test
 * URL, fills the shared JSON payload and starts one background thread. mLock and is_runing allow
 * only one request in flight, and the thread clears the flag when it ends. The thread retries the
 * POST, reports the result to Hiido events and metrics through PushReporter, then dispatches the
 * response code. The failure reason lives in a static field that each attempt overwrites, so the
 * last reason recorded is the one reported.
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

public class YYDelTagHttp {

    private static YYDelTagHttp instance = new YYDelTagHttp();

    public static YYDelTagHttp getInstance() {
        return instance;
    }

    private final static String TAG = "YYDelTagHttp";
    /**
     * Static and volatile because the worker thread writes it. Each new reportTask resets it, and
     * each failing step in doSubmit replaces it.
     */
    private static volatile String uploadFailReason;
    private final static int REPORT_FAILED = 1;
    private final static int REPORT_SUCCESS = 0;
    /**
     * Starting result code. Each pass of the retry loop replaces it with SUCCESS or FAILED.
     */
    private final static int REPORT_TIMEOUT = 2;
    private static String releaseDelTagUrl = "https://push-api.example/push/DelTag";
    private static String testDelTagUrl = "https://%s:4080/push/DelTag";
    /**
     * Set by delTag before the thread starts and read by doSubmit for every attempt.
     */
    private static String m_url;
    /**
     * True while a request thread is running. It is read and written only under mLock.
     */
    private Boolean is_runing = false;
    private final Object mLock = new Object();
    /**
     * Request payload built by delTag and read by doSubmit. run replaces it with the parsed reply
     * when a response body is received.
     */
    private JSONObject m_jsonData = new JSONObject();

    private YYDelTagHttp() {
    }

    public YYPushKitErrorCodes delTag(JSONArray jsonArray) {
        // Null or empty tag lists are rejected before the lock is taken.
        if (jsonArray == null || jsonArray.length() == 0) {
            PushLog.inst().log(TAG + ".delTag, param error!");
            return YYPushKitErrorCodes.PARAM_ERROR;
        }
        synchronized (mLock) {
            // Holding mLock across this check and the thread start in asynSubmit stops two callers
            // from both starting a request; the second caller gets ON_PENDING.
            if (is_runing) {
                return YYPushKitErrorCodes.ON_PENDING;
            }
        final Context mContext = YYPush.getInstace().getContext();
        boolean useTestEnv;
        String testUrl = AppPushInfo.getPushTestEnvIp();
        // The test environment is used only when the configured value is an IP or a domain;
        // otherwise, including null, the production URL is used.
        if (testUrl != null && (StringUtil.isIp(testUrl) || StringUtil.isDomain(testUrl))) {
            useTestEnv = true;
        } else {
            useTestEnv = false;
        }
        String requestUrl = releaseDelTagUrl;
        if (useTestEnv) {
            // The test host fills the %s slot, keeping port 4080 and the /push/DelTag path.
            requestUrl = String.format(testDelTagUrl, testUrl);
            PushLog.inst().log(TAG + ".delTag connect to Test Environment:" + testUrl);
        } else {
            PushLog.inst().log(TAG + ".delTag connect to Production Environment");
        }
        setRequestUrl(requestUrl);

        try {
            // The token may still be empty here; doSubmit fills it in later if the store has one
            // by then.
            m_jsonData.put("tokenID", TokenStore.getInstance().getTokenID());
            m_jsonData.put("appID", AppPushInfo.getYYKey(mContext));
            m_jsonData.put("tag", jsonArray);
            m_jsonData.put("term", 1);
            m_jsonData.put("ticket", AppPushInfo.getYYAuthTicket(mContext));
            // Called while still holding mLock. Java monitors are reentrant, so asynSubmit can
            // take the same lock.
            asynSubmit(mContext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        }
        return YYPushKitErrorCodes.SUCCESS;
    }

    private void setRequestUrl(String url) {
        m_url = url;
    }

    /**
     * Starts the worker thread and sets is_runing to true. The inner check makes a call while a
     * thread is running do nothing.
     */
    private void asynSubmit(final Context mContext) {
        synchronized (mLock) {
            if (!is_runing) {
                Thread t = new Thread(new reportTask(mContext));
                t.start();
                is_runing = !is_runing;
            }
        }
    }

    private class reportTask implements Runnable {

        private String responseContent;
        private Context mContext;

        private reportTask(Context context) {
            mContext = context;
            // Resetting the shared reason here means a run that never records a failure reports
            // this initial value.
            uploadFailReason = "uploadInitState";
        }

        @Override
        public void run() {

            // Counts each request in metrics before the first POST attempt.
            PushReporter.getInstance().newReportReturnCodeToMetrics("DelTagByHttpState", "delTagReqByHttpCnt");

            Message mResult = new Message();
            mResult.what = REPORT_TIMEOUT;
            // up to four attempts, waiting a little longer after each failure
            int retryCnt = 5;
            while (--retryCnt > 0) {
                boolean ret = doSubmit();
                if (ret) {
                    mResult.what = REPORT_SUCCESS;
                    mResult.obj = responseContent;
                    break;
                } else {
                    try {
                        mResult.what = REPORT_FAILED;
                        // The sleep grows by 500 ms per failed attempt. retryCnt 4, 3, 2, 1 gives
                        // sleeps of 5500, 6000, 6500 and 7000 ms. A run that fails every attempt
                        // also sleeps after the last one, about 25 seconds in total.
                        int delay = (5 - retryCnt) * 500;
                        Thread.sleep(5000 + delay);
                    } catch (InterruptedException e) {
                        uploadFailReason = e.getMessage();
                        PushLog.inst().log(TAG + ".run sleep exception " + e.getMessage());
                        // An interrupt ends the retries with the result still FAILED and the
                        // interrupt message as the reason.
                        break;
                    }
                }
            }
            try {
                // With no response body there is no reply JSON, so appID is read from the request
                // payload and the dispatched code is 401 for a failure.
                if (responseContent == null || responseContent.isEmpty()) {
                    if (mResult.what == REPORT_FAILED) {
                        PushReporter.getInstance().newReportFailEvtToHiido(0, "DelTagResEventId", "401", uploadFailReason, TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("DelTagByHttpState", "delTagResByHttpFailCnt");
                        TokenStore.getInstance().dispatchDelTagRes(mContext, m_jsonData.getInt("appID"), 401);
                    } else {
                        PushReporter.getInstance().newReportFailEvtToHiido(0, "DelTagResEventId", "0", uploadFailReason, TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("SetTagByHttpState", "delTagResByHttpTimeoutCnt");
                        TokenStore.getInstance().dispatchDelTagRes(mContext, m_jsonData.getInt("appID"), 0);
                    }
                } else {
                    // From here on, appID and resCode are read from the server's reply, not the
                    // request. Unparsable text or a missing key throws, is caught below, and
                    // nothing is dispatched.
                    m_jsonData = new JSONObject(responseContent);
                    if (mResult.what == REPORT_SUCCESS) {
                        PushReporter.getInstance().newReportSucEvtToHiido(0, "DelTagResEventId", TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("DelTagByHttpState", "delTagResByHttpSucCnt");
                        TokenStore.getInstance().dispatchDelTagRes(mContext, m_jsonData.getInt("appID"), m_jsonData.getInt("resCode"));
                    } else if (mResult.what == REPORT_FAILED) {
                        PushReporter.getInstance().newReportFailEvtToHiido(0, "DelTagResEventId", "401", uploadFailReason, TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("DelTagByHttpState", "delTagResByHttpFailCnt");
                        TokenStore.getInstance().dispatchDelTagRes(mContext, m_jsonData.getInt("appID"), m_jsonData.getInt("resCode"));
                    } else {
                        PushReporter.getInstance().newReportFailEvtToHiido(0, "DelTagResEventId", "0", uploadFailReason, TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("DelTagByHttpState", "delTagResByHttpTimeoutCnt");
                        TokenStore.getInstance().dispatchDelTagRes(mContext, m_jsonData.getInt("appID"), m_jsonData.getInt("resCode"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cleared under the lock only after dispatch, so a new delTag call is accepted once
            // this result has been delivered.
            synchronized (mLock) {
                is_runing = false;
            }
        }


        /**
         * Makes one POST attempt with a fresh client. It returns true only for a status below 400
         * with a non-empty body, and every false return first sets uploadFailReason.
         */
        private boolean doSubmit() {
            HttpClientFactory.YyHttpClient httpClient = null;
            BasicHttpParams httpParam = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParam, HttpTask.CONNECT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParam, HttpTask.READ_TIMEOUT);
            httpClient = HttpClientFactory.createClient(httpParam);
            httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "Android....");
            try {
                String tokenID = TokenStore.getInstance().getTokenID();
                // Without a token from the store, the attempt fails before any network call and
                // the retry loop waits before trying again.
                if (tokenID == null || tokenID.equals("")) {
                    uploadFailReason = "yyToken is null";
                    PushLog.inst().log(TAG + ".doSubmit yytoken is null");
                    return false;
                }
                String curTokenID = m_jsonData.optString("tokenID");
                // Fills the token into the payload if it was missing when delTag built it.
                if (curTokenID == null || curTokenID.equals("")) {
                    m_jsonData.put("tokenID", TokenStore.getInstance().getTokenID());
                }

                PushLog.inst().log(TAG + ".doSubmit yytoken is not null");
                PushLog.inst().log(TAG + ".doSubmit start to upload");

                HttpPost httpPost = new HttpPost(m_url);
                httpPost.setHeader("User-Agent", "Apache-HttpClient/android");
                httpPost.setHeader("Accept", "*/*");
                httpPost.setHeader("Cache-Control", "no-cache");
                httpPost.setHeader("keep-alive", "115");
                httpPost.setHeader("content-type", "application/x-www-form-urlencoded");

                // The body is the payload's JSON text encoded as UTF-8.
                httpPost.setEntity(new StringEntity(m_jsonData.toString(), HTTP.UTF_8));
                HttpResponse response = httpClient.executeRequest(httpPost);
                int statusCode = response
                        .getStatusLine().getStatusCode();
                // Set for every response, so a status of 400 or higher is reported with its code.
                uploadFailReason = "httpStatusCode:" + String.valueOf(statusCode);
                if (statusCode >= 400) {
                    PushLog.inst().log(TAG + ".doSubmit post from data error" + statusCode);
                    return false;
                }
                InputStream inputStream = response.getEntity().getContent();
                // Stored on the task so run can parse it after the retry loop.
                responseContent = HttpTask.readStreamToString(inputStream);
                PushLog.inst().log(TAG + ".doSubmit mResult content:" + responseContent);
                inputStream.close();

                if (responseContent == null || responseContent.isEmpty()) {
                    uploadFailReason = "reposeContent is null or empty";
                    return false;
                }

            } catch (Exception e) {
                uploadFailReason = e.toString();
                PushLog.inst().log(TAG + ".doSubmit post failed exception:" + e);
                return false;
            } finally {
                if (httpClient != null) {
                    // Each attempt shuts down its own client's connection manager, whatever the
                    // outcome.
                    httpClient.getConnectionManager().shutdown();
                }
            }
            return true;
        }
    }
}
