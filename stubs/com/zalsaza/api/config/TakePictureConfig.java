// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.config;

import com.zalsaza.api.videorecord.h;

/** Picture settings: a = result listener, d = picture width, e = picture height. */
public class TakePictureConfig {
    public h a;
    public int d;
    public int e;
}
