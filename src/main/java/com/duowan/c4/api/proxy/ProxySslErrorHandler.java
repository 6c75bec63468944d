package com.duowan.c4.api.proxy;

import com.duowan.c4.EventHandler;

/**
 * A proxy of {@link android.webkit.SslErrorHandler}.
 */
public class ProxySslErrorHandler extends EventHandler {
    /** Loads the page despite the certificate error; the same as onStart(). */
    public void proceed() {
        onStart();
    }

    /** Does not load the page; the same as onStop(). */
    public void cancel() {
        onStop();
    }
}
