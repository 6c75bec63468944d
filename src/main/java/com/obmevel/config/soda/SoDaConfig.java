/*
 * Gives read access to config values. init lazily creates a single instance keyed "yoyi", which
 * wraps a ConfigUpdateHandler whose provider holds the current map. getString and getLong read
 * that map and fall back to defaults. observe turns ConfigChangedEvent posts on RxBus into fresh
 * values for one key.
 */
package com.obmevel.config.soda;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.obmevel.basesdk.RxBus;
import com.obmevel.config.soda.event.ConfigChangedEvent;

import io.reactivex.Observable;

public class SoDaConfig {
    private Gson gson = new Gson();
    private static final ArrayMap<String, SoDaConfig> instances = new ArrayMap<>();

    private ConfigUpdateHandler handler;
    private String name;

    private SoDaConfig(String code) {
        handler = new ConfigUpdateHandler(code);
        name = code;
    }

    public static void init() {
        // Only the first call creates the instance. Later calls, including the ones made through
        // getInstance, do nothing.
        if (instances.isEmpty()) {
            instances.put("yoyi", new SoDaConfig("yoyi"));
        }
    }

    public static SoDaConfig getInstance() {
        init();
        return instances.get("yoyi");
    }

    public String getString(String key, String def) {
        String value = handler.getConfigs().get(key);
        return null == value ? def : value;
    }

    public long getLong(String key, long def) {
        try {
            // A missing key gives "", which Long.valueOf rejects, so missing or non-numeric values
            // both return def.
            String value = getString(key, "");
            return Long.valueOf(value);
        } catch (Throwable ignore) {
        }
        return def;
    }

    public Observable<String> observe(final String key) {
        return RxBus.getDefault().observe(ConfigChangedEvent.class)
                .filter(event -> matches(key, event))
                .map(event -> fetchValue(key, event));
    }

    private boolean matches(String key, ConfigChangedEvent event) throws Exception {
        return event.matches(name, key);
    }

    private String fetchValue(String key, ConfigChangedEvent event) throws Exception {
       // The value is read again from the current map, because the event carries only key names. A
       // key removed in that update yields "".
       return getString(key, "");
    }
}
