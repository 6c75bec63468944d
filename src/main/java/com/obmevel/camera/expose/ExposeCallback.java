/*
 * Receives progress values and status codes with extras from an expose operation.
 */
package com.obmevel.camera.expose;

import android.os.Bundle;

public interface ExposeCallback {
    void onProgress(int progress);
    void onStatus(int status, Bundle extras);
}
