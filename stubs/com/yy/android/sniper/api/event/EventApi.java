// Stand-in for the sniper event-binding library (com.yy.android.sniper): a registry of named
// plugin buses.
package com.yy.android.sniper.api.event;

import java.util.concurrent.ConcurrentHashMap;

public final class EventApi {
    private static final ConcurrentHashMap<String, Object> BUSES = new ConcurrentHashMap<>();

    private EventApi() {
    }

    public static Object getPluginBus(String busName) {
        return busName == null ? null : BUSES.get(busName);
    }

    public static void registerPluginBus(String busName, Object bus) {
        if (busName != null && bus != null) {
            BUSES.put(busName, bus);
        }
    }

    public static void unregisterPluginBus(String busName) {
        if (busName != null) {
            BUSES.remove(busName);
        }
    }
}
