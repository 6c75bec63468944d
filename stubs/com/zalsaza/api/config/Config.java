// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.config;

/** One image of an image-to-video export and how long it shows (seconds). */
public class Config {
    public String path;
    public float duration;

    public Config(String path, float duration) {
        this.path = path;
        this.duration = duration;
    }
}
