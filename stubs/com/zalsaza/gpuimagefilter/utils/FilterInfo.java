// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.gpuimagefilter.utils;

/** A filter type's registration: its parameter class. */
public class FilterInfo {
    public int mFilterType;
    public Class<?> mFilterParamClazz;

    public FilterInfo(int type, Class<?> paramClazz) {
        mFilterType = type;
        mFilterParamClazz = paramClazz;
    }
}
