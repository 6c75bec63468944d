/*
 * Callbacks that the video preview fragment sends as playback is prepared, starts, progresses,
 * renders and pauses.
 */
package com.obmevel.camera.main.camera.edit;

public interface PreviewListener {
    void onPrepared();

    void onPlay();

    void onProgress(long currentPos, long total);

    void onRenderStart();

    void onPause();
}
