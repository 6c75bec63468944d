// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.videorecord;

/** Video clip configuration handed to the recorder. */
public class i {
    public int a;
    public int b;
    public int c;
    public String d;
}
