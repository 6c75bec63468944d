/*
 * Sends one HTTP POST with a form content type and no body to the task's url. It records the
 * outcome in the DetailedResult that getResult returns. A success code stores the body text as the
 * message, another status gives Fail_Server, and any exception gives Fail_Exception.
 */
package com.melvirex.duowan.mobile.httpservice;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A POST of an empty form to the task's url; the body comes back as the result's message.
 */
public class YyHttpTaskSubmitForm extends HttpTask {
    private final YyHttpRequestWrapper.DetailedResult result = new YyHttpRequestWrapper.DetailedResult();

    @Override
    protected void performTask() {
        HttpURLConnection conn = null;
        try {
            result.url = getUrl();
            conn = (HttpURLConnection) new URL(getUrl()).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            // setDoOutput must come before getOutputStream, which otherwise throws.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Opening and immediately closing the output stream sends a POST whose body is empty.
            conn.getOutputStream().close();
            result.statusCode = conn.getResponseCode();
            result.resultCode = result.statusCode;
            if (isSuccessCode(result.statusCode)) {
                result.message = readStreamToString(conn.getInputStream());
                result.result = HttpResultBase.Result.Success;
            } else {
                result.result = HttpResultBase.Result.Fail_Server;
            }
        } catch (Exception e) {
            result.result = HttpResultBase.Result.Fail_Exception;
            result.exception = e;
        } finally {
            // conn is null when the URL or openConnection threw, so only an opened connection is
            // disconnected.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public HttpResultBase getResult() {
        return result;
    }
}
