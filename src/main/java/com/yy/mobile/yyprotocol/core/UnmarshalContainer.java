/*
 * Decodes count-prefixed sequences from an Unpack cursor into collections and maps that the caller
 * supplies. Each public method first calls popCount to get a Uint32 element count, then pops that
 * many elements or key/value pairs in wire order, so the bytes must be read in exactly that
 * sequence. Values of Marshallable types are built by newValue, which creates an empty instance
 * reflectively and lets it read itself from the same cursor. The out argument is only added to and
 * never cleared, so its earlier contents remain and a repeated map key keeps the last value read.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads what MarshalContainer writes: a Uint32 count, then the elements, added to the collection or
 * map the caller passes. A count larger than the unread bytes could hold is rejected.
 */
public class UnmarshalContainer {

    /**
     * Reads the count as a long so a Uint32 above Integer.MAX_VALUE stays positive; for example,
     * 4294967295 against 12 unread bytes fails the check below instead of driving a huge loop.
     */
    private static int popCount(Unpack unpack) {
        long count = unpack.popUint32().longValue();
        // The bound treats every element as costing at least one byte, so a count equal to the
        // unread size still passes and only a larger one is refused.
        if (count > unpack.size()) {
            throw new UnpackException("count=" + count + ",but remaining=" + unpack.size());
        }
        return (int) count;
    }

    public static void unmarshalMapStringString(Unpack unpack, Map<String, String> out) {
        int n = popCount(unpack);
        for (int i = 0; i < n; i++) {
            // The key is popped before the value because each entry is laid out key first.
            String key = unpack.popString();
            out.put(key, unpack.popString());
        }
    }

    public static void unmarshalMapUint32String(Unpack unpack, Map<Uint32, String> out) {
        int n = popCount(unpack);
        for (int i = 0; i < n; i++) {
            Uint32 key = unpack.popUint32();
            out.put(key, unpack.popString());
        }
    }

    public static void unmarshalMapUint32Uint32(Unpack unpack, Map<Uint32, Uint32> out) {
        int n = popCount(unpack);
        for (int i = 0; i < n; i++) {
            Uint32 key = unpack.popUint32();
            out.put(key, unpack.popUint32());
        }
    }

    public static void unmarshalMapUint64Uint32(Unpack unpack, Map<Uint64, Uint32> out) {
        int n = popCount(unpack);
        for (int i = 0; i < n; i++) {
            Uint64 key = unpack.popUint64();
            out.put(key, unpack.popUint32());
        }
    }

    public static <T extends Marshallable> void unmarshalMapUint32Marshallable(Unpack unpack, Map<Uint32, T> out,
                                                                              Class<T> type) {
        int n = popCount(unpack);
        for (int i = 0; i < n; i++) {
            Uint32 key = unpack.popUint32();
            out.put(key, newValue(unpack, type));
        }
    }

    public static <T extends Marshallable> void unmarshalMapStringMarshallable(Unpack unpack, Map<String, T> out,
                                                                              Class<T> type) {
        int n = popCount(unpack);
        for (int i = 0; i < n; i++) {
            String key = unpack.popString();
            out.put(key, newValue(unpack, type));
        }
    }

    public static void unmarshalColUint32(Unpack unpack, Collection<Uint32> out) {
        int n = popCount(unpack);
        for (int i = 0; i < n; i++) {
            out.add(unpack.popUint32());
        }
    }

    public static void unmarshalColUint64(Unpack unpack, Collection<Uint64> out) {
        int n = popCount(unpack);
        for (int i = 0; i < n; i++) {
            out.add(unpack.popUint64());
        }
    }

    public static void unmarshalColString(Unpack unpack, Collection<String> out) {
        int n = popCount(unpack);
        for (int i = 0; i < n; i++) {
            out.add(unpack.popString());
        }
    }

    public static <T extends Marshallable> void unmarshalColMarshallable(Unpack unpack, Collection<T> out,
                                                                        Class<T> type) {
        int n = popCount(unpack);
        for (int i = 0; i < n; i++) {
            out.add(newValue(unpack, type));
        }
    }

    public static void unmarshalColMapStringString(Unpack unpack, Collection<Map<String, String>> out) {
        int n = popCount(unpack);
        for (int i = 0; i < n; i++) {
            // A LinkedHashMap keeps each inner map's entries in wire order; the Uint32 variant
            // below uses HashMap, which does not.
            Map<String, String> m = new LinkedHashMap<String, String>();
            unmarshalMapStringString(unpack, m);
            out.add(m);
        }
    }

    public static void unmarshalColMapUint32String(Unpack unpack, Collection<Map<Uint32, String>> out) {
        int n = popCount(unpack);
        for (int i = 0; i < n; i++) {
            Map<Uint32, String> m = new HashMap<Uint32, String>();
            unmarshalMapUint32String(unpack, m);
            out.add(m);
        }
    }

    private static <T extends Marshallable> T newValue(Unpack unpack, Class<T> type) {
        T value;
        try {
            // Needs a no-argument constructor, which may be private since setAccessible is
            // applied; any reflective failure is rethrown as UnpackException.
            java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            value = c.newInstance();
        } catch (Exception e) {
            throw new UnpackException(e);
        }
        // The new instance consumes its own bytes from the shared cursor, so the next element
        // starts right after it.
        value.unmarshall(unpack);
        return value;
    }
}
