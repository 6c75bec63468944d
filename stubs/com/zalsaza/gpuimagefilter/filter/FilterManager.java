// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.gpuimagefilter.filter;

import com.zalsaza.gpuimagefilter.utils.FilterInfo;

import java.util.HashMap;
import java.util.Map;

/** Registry of filter types and their parameter classes (empty until something registers). */
public class FilterManager {
    private static final FilterManager INST = new FilterManager();
    private final Map<Integer, FilterInfo> infos = new HashMap<>();

    public static FilterManager getInst() {
        return INST;
    }

    public synchronized void register(int type, Class<?> paramClazz) {
        infos.put(type, new FilterInfo(type, paramClazz));
    }

    public synchronized FilterInfo getFilterInfo(int type) {
        return infos.get(type);
    }
}
