package com.yy.yyappupdate.callback.response;

/**
 * The result of a download: the apk it gave.
 */
public class DownloadResult extends ApkInfo {
    /**
     * path is update.apk's absolute path on success, null otherwise.
     */
    public DownloadResult(String apkUrl, String path) {
        super(apkUrl, path);
    }
}
