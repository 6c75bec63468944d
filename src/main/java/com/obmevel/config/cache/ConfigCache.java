/*
 * Key-value store contract for cached config entries, with the entry type nested inside. A
 * CacheEntry holds the configs and extend string maps plus the bss code and version. It serialises
 * all of them through the yyprotocol Pack and Unpack classes, so toBytes and fromBytes must mirror
 * each other field for field.
 */
package com.obmevel.config.cache;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;

public interface ConfigCache {

    void putEntry(String key, CacheEntry entry);

    CacheEntry getEntry(String key);

    void clear();

    class CacheEntry {

        /**
         * Written first by toBytes and overwritten by whatever fromBytes reads.
         */
        private int version = 51400;
        public Map<String, String> configs = new HashMap<>();
        public Map<String, String> extend = new HashMap<>();
        public long bssVersion;
        public String bssCode;

        private long ttl;
        private long expiredTime;

        /**
         * Expiry is fixed at the moment of the call: a ttl of 259200000 set at time T expires at T
         * + 259200000. An entry never given a ttl keeps expiredTime 0 and reports itself expired.
         */
        public void setTtl(long ttl) {
            this.ttl = ttl;
            this.expiredTime = this.ttl + System.currentTimeMillis();
        }

        public boolean isExpired() {
            return expiredTime < System.currentTimeMillis();
        }

        /**
         * Writes version, ttl, expiredTime, bssCode, bssVersion, configs, then extend; fromBytes
         * pops in this same order, so the two methods must change together.
         */
        public byte[] toBytes() {
            Pack pack = new Pack();
            pack.push(version);
            pack.push(ttl);
            pack.push(expiredTime);
            pack.push(bssCode);
            pack.push(bssVersion);

            MarshalContainer.marshalMapStringString(pack, configs);
            MarshalContainer.marshalMapStringString(pack, extend);

            return pack.toBytes();
        }

        /**
         * Fills this entry in place and returns it; the maps are unmarshalled into the existing
         * configs and extend instances.
         */
        public CacheEntry fromBytes(byte[] bytes) {
            Unpack unpack = new Unpack(bytes);
            this.version = unpack.popInt();
            this.ttl = unpack.popLong();
            this.expiredTime = unpack.popLong();
            this.bssCode = unpack.popString();
            this.bssVersion = unpack.popLong();

            UnmarshalContainer.unmarshalMapStringString(unpack, configs);
            UnmarshalContainer.unmarshalMapStringString(unpack, extend);

            return this;
        }

        @Override
        public String toString() {
            return "Entry{" +
                    "version=" + version +
                    ", ttl=" + ttl +
                    ", expiredTime=" + expiredTime +
                    ", bssCode='" + bssCode + '\'' +
                    ", bssVersion=" + bssVersion +
                    ", configs=" + configs +
                    ", extend=" + extend +
                    '}';
        }
    }
}
