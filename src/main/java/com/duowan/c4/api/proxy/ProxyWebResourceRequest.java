package com.duowan.c4.api.proxy;

/**
 * A resource request of a page on the Chromium engine.
 */
public abstract class ProxyWebResourceRequest extends WebResourceRequestInfo {
}
