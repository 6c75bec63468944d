// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.a;

/** Rotates a video: a(in, out), a(degrees), a(from, length), a(listener), a() run, c() cancel, b() release. */
public class l {
    private String input;
    private String output;
    private int rotation;
    private int from;
    private int length;
    private e listener;
    private boolean cancelled;

    public void a(String input, String output) {
        this.input = input;
        this.output = output;
    }

    public void a(int rotation) {
        this.rotation = rotation;
    }

    public void a(int from, int length) {
        this.from = from;
        this.length = length;
    }

    public void a(e listener) {
        this.listener = listener;
    }

    public void a() {
        if (cancelled) {
            return;
        }
        // A plain copy here: the rotation and range set above are ignored, unlike the real
        // rotator, which writes a rotated video.
        MediaTask.finish(listener, MediaTask.copy(input, output));
    }

    public void c() {
        cancelled = true;
    }

    public void b() {
        listener = null;
    }

    public int getRotation() {
        return rotation;
    }
}
