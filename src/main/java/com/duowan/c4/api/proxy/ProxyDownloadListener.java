package com.duowan.c4.api.proxy;

import com.duowan.c4.DownloadListener;

/**
 * A download listener the app hands to C4WebView: told when the page starts a download.
 */
public abstract class ProxyDownloadListener implements DownloadListener {
}
