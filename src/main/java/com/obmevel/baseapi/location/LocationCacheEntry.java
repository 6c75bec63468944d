/*
 * Pairs a cached location with a long timestamp that starts at zero.
 */
package com.obmevel.baseapi.location;

/**
 * 定位信息
 *
 */
public class LocationCacheEntry {
    public LocationCache locationCache;
    public long timestamp = 0;

}
