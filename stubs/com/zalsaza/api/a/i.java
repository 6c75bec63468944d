// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.a;

/** A video file's facts: j width, k height, n rotation (degrees), e duration (seconds). */
public class i {
    public int j;
    public int k;
    public int n;
    public double e;
}
