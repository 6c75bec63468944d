// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.gpuimagefilter.a;

import com.zalsaza.gpuimagefilter.filter.FilterController;

import java.util.Map;

/** The shrunk filter group: a(type, config) = addFilter, a(id, map) = updateFilterConfig (also updateFilterParams, updateFilterConf), a(id) = removeFilter. */
public class h extends FilterController {
    public int a(int type, String config) {
        return addFilter(type, config);
    }

    public boolean a(int id, Map<Integer, Object> config) {
        return updateFilterConfig(id, config);
    }

    public boolean a(int id) {
        return removeFilter(id);
    }

    /** Other names the photo editor calls updateFilterConfig by. */
    public boolean updateFilterParams(int id, Map<Integer, Object> config) {
        return updateFilterConfig(id, config);
    }

    public boolean updateFilterConf(int id, Map<Integer, Object> config) {
        return updateFilterConfig(id, config);
    }
}
