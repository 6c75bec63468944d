// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.a;

/** Progress of a media task: a(fraction), a(code, message) on failure, a() when done. */
public interface e {
    void a(float progress);

    void a(int code, String message);

    void a();
}
