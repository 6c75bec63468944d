// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.d;

import android.content.Context;

import com.zalsaza.filter.VideoFilter;

/** A player's background music: b its file, e the video's rate, f its volume. */
public class z extends VideoFilter {
    public String b;
    public float e;
    public float f;
    public int startTime;
    public double length;

    public z(Context context) {
        super(context);
    }

    public void a(String path) {
        b = path;
    }

    public void a(String path, float videoRate, float volume) {
        b = path;
        e = videoRate;
        f = volume;
    }

    public void a(String path, float videoRate, float volume, int start, double length) {
        a(path, videoRate, volume);
        this.startTime = start;
        this.length = length;
    }
}
