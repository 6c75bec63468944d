package com.duowan.c4.api.proxy;

/**
 * A client-certificate request on the Chromium engine.
 */
public abstract class ProxyClientCertRequest extends ClientCertCallback {
}
