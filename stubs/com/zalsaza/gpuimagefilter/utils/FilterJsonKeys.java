// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.gpuimagefilter.utils;

/** JSON keys of the filter parameters. */
public class FilterJsonKeys {
    public static final String BEAUTY_PARAM = "key_BeautyParam";
    public static final String COLORTABLE_PATH = "key_ColorTablePath";
}
