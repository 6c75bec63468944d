/*
 * Implements all four SensitiveCallback methods with empty bodies, so every notification is
 * ignored.
 */
package com.obmevel.camera.sensitive;

public class NoopCallback implements SensitiveCallback {
    @Override
    public void onHit() {}

    @Override
    public void onError(Throwable e) {}

    @Override
    public void onMiss() {}

    @Override
    public void onFinish() {}
}
