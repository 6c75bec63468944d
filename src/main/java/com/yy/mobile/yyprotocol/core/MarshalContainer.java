package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/**
 * Writes collections and maps into a Pack: a Uint32 count first, then the elements (maps: key then
 * value) in iteration order. UnmarshalContainer reads them back.
 */
public class MarshalContainer {

    public static void marshalMapStringString(Pack pack, Map<String, String> map) {
        if (map == null) {
            pack.push(0);
            return;
        }
        pack.push(map.size());
        for (Map.Entry<String, String> e : map.entrySet()) {
            pack.push(e.getKey());
            pack.push(e.getValue());
        }
    }

    public static void marshalMapUint32String(Pack pack, Map<Uint32, String> map) {
        if (map == null) {
            pack.push(0);
            return;
        }
        pack.push(map.size());
        for (Map.Entry<Uint32, String> e : map.entrySet()) {
            pack.push(e.getKey());
            pack.push(e.getValue());
        }
    }

    public static void marshalMapUint32Uint32(Pack pack, Map<Uint32, Uint32> map) {
        if (map == null) {
            pack.push(0);
            return;
        }
        pack.push(map.size());
        for (Map.Entry<Uint32, Uint32> e : map.entrySet()) {
            pack.push(e.getKey());
            pack.push(e.getValue());
        }
    }

    public static void marshalMapUint64Uint32(Pack pack, Map<Uint64, Uint32> map) {
        if (map == null) {
            pack.push(0);
            return;
        }
        pack.push(map.size());
        for (Map.Entry<Uint64, Uint32> e : map.entrySet()) {
            pack.push(e.getKey());
            pack.push(e.getValue());
        }
    }

    public static void marshalMapUint32Marshallable(Pack pack, Map<Uint32, ? extends Marshallable> map) {
        if (map == null) {
            pack.push(0);
            return;
        }
        pack.push(map.size());
        for (Map.Entry<Uint32, ? extends Marshallable> e : map.entrySet()) {
            pack.push(e.getKey());
            e.getValue().marshall(pack);
        }
    }

    public static void marshalMapStringMarshallable(Pack pack, Map<String, ? extends Marshallable> map) {
        if (map == null) {
            pack.push(0);
            return;
        }
        pack.push(map.size());
        for (Map.Entry<String, ? extends Marshallable> e : map.entrySet()) {
            pack.push(e.getKey());
            e.getValue().marshall(pack);
        }
    }

    public static void marshalColUint32(Pack pack, Collection<Uint32> col) {
        if (col == null) {
            pack.push(0);
            return;
        }
        pack.push(col.size());
        for (Uint32 v : col) {
            pack.push(v);
        }
    }

    public static void marshalColUint64(Pack pack, Collection<Uint64> col) {
        if (col == null) {
            pack.push(0);
            return;
        }
        pack.push(col.size());
        for (Uint64 v : col) {
            pack.push(v);
        }
    }

    public static void marshalColString(Pack pack, Collection<String> col) {
        if (col == null) {
            pack.push(0);
            return;
        }
        pack.push(col.size());
        for (String v : col) {
            pack.push(v);
        }
    }

    public static void marshalColMarshallable(Pack pack, Collection<? extends Marshallable> col) {
        if (col == null) {
            pack.push(0);
            return;
        }
        pack.push(col.size());
        for (Marshallable v : col) {
            v.marshall(pack);
        }
    }

    public static void marshalColMapStringString(Pack pack, Collection<Map<String, String>> col) {
        if (col == null) {
            pack.push(0);
            return;
        }
        pack.push(col.size());
        for (Map<String, String> m : col) {
            marshalMapStringString(pack, m);
        }
    }

    public static void marshalColMapUint32String(Pack pack, Collection<Map<Uint32, String>> col) {
        if (col == null) {
            pack.push(0);
            return;
        }
        pack.push(col.size());
        for (Map<Uint32, String> m : col) {
            marshalMapUint32String(pack, m);
        }
    }
}
