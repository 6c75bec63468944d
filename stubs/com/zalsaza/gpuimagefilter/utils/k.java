// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.gpuimagefilter.utils;

/** Filter constants: a = the id that means "no filter". */
public class k {
    public static final int a = -1;
}
