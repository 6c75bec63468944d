// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.a;

/** Progress of a media task: onProgress(fraction), onError(code, message) on failure, onEnd() when done. */
public interface e {
    void onProgress(float progress);

    void onError(int code, String message);

    void onEnd();
}
