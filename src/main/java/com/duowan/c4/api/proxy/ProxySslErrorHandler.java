package com.duowan.c4.api.proxy;

import com.duowan.c4.EventHandler;

/**
 * A proxy of {@link android.webkit.SslErrorHandler}.
 */
public class ProxySslErrorHandler extends EventHandler {
}
