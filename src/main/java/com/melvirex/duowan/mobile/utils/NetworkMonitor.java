package com.melvirex.duowan.mobile.utils;

/**
 * Network state notifications for the HTTP service.
 */
public final class NetworkMonitor {
    private NetworkMonitor() {
    }

    /**
     * Listener for network changes; each callback gets the network type as an int.
     */
    public interface NetworkListener {
        void onNetworkAvailable(int networkType);

        void onNetworkUnavailable(int networkType);

        void onNetworkChanged(int networkType);
    }
}
