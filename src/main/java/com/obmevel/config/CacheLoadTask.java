/*
 * Restores a config from its cache store when a strategy is present. It reads the entry under the
 * config's key and skips missing or expired entries. It then lets the strategy inspect the entry,
 * feeds the cached maps to onDataReceived and records the entry. The config field must be set
 * before run.
 */
package com.obmevel.config;

import com.obmevel.config.cache.CacheStrategy;
import com.obmevel.config.cache.ConfigCache;
import com.yy.mobile.util.log.MLog;

class CacheLoadTask implements Runnable {
    Config config;

    @Override
    public void run() {
        CacheStrategy handler = config.getStrategy();
        if (handler != null) {
            ConfigCache.CacheEntry entry = config.getStore().getEntry(config.getKey());
            if (entry == null || entry.isExpired()) {
                return;
            }
            handler.onLoad(config, entry);

            config.onDataReceived(entry.configs, entry.extend);
            config.saveEntry(entry);
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("ConfigProcessor", "Config init, get cache " + config);
            }
        }

    }
}
