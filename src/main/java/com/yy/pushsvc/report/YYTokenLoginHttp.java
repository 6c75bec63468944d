/*
 * Logs the device into the push service to obtain a token, running synchronously on the caller's
 * thread. registerYYPush picks the production or test URL, fills the singleton's JSON body with
 * app, device, token and build details, and then calls syncSubmitFrom. syncSubmitFrom retries
 * doSubmit up to four times with growing sleeps. On success the reply's tokenID is dispatched
 * through TokenStore and a tag left pending by YYSetTagHttp is posted again; each outcome is
 * counted in metrics and sent as an event. A 401 from the server removes the stored device info.
 */
package com.yy.pushsvc.report;

import android.content.Context;
import android.os.Build;
import android.os.Message;

import com.melvirex.duowan.mobile.httpservice.HttpClientFactory;
import com.melvirex.duowan.mobile.httpservice.HttpTask;
import com.yy.hiidostatis.inner.util.hdid.DeviceProxy;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class YYTokenLoginHttp {
    /**
     * Request body built by registerYYPush; keys persist on the singleton, so each registration
     * overwrites the same ones.
     */
    private JSONObject m_jsonData;
    private String m_url;
    /**
     * Body of the last successful response; set only by doSubmit when the status is below 400.
     */
    private String reposeContent;
    private static String TAG = "YYTokenLoginHttp";
    private static int REPORT_SUCCESS = 0;
    private static int REPORT_FAILED = 1;
    private static int REPORT_TIMEOUT = 2;
    /**
     * Set for the length of one syncSubmitFrom run, so a call arriving during a run returns at
     * once without posting.
     */
    private boolean is_runing = false;
    /**
     * Last failure reason, reset at the start of each run and written by doSubmit.
     */
    private static volatile String uploadFailReason;
    private static String releaseLoginUrl = "https://push-service.example/push/PushLogin";
    private static String testLoginUrl = "https://%s:4080/push/PushLogin";

    private static final YYTokenLoginHttp instance = new YYTokenLoginHttp();

    public static YYTokenLoginHttp getinstance() {
        return instance;
    }

    private YYTokenLoginHttp() {
        m_jsonData = new JSONObject();
    }

    public void setReportValue(String key, Object value) {
        try {
            m_jsonData.put(key, value);
        } catch (JSONException e) {
            PushLog.inst().log("set json data exception " + e.getMessage());
        }
    }

    /**
     * One POST attempt: true only when the status is below 400 and the body is non-empty;
     * otherwise uploadFailReason holds the status, the empty-body note or the exception text.
     */
    private boolean doSubmit() {
        HttpClientFactory.YyHttpClient client = null;
        try {
            BasicHttpParams mHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(mHttpParams, HttpTask.CONNECT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(mHttpParams, HttpTask.READ_TIMEOUT);
            client = HttpClientFactory.createClient(mHttpParams);
            client.getParams().setParameter("http.useragent", "Android ....");
            PushLog.inst().log(TAG + ".doSubmit start to upload");
            HttpPost httpPost = new HttpPost(m_url);
            httpPost.setHeader("User-Agent", "Apache-HttpClient/android");
            httpPost.setHeader("Accept", "*/*");
            httpPost.setHeader("Cache-Control", "no-cache");
            httpPost.setHeader("Keep-alive", "115");
            httpPost.addHeader("content-type", "application/x-www-form-urlencoded");

            httpPost.setEntity(new StringEntity(m_jsonData.toString(), "UTF-8"));
            HttpResponse httpResponse = client.executeRequest(httpPost);
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            uploadFailReason = "httpStatusCode:" + String.valueOf(httpStatusCode);

            if (httpStatusCode >= 400) {
                PushLog.inst().log(TAG + ".doSubmit postfrom data error " + httpStatusCode);
                // A 401 removes the stored device info from TokenStore before the attempt counts
                // as failed; the remaining attempts still run.
                if (httpStatusCode == 401) {
                    PushLog.inst().log(TAG + ".doSubmit post from data errorcode is 401, remove yyToken from db");
                    TokenStore.getInstance().removeDeviceinfo();
                }
                return false;
            }
            InputStream con = httpResponse.getEntity().getContent();
            reposeContent = HttpTask.readStreamToString(con);
            PushLog.inst().log(TAG + ".doSubmit, mResult.content = " + reposeContent);
            con.close();
            if (null == reposeContent || reposeContent.isEmpty()) {
                uploadFailReason = "reposeContent is null or empty";
                return false;
            }

            return true;

        } catch (Exception e) {
            uploadFailReason = e.toString();
            e.printStackTrace();
            PushLog.inst().log(TAG + ".doSubmit, post failed " + e.toString());
            return false;
        } finally {
            // A new client is made per attempt and shut down here on every path.
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Runs the login on the calling thread and returns only when it is done.
     */
    public void syncSubmitFrom(Context context) {
        // sync post action
        if (!is_runing) {
            is_runing = true;
            uploadFailReason = "uploadInitState";

            PushReporter.getInstance().newReportReturnCodeToMetrics("YYLoginstate", "YYLoginReqByHttpCnt");

            Message lMessage = new Message();
            lMessage.what = REPORT_TIMEOUT;
            int retry = 5;
            // Four attempts with retry at 4 down to 1; after each failure it sleeps 5000 + (5 -
            // retry) * 500 ms, that is 5500, 6000, 6500 and 7000, so a run with no success sleeps
            // 25 seconds in total.
            for (; --retry > 0; ) {
                if (doSubmit()) {
                    lMessage.what = REPORT_SUCCESS;
                    lMessage.obj = reposeContent;
                    break;
                }
                try {
                    // Set before sleeping, so an interrupted run still reports as failed.
                    lMessage.what = REPORT_FAILED;
                    int sleepcount = 5000 + (5 - retry) * 500;
                    Thread.sleep(sleepcount);
                } catch (InterruptedException e) {
                    PushLog.inst().log(TAG + ".run sleep exception " + e.getMessage());
                    break;
                }
            }
            try {
                     if (lMessage.what == REPORT_SUCCESS) {
                         // Parsed only here, so a run that got no body still reports its failure.
                         JSONObject obj = new JSONObject(reposeContent);
                         // A tag that an earlier YYSetTagHttp post failed to send is sent again
                         // once login succeeds, with its stored append value.
                         if (YYSetTagHttp.getInstance().getPostFailTag() != null) {
                             YYSetTagHttp.getInstance().setTag(YYSetTagHttp.getInstance().getPostFailTag(), YYSetTagHttp.getInstance().getAppendValue());
                         }
                         // The server's tokenID is handed to TokenStore under the yypush source; a
                         // reply without tokenID throws, and the success metrics below are
                         // skipped.
                         TokenStore.getInstance().dispatchToken(context, "yypush", obj.getString("tokenID"));
                         PushReporter.getInstance().newReportReturnCodeToMetrics("YYLoginstate", "YYLoginResByHttpSucCnt");
                         PushReporter.getInstance().newReportSucEvtToHiido(TokenStore.getInstance().getBindAccount() ,"YyTokenResEventId", TokenStore.getInstance().getTokenID());
                     }
                     else if(lMessage.what == REPORT_FAILED) {
                         PushReporter.getInstance().newReportReturnCodeToMetrics("YYLoginstate", "YYLoginResFailCnt");
                         // Failures are reported with the bound account and the last reason left
                         // by doSubmit.
                         PushReporter.getInstance().newReportFailEvtToHiido(TokenStore.getInstance().getBindAccount(), "YyTokenResEventId", "401", uploadFailReason, TokenStore.getInstance().getTokenID());
                     }
                     else {
                         PushReporter.getInstance().newReportReturnCodeToMetrics("YYLoginstate", "YYLoginResTimeOutCnt");
                         PushReporter.getInstance().newReportFailEvtToHiido(TokenStore.getInstance().getBindAccount(), "YyTokenResEventId", "0", uploadFailReason, TokenStore.getInstance().getTokenID());
                     }

            } catch (Exception e) {
                // Errors are only printed, so the run still reaches the reset below.
                e.printStackTrace();
            }
            // Cleared once this run has finished, so later logins are not skipped.
            is_runing = false;
        }
    }

    public void registerYYPush(Context ctx) {
        PushLog.inst().log(TAG + ".registerYYPush, begin to registerYYPush.");
        String testIp = AppPushInfo.getPushTestEnvIp();
        boolean isTestEnvPush = false;
        if (testIp != null && (StringUtil.isIp(testIp) || StringUtil.isDomain(testIp))) {
            isTestEnvPush = true;
        }
        String formUrl = releaseLoginUrl;
        if (isTestEnvPush) {
            formUrl = String.format(testLoginUrl, testIp);
            PushLog.inst().log(TAG + ".registerYYPush, login to Test Environment:" + testIp);
        } else {
            PushLog.inst().log(TAG + ".registerYYPush, login to Production Environment");
        }
        YYTokenLoginHttp.getinstance().setRequstUrl(formUrl);

        //输入yypush账号appid
        YYTokenLoginHttp.getinstance().setReportValue("appid", AppPushInfo.getYYKey(ctx));

        // sdkVer is put as the value getYYPushVersionNo returns, while the bind request converts
        // it to a string first.
        YYTokenLoginHttp.getinstance().setReportValue("sdkVer", AppPushInfo.getYYPushVersionNo(ctx));

        YYTokenLoginHttp.getinstance().setReportValue("verify", "");

        //hdid
        YYTokenLoginHttp.getinstance().setReportValue("hdid", DeviceProxy.getHdid(ctx));

        YYTokenLoginHttp.getinstance().setReportValue("macAddr", AppPushInfo.getMac(ctx));

        //cliType 0:Android
        YYTokenLoginHttp.getinstance().setReportValue("cliType", 0);

        YYTokenLoginHttp.getinstance().setReportValue("tokenID", TokenStore.getInstance().getTokenID());

        YYTokenLoginHttp.getinstance().setReportValue("deviceID", DeviceProxy.getHdid(ctx));
        YYTokenLoginHttp.getinstance().setReportValue("thirdtokenSys", TokenStore.getInstance().getSysToken(ctx));
        YYTokenLoginHttp.getinstance().setReportValue("thirdtokenNonSys", TokenStore.getInstance().getFcmToken(ctx));
        YYTokenLoginHttp.getinstance().setReportValue("thirdtokenMask", String.valueOf(TokenStore.getInstance().getTokenMask()));

        // Device details are sent as a nested object under deviceInfo; if a put fails, the object
        // goes out with the keys added so far.
        org.json.JSONObject deviceInfo = new org.json.JSONObject();
        try {
            deviceInfo.put("brand", Build.BRAND);
            deviceInfo.put("model", android.os.Build.MODEL);
            deviceInfo.put("android_sdk_ver", android.os.Build.VERSION.SDK);
            deviceInfo.put("sys_ver", android.os.Build.VERSION.RELEASE);
            deviceInfo.put("app_ver", AppPushInfo.getAppVersion());
        } catch (JSONException e) {
            PushLog.inst().log("set json data exception " + e.getMessage());
        }

        YYTokenLoginHttp.getinstance().setReportValue("deviceInfo", deviceInfo);

        PushLog.inst().log("YYPush.registerYYPush, call syncSubmitFrom, appid = " + AppPushInfo.getYYKey(ctx));

        // Runs on this thread, so registerYYPush returns only after the login and its retries
        // finish.
        YYTokenLoginHttp.getinstance().syncSubmitFrom(ctx);
    }

    public void setRequstUrl(final String url) {
        m_url = url;
    }
}
