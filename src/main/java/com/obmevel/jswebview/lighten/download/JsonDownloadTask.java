/*
 * Download task that accepts only an exact application/json type and always bypasses the local
 * cache, fetching through a timestamped URL.
 */
package com.obmevel.jswebview.lighten.download;

import com.obmevel.jswebview.lighten.sdk.LightenWebUtils;

public class JsonDownloadTask extends HttpDownloadTask {

    public JsonDownloadTask(String url, String cacheDir, DownloadListener listener) {
        super(url, cacheDir, listener);
        setCacheMode(1);
    }

    @Override
    boolean isCacheableMimeType(String mimeType) {
        return !LightenWebUtils.isEmpty(mimeType) && "application/json".equals(mimeType);
    }
}
