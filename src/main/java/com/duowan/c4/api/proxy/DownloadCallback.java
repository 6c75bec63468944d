package com.duowan.c4.api.proxy;

import com.duowan.c4.DownloadListener;

/**
 * A proxy of {@link android.webkit.DownloadListener}.
 */
public abstract class DownloadCallback extends ProxyDownloadListener {
}
