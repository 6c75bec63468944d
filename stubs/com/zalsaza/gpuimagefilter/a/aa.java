// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.gpuimagefilter.a;

/**
 * The recorder's live filter group. Besides the filters added by id it has three built-in slots:
 * beauty (b() on, c() off, d() is on, a(float) level), effect (e() on, f() off, g() is on,
 * a(path, extra) its file, b(int) its loop mode, a(boolean) playing) and sticker (a(path) add,
 * b(path) replace, h() remove, i() is present).
 */
public class aa extends h {
    private boolean beautyOn;
    private float beautyLevel;
    private boolean effectOn;
    private String effectPath;
    private Object effectExtra;
    private int effectMode;
    private boolean effectPlaying;
    private String stickerPath;

    public synchronized void a(float level) {
        beautyLevel = level;
    }

    public synchronized void b() {
        beautyOn = true;
    }

    public synchronized void c() {
        beautyOn = false;
    }

    public synchronized boolean d() {
        return beautyOn;
    }

    public synchronized void e() {
        effectOn = true;
    }

    public synchronized void f() {
        effectOn = false;
        effectPath = null;
        effectPlaying = false;
    }

    public synchronized boolean g() {
        return effectOn;
    }

    public synchronized void a(String path, Object extra) {
        effectPath = path;
        effectExtra = extra;
    }

    public synchronized void b(int mode) {
        effectMode = mode;
    }

    public synchronized void a(boolean playing) {
        effectPlaying = playing;
    }

    public synchronized void a(String path) {
        stickerPath = path;
    }

    public synchronized void b(String path) {
        stickerPath = path;
    }

    public synchronized void h() {
        stickerPath = null;
    }

    public synchronized boolean i() {
        return stickerPath != null;
    }

    public synchronized float getBeautyLevel() {
        return beautyLevel;
    }

    public synchronized String getEffectPath() {
        return effectPath;
    }

    public synchronized boolean isEffectPlaying() {
        return effectPlaying;
    }

    public synchronized String getStickerPath() {
        return stickerPath;
    }
}
