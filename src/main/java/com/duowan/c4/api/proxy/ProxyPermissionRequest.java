package com.duowan.c4.api.proxy;

/**
 * A page's permission request on the Chromium engine: run() denies it (the app grants no device resource).
 */
public abstract class ProxyPermissionRequest extends PermissionRequestBase {
    public abstract void deny();

    @Override
    public void run() {
        // Every request is denied unless a subclass overrides this.
        deny();
    }
}
