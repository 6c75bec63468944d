// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.a;

import android.content.Context;

import com.zalsaza.api.videorecord.e;
import com.zalsaza.d.z;
import com.zalsaza.gpuimagefilter.a.c;
import com.zalsaza.ymrmodel.MediaSampleExtraInfo;

/**
 * Exports a video with its filters and music to an mp4: a(fps), b(rate), a() the filter group,
 * a(frameListener), a(progressListener), b() run, c() cancel, d() release. Without an encoder the
 * output is the source's bytes; the frame listener is asked once, at position 0.
 */
public class p {
    private final String input;
    private final String output;
    private final z music;
    private final c filters = new c();
    private int frameRate;
    private float rate;
    private e frameListener;
    private com.zalsaza.api.a.e listener;
    private boolean cancelled;

    public p(Context context, String input, String output, z music) {
        this.input = input;
        this.output = output;
        this.music = music;
    }

    public void a(int frameRate) {
        this.frameRate = frameRate;
    }

    public void b(float rate) {
        this.rate = rate;
    }

    public c a() {
        return filters;
    }

    public void a(e frameListener) {
        this.frameListener = frameListener;
    }

    public void a(com.zalsaza.api.a.e listener) {
        this.listener = listener;
    }

    public void b() {
        if (cancelled) {
            return;
        }
        if (frameListener != null) {
            MediaSampleExtraInfo info = new MediaSampleExtraInfo();
            frameListener.onRequireMediaInfo(info, 0L);
            frameListener.a(info);
        }
        // A plain copy here: frame rate, rate, filters and music are ignored, unlike the real
        // exporter, which encodes them into the mp4.
        MediaTask.finish(listener, MediaTask.copy(input, output));
    }

    public void c() {
        cancelled = true;
    }

    public void d() {
        listener = null;
        frameListener = null;
    }
}
