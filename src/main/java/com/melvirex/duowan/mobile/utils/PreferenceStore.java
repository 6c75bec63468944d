/*
 * Keeps string values in memory, keyed by the enum constant's name(), so same-named constants of
 * different enums share one entry.
 */
package com.melvirex.duowan.mobile.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Key/value store keyed by an enum entry's name.
 */
public class PreferenceStore {
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public void saveString(Enum<?> key, String value) {
        if (key == null) {
            return;
        }
        // ConcurrentHashMap rejects null values, so saving null removes the key and getString then
        // returns its default.
        if (value == null) {
            values.remove(key.name());
        } else {
            values.put(key.name(), value);
        }
    }

    public String getString(Enum<?> key, String defaultValue) {
        String v = key == null ? null : values.get(key.name());
        return v == null ? defaultValue : v;
    }
}
