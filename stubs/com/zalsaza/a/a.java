// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.a;

/** Face-detect listener: a(count) with the detector's face state. */
public interface a {
    void a(int count);
}
