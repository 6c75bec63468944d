// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.ymrmodel;

/** Extra data of one decoded frame: its position (ms). */
public class MediaSampleExtraInfo {
    public long pts;
}
