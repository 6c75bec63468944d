package com.duowan.c4.api.proxy;

/**
 * An HTTP authentication request on the Chromium engine: onReady() cancels it, as on the system web view.
 */
public abstract class ProxyHttpAuthHandler extends GeolocationPrompt {
    public abstract void cancel();

    @Override
    public void onReady() {
        // With no other answer the request is cancelled; a subclass that answers overrides this.
        cancel();
    }
}
