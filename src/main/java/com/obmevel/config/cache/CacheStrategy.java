/*
 * Per-config hooks for cache loads and saves, plus the entry lifetime.
 */
package com.obmevel.config.cache;

import com.obmevel.config.Config;

public interface CacheStrategy {

    void onLoad(Config config, ConfigCache.CacheEntry entry);

    void onSave(Config config, ConfigCache.CacheEntry entry);

    long getTtl();

}
