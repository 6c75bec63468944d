package com.duowan.c4.api.proxy;

/**
 * Why the Chromium engine's renderer went away.
 */
public abstract class ProxyRenderProcessGoneDetail extends PermissionRequestHandler {
}
