/*
 * Runs one HTTP GET of the task's url and records the outcome in the DetailedResult that getResult
 * returns. performTask fills in the url and the status, and on a success code the body text. A
 * non-success status is recorded as Fail_Server and any thrown exception as Fail_Exception, with
 * the exception kept.
 */
package com.melvirex.duowan.mobile.httpservice;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A GET of the task's url; the body comes back as the result's message.
 */
public class YyHttpTaskQuery extends HttpTask {
    private final YyHttpRequestWrapper.DetailedResult result = new YyHttpRequestWrapper.DetailedResult();

    @Override
    protected void performTask() {
        HttpURLConnection conn = null;
        try {
            result.url = getUrl();
            conn = (HttpURLConnection) new URL(getUrl()).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("GET");

            result.statusCode = conn.getResponseCode();
            // resultCode mirrors the HTTP status, so a 404 answer reads as 404 in both fields.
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
            // conn stays null when building the URL or opening the connection threw, so disconnect
            // runs only on an opened connection.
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
