/*
 * Cacheable objects supply getCacheKey, their key within their class's cache.
 */
package com.obmevel.basesdk.data;

/**
 * description:能被缓存对象实现这个接口 缓存对象
 */
public interface CacheEntity {
    String getCacheKey();
}
