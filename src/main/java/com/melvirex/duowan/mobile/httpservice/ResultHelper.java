/*
 * Holds hooks that the download code calls as work progresses. reportProgress is called by the
 * content writers and on resumed responses, and checkResult is called for finished tasks.
 */
package com.melvirex.duowan.mobile.httpservice;

public class ResultHelper {

    public interface ResultCallback {

    }

    public static void reportProgress(HttpProgress progress) {
    }

    public static void checkResult(HttpResultBase result) {
        if (!result.getClass().equals(YyHttpRequestWrapper.StringResult.class)
        && !result.getClass().equals(YyHttpRequestWrapper.DetailedResult.class)
        && !result.getClass().equals(YyHttpRequestWrapper.RawResult.class)) {
            return;
        }
    }
}
