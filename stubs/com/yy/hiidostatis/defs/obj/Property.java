// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.defs.obj;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Property implements Serializable {
    private final Map<String, PropertyPair> params = new LinkedHashMap<>();

    public void putString(String key, String value) {
        params.put(key, new PropertyPair(key, value));
    }

    public void putDouble(String key, double value) {
        params.put(key, new PropertyPair(key, value));
    }

    public boolean containsKey(String key) {
        return params.containsKey(key);
    }

    public boolean removeProperty(String key) {
        return params.remove(key) != null;
    }

    /** The pairs joined with ";". */
    public String getConnectedPropertys() {
        StringBuilder sb = new StringBuilder();
        for (PropertyPair p : params.values()) {
            if (sb.length() > 0) sb.append(';');
            sb.append(p.getConnectedPair());
        }
        return sb.toString();
    }

    public void clear() {
        params.clear();
    }

    public int size() {
        return params.size();
    }
}
