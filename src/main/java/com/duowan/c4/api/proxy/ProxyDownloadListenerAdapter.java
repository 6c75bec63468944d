package com.duowan.c4.api.proxy;

/**
 * A download listener that ignores downloads; subclasses take the ones they want.
 */
public class ProxyDownloadListenerAdapter extends ProxyDownloadListener {
    /**
     * Every download is ignored.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
    }
}
