// Stand-in for the HTTP DNS SDK's resolved-host cache: kept in memory for the current network,
// with no server behind it.
package com.yy.gslbsdk.cache;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataCache {
    private static final DataCache INSTANCE = new DataCache();
    private final Map<String, String[]> hosts = new ConcurrentHashMap<>();
    private volatile String network = "";

    public static DataCache getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String network) {
        this.network = network == null ? "" : network;
    }

    public void loadCache(Context context) {
    }

    public void put(String host, String[] ips) {
        if (host != null && ips != null) {
            hosts.put(host, ips.clone());
        }
    }

    /** The cached addresses of host, or null when it was not resolved yet. */
    public String[] get(String host) {
        String[] ips = host == null ? null : hosts.get(host);
        return ips == null ? null : ips.clone();
    }
}
