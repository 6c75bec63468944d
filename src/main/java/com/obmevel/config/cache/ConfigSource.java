/*
 * Contract for a config that owns a cache entry, strategy and key.
 */
package com.obmevel.config.cache;

public interface ConfigSource {

    void saveEntry(ConfigCache.CacheEntry entry);

    void attachCache(ConfigCache cache);

    CacheStrategy getStrategy();

    String getKey();
}
