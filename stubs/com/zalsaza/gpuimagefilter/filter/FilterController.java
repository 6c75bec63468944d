// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.gpuimagefilter.filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A filter group: filters are added by type and get an id (from 1 up), then take their settings as a
 * key/value map (1 = path, 2 = parameters, ...). The renderer is absent, so the group only keeps
 * what it is told, for whoever renders (or checks) it.
 */
public class FilterController {
    private int nextId = 1;
    private final Map<Integer, Integer> types = new LinkedHashMap<>();
    private final Map<Integer, Map<Integer, Object>> configs = new LinkedHashMap<>();

    public synchronized int addFilter(int type, String config) {
        int id = nextId++;
        types.put(id, type);
        configs.put(id, new LinkedHashMap<>());
        return id;
    }

    public synchronized boolean updateFilterConfig(int id, Map<Integer, Object> config) {
        Map<Integer, Object> current = configs.get(id);
        if (current == null) {
            return false;
        }
        if (config != null) {
            current.putAll(config);
        }
        return true;
    }

    public synchronized boolean removeFilter(int id) {
        types.remove(id);
        return configs.remove(id) != null;
    }

    public synchronized void removeAllFilters() {
        types.clear();
        configs.clear();
    }

    /** The filters in the group, in the order they were added. */
    public synchronized List<Integer> getFilterIds() {
        return Collections.unmodifiableList(new ArrayList<>(configs.keySet()));
    }

    public synchronized Map<Integer, Object> getFilterConfig(int id) {
        Map<Integer, Object> c = configs.get(id);
        return c == null ? null : Collections.unmodifiableMap(new LinkedHashMap<>(c));
    }

    public synchronized int getFilterType(int id) {
        Integer t = types.get(id);
        return t == null ? -1 : t;
    }
}
