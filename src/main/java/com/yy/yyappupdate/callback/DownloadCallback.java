package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.DownloadResult;

/**
 * Download events: start (901 and the apk url), progress (total, done), completion (902 on
 * success).
 */
public interface DownloadCallback {
    void onStart(int flag, String version);

    /**
     * When the server sends no length, total equals done on every call.
     */
    void onProgress(long total, long done);

    void onComplete(boolean completed, int cause, DownloadResult result);
}
