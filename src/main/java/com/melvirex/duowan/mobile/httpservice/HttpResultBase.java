package com.melvirex.duowan.mobile.httpservice;

/**
 * Common part of every HTTP task result: the request it belongs to, the outcome, the HTTP status.
 */
public class HttpResultBase {
    public enum Result {
        Success,
        Fail_Unknown,
        Fail_Server,
        Fail_InvalidContent,
        Fail_Exception,
        Fail_Canceled
    }

    public String url;
    public Object tag;
    /**
     * Starts as Fail_Unknown, so a result whose task never sets an outcome reads as failed.
     */
    public Result result = Result.Fail_Unknown;
    public int resultCode;
    public int statusCode;
    public Exception exception;
}
