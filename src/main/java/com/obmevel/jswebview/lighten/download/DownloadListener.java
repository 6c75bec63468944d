/*
 * Lifecycle callbacks for one download, each keyed by its url.
 */
package com.obmevel.jswebview.lighten.download;

public interface DownloadListener {

    void onStart(String url);

    void onProgress(String url, int progress);

    void onError(String url, int errorCode, String errorMsg);

    void onFinish(String url);
}
