// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatisContent {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void put(String key, String value) {
        content.put(key, value);
    }

    public String get(String key) {
        return content.get(key);
    }
}
