package com.yy.mobile.http;

/** Answers from any stored entry, however old; the network is used only when nothing is stored. */
public class CacheForeverCacheController implements CacheController {
    @Override
    public Cache.Entry onIntercept(Request<?> request, Cache.Entry entry) {
        // Ignores ttl and softTtl; a null entry passes through and sends the request to the
        // network.
        return entry;
    }
}
