/*
 * Cache strategy whose load and save hooks do nothing and whose lifetime defaults to 259200000 ms,
 * that is 72 hours.
 */
package com.obmevel.config.cache;

import com.obmevel.config.Config;

public class DefaultCacheStrategy implements CacheStrategy {

    private long ttlMillis;

    public DefaultCacheStrategy() {
        this(259200000L);
    }

    public DefaultCacheStrategy(long ttlMillis) {
        this.ttlMillis = ttlMillis;
    }

    @Override
    public void onLoad(Config config, ConfigCache.CacheEntry entry) {

    }

    @Override
    public void onSave(Config config, ConfigCache.CacheEntry entry) {

    }

    @Override
    public long getTtl() {
        return ttlMillis;
    }

}
