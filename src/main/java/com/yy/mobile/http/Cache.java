package com.yy.mobile.http;

import java.util.Collections;
import java.util.Map;

/** A store of responses by key (the request's URL). */
public interface Cache {

    /**
     * The processor treats null as a miss and goes to the network.
     */
    Entry get(String key);

    void put(String key, Entry entry);

    /** Prepares the store (reads what is on disk); call before use, off the main thread when slow. */
    void initialize();

    /** Marks the entry stale, or removes it when fullExpire. */
    void invalidate(String key, boolean fullExpire);

    void remove(String key);

    void clear();

    /** Trims the store below its size limit. */
    void shrink();

    /** One stored response. */
    class Entry {
        public byte[] data;
        public String etag;
        /** The server's Date header, in ms. */
        public long serverDate;
        /** When the entry expires, in ms since the epoch. */
        public long ttl;
        /** When the entry should be refreshed, in ms since the epoch. */
        public long softTtl;
        /**
         * Starts empty rather than null, so readers of a fresh entry can iterate it.
         */
        public Map<String, String> responseHeaders = Collections.emptyMap();

        /**
         * ttl and softTtl are absolute wall-clock times, so a ttl of 0 is always expired.
         */
        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            // DiskCache.invalidate sets softTtl to 0 so that this turns true at once while ttl
            // still holds.
            return softTtl < System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return "Entry{etag=" + etag + ", serverDate=" + serverDate + ", ttl=" + ttl + ", softTtl=" + softTtl
                    + ", size=" + (data == null ? 0 : data.length) + "}";
        }
    }
}
