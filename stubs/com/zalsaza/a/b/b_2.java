// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.a.b;

/** One preview frame's data. */
public class b_2 {
    public int width;
    public int height;
    public long timestamp;
}
