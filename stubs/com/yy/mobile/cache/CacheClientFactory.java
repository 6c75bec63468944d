// Stand-in for the YY SDK's per-account cache clients: remembers which private (per-user) cache
// client is registered.
package com.yy.mobile.cache;

public final class CacheClientFactory {
    private static volatile String sPrivateId;

    private CacheClientFactory() {
    }

    public static void registerPrivate(String id) {
        sPrivateId = id;
    }

    public static void removePrivate() {
        sPrivateId = null;
    }

    public static String getPrivateId() {
        return sPrivateId;
    }
}
