/*
 * Adapts DownloadCallback to listener-named methods: the defaults forward start and completion,
 * while onProgress has no default and is left for implementers.
 */
package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.ApkInfo;
import com.yy.yyappupdate.callback.response.DownloadResult;

/**
 * The download events under their listener names: onStartEvent is onStart, onDownloadStatus is
 * onComplete.
 */
public interface DownloadListener extends DownloadCallback {
    void onStartEvent(int statusCode, String apkUrl);

    void onDownloadStatus(boolean downloaded, int status, ApkInfo apkInfo);

    @Override
    default void onStart(int flag, String version) {
        onStartEvent(flag, version);
    }

    @Override
    default void onComplete(boolean completed, int cause, DownloadResult result) {
        // The DownloadResult is passed on unchanged as the ApkInfo argument.
        onDownloadStatus(completed, cause, result);
    }
}
