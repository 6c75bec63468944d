/*
 * Turns a server response into a cache entry. It copies the bssCode, version, config map and
 * extend map, stamps the strategy's TTL and lets the strategy adjust the entry. It then records
 * the entry on the config and writes it to the store under the config's key. Both fields must be
 * set before run; without a strategy nothing is saved.
 */
package com.obmevel.config;

import com.obmevel.config.cache.CacheStrategy;
import com.obmevel.config.cache.ConfigCache;

class CacheSaveTask implements Runnable {
    Config config;
    ConfigProtocol.MobConfigResponseMsg response;

    public void run() {
        CacheStrategy handler = config.getStrategy();
        if (handler == null) {
            return;
        }
        ConfigCache.CacheEntry entry = new ConfigCache.CacheEntry();
        entry.bssCode = response.bssCode;
        entry.bssVersion = response.bssVersion;
        entry.configs = response.configs;
        entry.extend = response.extendInfo;
        entry.setTtl(handler.getTtl());

        handler.onSave(config, entry);
        config.saveEntry(entry);
        config.getStore().putEntry(config.getKey(), entry);
    }
}
