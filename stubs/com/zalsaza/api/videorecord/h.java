// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.videorecord;

/** Take-picture listener: a(status, path) on success, a(frame) per preview frame, b(status, info) on failure. */
public interface h {
    void a(int status, String info);

    void a(com.zalsaza.a.b.b_2 frameData);

    void b(int status, String info);
}
