package com.yy.mobile.http;

/**
 * Decides which cache entry a request may use: given the stored entry (or null), returns the entry
 * to answer from, or null to go to the network.
 */
public interface CacheController {
    /**
     * Called on a worker thread before any network call; entry may be null.
     */
    Cache.Entry onIntercept(Request<?> request, Cache.Entry entry);
}
