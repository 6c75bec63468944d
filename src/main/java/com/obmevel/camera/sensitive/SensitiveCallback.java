/*
 * Outcome listener; the helper's consumers follow onHit, onMiss or onError with onFinish.
 */
package com.obmevel.camera.sensitive;

public interface SensitiveCallback {
    void onHit();

    void onError(Throwable e);

    void onMiss();

    void onFinish();
}
