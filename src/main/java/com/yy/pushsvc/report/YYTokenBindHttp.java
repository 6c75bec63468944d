/*
 * Binds an account to this device's push tokens by posting a JSON body to a registration endpoint,
 * with at most one upload running at a time. bindAccount holds mLock while it picks the production
 * or test URL and fills the singleton's request JSON with app, account, ticket and token fields.
 * It also marks vendor tokens as being reported and hands a PushDBHelper.PushAccountInfo to
 * asyncSubmitFrom. That starts a ReportTask thread, which saves the bind info and tries the POST
 * up to four times. The task then reports the outcome, dispatches the bind result through
 * TokenStore and clears is_runing so the next bind can start.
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
import com.yy.pushsvc.simplify.PushDBHelper;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;
import com.yy.pushsvc.util.SystemUtil;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class YYTokenBindHttp {
    public static String tag = "YYTokenBindHttp";
    private static String releaseBindUrl = "https://push-service.example/push/RegPushApp";
    private static String testBindUrl = "https://%s:4080/push/RegPushApp";
    /**
     * Request body shared by every bind; setReportValue overwrites a key already present, and
     * after a run that got a reply this field holds the parsed reply, so later keys are put into
     * that object.
     */
    private JSONObject m_jsonData;
    /**
     * Outcome codes carried in Message.what during a run; it starts at REPORT_TIMEOUT and each
     * attempt moves it to REPORT_SUCCESS or REPORT_FAILED.
     */
    private static int REPORT_SUCCESS = 0;
    private static int REPORT_FAILED = 1;
    private static int REPORT_TIMEOUT = 2;
    /**
     * Last failure reason, written by doSubmit and the retry loop on the task thread and read when
     * the failure event is reported; ReportTask's constructor resets it to uploadInitState.
     */
    private static volatile String uploadFailReason;

    private String m_url;
    /**
     * True from the moment a ReportTask is started until its run finishes; read and written only
     * inside mLock, so bindAccount returns ON_PENDING instead of overlapping a running bind.
     */
    private Boolean is_runing = false;
    private final Object mLock = new Object();
    /**
     * Account of a bind that ran while the needed token was still empty; written on the task
     * thread, volatile so other threads see the value.
     */
    public volatile String saveAccount = "";
    private static final YYTokenBindHttp instance = new YYTokenBindHttp();

    public static YYTokenBindHttp getinstance() {
        return instance;
    }

    private YYTokenBindHttp() {
        m_jsonData = new JSONObject();
    }

    /**
     * Puts one key into the shared request body; a JSONException, such as one for a null key, is
     * logged and the key is left out.
     */
    public void setReportValue(String key, Object value) {
        try {
            this.m_jsonData.put(key, value);
        } catch (JSONException e) {
            PushLog.inst().log("set json data exception " + e.getMessage());
        }
    }

    /**
     * Starts at most one report thread: if one is already running the call does nothing, otherwise
     * the flag flips to true, and only ReportTask.run sets it back.
     */
    public void asyncSubmitFrom(Context context, PushDBHelper.PushAccountInfo accountInfo) {
        synchronized (mLock) {
            if (!is_runing) {
                Thread thread = new Thread(new ReportTask(context, accountInfo));
                thread.start();
                is_runing = !is_runing;
            }
        }
    }

    /**
     * Returns ON_PENDING without touching the request body while a bind is in flight; otherwise it
     * builds the request and starts the thread while still holding mLock, so no second caller can
     * start between the check and the start. SUCCESS means the upload was started, not that the
     * server accepted it.
     */
    public YYPushKitErrorCodes bindAccount(String account) {

        //判断是否在将绑定信息上报给服务器
        synchronized (mLock) {
            if (is_runing) {
                return YYPushKitErrorCodes.ON_PENDING;
            }

        //当前使用的token值
        String token = TokenStore.getInstance().getSysToken(YYPush.getInstace().getContext());
        String fcmToken = TokenStore.getInstance().getFcmToken(YYPush.getInstace().getContext());
        PushDBHelper.PushAccountInfo accountInfo = new PushDBHelper.PushAccountInfo();

        String testIp = AppPushInfo.getPushTestEnvIp();
        boolean isTestEnvPush = false;
        // The test host is used only when it parses as an IP or a domain; any other value,
        // including null, falls back to the production URL.
        if (testIp != null && (StringUtil.isIp(testIp) || StringUtil.isDomain(testIp))) {
            isTestEnvPush = true;
        }
        String formUrl = releaseBindUrl;
        if (isTestEnvPush) {
            formUrl = String.format(testBindUrl, testIp);
            PushLog.inst().log("YYTokenBindHttp.bindAccount, connect to Test Environment:" + testIp);
        } else {
            PushLog.inst().log("YYTokenBindHttp.bindAccount, connect to Production Environment");
        }
        //上传绑定信息给开放平台
        Context context = YYPush.getInstace().getContext();
        // Values go into the singleton's shared body; keys persist between calls, so each bind
        // overwrites the same set.
        getinstance().setRequstUrl(formUrl);
        getinstance().setReportValue("appID", AppPushInfo.getYYKey(context));
        getinstance().setReportValue("account", account);
        getinstance().setReportValue("ticket", AppPushInfo.getYYAuthTicket(context));

        getinstance().setReportValue("sdkVer", String.valueOf(AppPushInfo.getYYPushVersionNo(context)));
        getinstance().setReportValue("appVer", AppPushInfo.getAppVersion());

        getinstance().setReportValue("term", "1");
        getinstance().setReportValue("multiBind", false);
        getinstance().setReportValue("tokenID", TokenStore.getInstance().getTokenID());
        getinstance().setReportValue("deviceID", DeviceProxy.getHdid(context));
        getinstance().setReportValue("thirdtokenSys", token);
        getinstance().setReportValue("thirdtokenNonSys", fcmToken);
        getinstance().setReportValue("thirdtokenMask", String.valueOf(TokenStore.getInstance().getTokenMask()));

        // Marks a vendor's system token as being reported only when that vendor's ROM is detected
        // and the system token is non-empty.
        if (SystemUtil.isMiUi() && (!token.equals(""))) {
            TokenStore.getInstance().mTokenState.put("Xiaomi", TokenStore.reportTokenState.reporting);
        }
        if (SystemUtil.isHuaWei() && (!token.equals(""))) {
            TokenStore.getInstance().mTokenState.put("HUAWEI", TokenStore.reportTokenState.reporting);
        }

        // The same values are kept as bytes in accountInfo so ReportTask can persist them with
        // saveBindInfo and check which token is missing.
        accountInfo.mAppID = AppPushInfo.getYYKey(context);
        accountInfo.mAppver = AppPushInfo.getAppVersion();
        accountInfo.mAccount = account;
        accountInfo.mTicket = AppPushInfo.getYYAuthTicket(context).getBytes();
        accountInfo.mMulti = false;
        accountInfo.mSysToken = token.getBytes();
        accountInfo.mThirdToken = fcmToken.getBytes();

        getinstance().asyncSubmitFrom(context, accountInfo);

        PushLog.inst().log("YYTokenBindHttp.bindAccount, call asyncSubmitFrom, appid = " + AppPushInfo.getYYKey(context) +  ", account = " + account);
        }
        return YYPushKitErrorCodes.SUCCESS;
    }

    public void setRequstUrl(final String url) {
        m_url = url;
    }

    /**
     * Runs one bind upload on its own thread, reading the outer request body and URL at send time.
     */
    private class ReportTask implements Runnable {
        private Context mContext;
        private PushDBHelper.PushAccountInfo mAccountInfo = new PushDBHelper.PushAccountInfo();
        private String reposeContent;

        public ReportTask(Context pc, PushDBHelper.PushAccountInfo info) {
            mContext = pc;
            mAccountInfo = info;
            // Reset per run so a failure report does not carry the reason from an earlier run.
            uploadFailReason = "uploadInitState";
        }

        @Override
        public void run() {

            // On MIUI or Huawei the system token is checked, on other devices the FCM token; when
            // the checked token is empty the account is kept in saveAccount, but the upload still
            // goes ahead.
            if ((SystemUtil.isMiUi() || SystemUtil.isHuaWei()) && (mAccountInfo.mSysToken == null ||
                    mAccountInfo.mSysToken.length == 0)) {
                PushLog.inst().log(tag + ".wait for system or third token return to rebind account = " + mAccountInfo.mAccount);
                saveAccount = mAccountInfo.mAccount;
            }

            if (!(SystemUtil.isMiUi() || SystemUtil.isHuaWei()) &&(mAccountInfo.mThirdToken == null ||
                    mAccountInfo.mThirdToken.length == 0)) {
                PushLog.inst().log(tag + ".wait for system or third token return to rebind account = " + mAccountInfo.mAccount);
                saveAccount = mAccountInfo.mAccount;
            }
            
            // Saved before any network call, so the bind info persists even if every attempt
            // fails.
            TokenStore.getInstance().saveBindInfo(mAccountInfo);

            PushReporter.getInstance().newReportReturnCodeToMetrics("AppBindByHttpState", "appBindReqByHttpCnt");

            Message lMessage = new Message();
            lMessage.what = REPORT_TIMEOUT;

            // The loop body runs with retry at 4, 3, 2 and 1, giving four attempts; each failed
            // attempt waits 5000 + (5 - retry) * 500 ms, that is 5500, 6000, 6500 and 7000 ms, and
            // the last wait follows the final attempt.
            int retry = 5;
            for (; --retry > 0; ) {
                if (doSubmit()) {
                    lMessage.what = REPORT_SUCCESS;
                    lMessage.obj = reposeContent;
                    break;
                }
                try {
                    lMessage.what = REPORT_FAILED;
                    int sleepcount = 5000 + (5 - retry) * 500;
                    Thread.sleep(sleepcount);
                } catch (InterruptedException e) {
                    uploadFailReason = e.getMessage();
                    PushLog.inst().log(tag + ".run sleep exception " + e.getMessage());
                    break;
                }
            }
            try {
                    // The parsed server reply replaces the request body. If no attempt returned a
                    // body, the request body is kept so the failure is still reported and dispatched.
                    boolean hasReply = reposeContent != null && !reposeContent.isEmpty();
                    if (hasReply) {
                        m_jsonData = new JSONObject(reposeContent);
                    }
                    // On success, account, appID and resCode are read from the server reply that
                    // replaced m_jsonData above; a reply missing one of these keys throws and is
                    // only printed below.
                    if (lMessage.what == REPORT_SUCCESS) {
                        PushReporter.getInstance().newReportSucEvtToHiido(m_jsonData.getLong("account"),"AppBindResByHttpEventId", TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("AppBindByHttpState", "appBindResByHttpSucCnt");
                        TokenStore.getInstance().dispatchBindRes(mContext, m_jsonData.getInt("appID"), m_jsonData.getString("account"),
                                m_jsonData.getInt("resCode"));
                    }
                    else if (lMessage.what == REPORT_FAILED) {
                        // With no reply these fields come from the request body, and the result
                        // code dispatched is -1.
                        PushReporter.getInstance().newReportFailEvtToHiido(m_jsonData.getLong("account"),"AppBindResByHttpEventId", "401", uploadFailReason, TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("AppBindByHttpState", "appBindsResByHttpFailCnt");
                        TokenStore.getInstance().dispatchBindRes(mContext, m_jsonData.getInt("appID"), m_jsonData.getString("account"),
                            hasReply ? m_jsonData.getInt("resCode") : -1);
                    }
                    else {
                        PushReporter.getInstance().newReportFailEvtToHiido(m_jsonData.getLong("account"), "AppBindResByHttpEventId","0", uploadFailReason, TokenStore.getInstance().getTokenID());
                        PushReporter.getInstance().newReportReturnCodeToMetrics("AppBindByHttpState", "appBindResByHttpTimeoutCnt");
                        TokenStore.getInstance().dispatchBindRes(mContext, m_jsonData.getInt("appID"), m_jsonData.getString("account"), -1);
                    }
            } catch (Exception e) {
                // JSON and reporting errors are caught here so the lock-guarded reset below is
                // still reached and later binds are not blocked.
                e.printStackTrace();
            }
            // Cleared under the same lock that bindAccount and asyncSubmitFrom check.
            synchronized (mLock) {
                is_runing = false;
            }
        }

        /**
         * Makes one POST of the current request body to m_url with a new client and returns true
         * only for a status below 400 with a non-empty body, which it leaves in reposeContent; any
         * exception becomes false with its text in uploadFailReason.
         */
        private boolean doSubmit() {
            HttpClientFactory.YyHttpClient client = null;
            try {
                BasicHttpParams mHttpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(mHttpParams, HttpTask.CONNECT_TIMEOUT);
                HttpConnectionParams.setSoTimeout(mHttpParams, HttpTask.READ_TIMEOUT);
                client = HttpClientFactory.createClient(mHttpParams);
                client.getParams().setParameter("http.useragent", "Android ....");
                PushLog.inst().log(tag + ".doSubmit start to upload");
                HttpPost httpPost = new HttpPost(m_url);
                httpPost.setHeader("User-Agent", "Apache-HttpClient/android");
                httpPost.setHeader("Accept", "*/*");
                httpPost.setHeader("Cache-Control", "no-cache");
                httpPost.setHeader("Keep-alive", "115");
                httpPost.addHeader("content-type", "application/x-www-form-urlencoded");

                httpPost.setEntity(new StringEntity(m_jsonData.toString(), "UTF-8"));
                HttpResponse httpResponse = client.executeRequest(httpPost);
                int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
                // Recorded before the status check so a 4xx or 5xx becomes the failure reason; an
                // empty body or exception overwrites it later.
                uploadFailReason = "httpStatusCode:" + String.valueOf(httpStatusCode);
                if (httpStatusCode >= 400) {
                    PushLog.inst().log(tag + ".doSubmit postfrom data error " + httpStatusCode);
                    return false;
                }
                InputStream con = httpResponse.getEntity().getContent();
                reposeContent = HttpTask.readStreamToString(con);
                PushLog.inst().log(tag + ".doSubmit, mResult.content = " + reposeContent);
                con.close();
                if (null == reposeContent || reposeContent.isEmpty()) {
                    uploadFailReason = "reposeContent is null or empty";
                    return false;
                }
                return true;
            } catch (Exception e) {
                uploadFailReason = e.toString();
                e.printStackTrace();
                PushLog.inst().log(tag + ".doSubmit, post failed " + e.toString());
                return false;
            } finally {
                if (client != null) {
                    // Each attempt builds its own client, so its connections are shut down here on
                    // every path.
                    client.getConnectionManager().shutdown();
                }
            }
        }
    }
}
