/*
 * Checks the binary protocol layer: values pushed into a Pack are read back by an Unpack over the
 * same bytes, in the same order and with the same types. Entry shows how a message implements
 * Marshallable, pushing its fields in marshall and popping them in the same order in unmarshall.
 * The tests cover the signed and unsigned integer wrappers, booleans, non-ASCII strings and byte
 * arrays, and the exact byte layout. They also cover container round trips through
 * MarshalContainer and UnmarshalContainer, an oversized count, a null map, and a ByteString
 * holding an encoded message.
 */
package com.yy.mobile.yyprotocol.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/** The byte protocol: what Pack and MarshalContainer write, Unpack and UnmarshalContainer read back. */
public class PackUnpackTest {

    /** A record the way protocol messages marshal themselves. */
    static class Entry implements Marshallable {
        /**
         * The defaults let the no-argument constructor give an Entry that unmarshall can then
         * fill.
         */
        Uint32 id = new Uint32(0);
        String name = "";

        Entry() {
        }

        Entry(int id, String name) {
            this.id = new Uint32(id);
            this.name = name;
        }

        @Override
        public void marshall(Pack pack) {
            // The order must match unmarshall, because the bytes carry no field names.
            pack.push(id);
            pack.push(name);
        }

        @Override
        public void unmarshall(Unpack unpack) {
            id = unpack.popUint32();
            name = unpack.popString();
        }
    }

    @Test
    public void fieldsRoundTripInOrder() {
        Pack pack = new Pack();
        // Each wrapper is pushed at an extreme: Uint32 0xFFFFFFFF reads back as 4294967295, and
        // Uint64 built from -1 reads back as 2^64-1, 18446744073709551615.
        pack.push(new Uint32(0xFFFFFFFFL));
        pack.push(new Uint64(-1L));
        pack.push(new Int64(-5L));
        pack.push(new Uint16(65535));
        pack.push(new Uint8(200));
        pack.push(true);
        pack.push("中文 text");
        pack.push(new byte[]{1, 2, 3});

        Unpack unpack = new Unpack(pack.toBytes());
        assertEquals(4294967295L, unpack.popUint32().longValue());
        assertEquals("18446744073709551615", unpack.popUint64().toString());
        assertEquals(-5L, unpack.popInt64().longValue());
        assertEquals(65535, unpack.popUint16().intValue());
        assertEquals(200, unpack.popUint8().intValue());
        assertTrue(unpack.popBoolean());
        assertEquals("中文 text", unpack.popString());
        assertArrayEquals(new byte[]{1, 2, 3}, unpack.popBytes());
        // A size of 0 shows that every pushed byte was consumed, with nothing skipped or left
        // over.
        assertEquals(0, unpack.size());
    }

    @Test
    public void integersAreLittleEndianAndStringsHaveA16BitLength() {
        Pack pack = new Pack();
        pack.push(new Uint32(0x01020304));
        pack.push("ab");
        // 0x01020304 is written low byte first as 4,3,2,1, and the string "ab" gets a two-byte
        // little-endian length, 2,0, followed by its bytes.
        assertArrayEquals(new byte[]{4, 3, 2, 1, 2, 0, 'a', 'b'}, pack.toBytes());
    }

    @Test
    public void containersRoundTrip() {
        Map<String, String> strings = new LinkedHashMap<>();
        strings.put("k1", "v1");
        strings.put("k2", "");
        Set<Uint32> dates = new HashSet<>();
        // A HashSet has no fixed order, so only set equality is checked after the round trip.
        dates.add(new Uint32(20240101));
        dates.add(new Uint32(20240102));
        List<Uint64> ids = new ArrayList<>();
        ids.add(new Uint64(7L));
        Map<Uint64, Uint32> status = new HashMap<>();
        status.put(new Uint64(9L), new Uint32(1));
        Map<Uint32, Entry> entries = new HashMap<>();
        entries.put(new Uint32(3), new Entry(3, "three"));

        Pack pack = new Pack();
        MarshalContainer.marshalMapStringString(pack, strings);
        MarshalContainer.marshalColUint32(pack, dates);
        MarshalContainer.marshalColUint64(pack, ids);
        MarshalContainer.marshalMapUint64Uint32(pack, status);
        MarshalContainer.marshalMapUint32Marshallable(pack, entries);

        Unpack unpack = new Unpack(pack.toBytes());
        // Reading order mirrors writing order; the HashMap still equals the LinkedHashMap, since
        // map equality ignores order.
        Map<String, String> strings2 = new HashMap<>();
        UnmarshalContainer.unmarshalMapStringString(unpack, strings2);
        Set<Uint32> dates2 = new HashSet<>();
        UnmarshalContainer.unmarshalColUint32(unpack, dates2);
        List<Uint64> ids2 = new ArrayList<>();
        UnmarshalContainer.unmarshalColUint64(unpack, ids2);
        Map<Uint64, Uint32> status2 = new HashMap<>();
        UnmarshalContainer.unmarshalMapUint64Uint32(unpack, status2);
        Map<Uint32, Entry> entries2 = new HashMap<>();
        UnmarshalContainer.unmarshalMapUint32Marshallable(unpack, entries2, Entry.class);

        assertEquals(strings, strings2);
        assertEquals(dates, dates2);
        assertEquals(ids, ids2);
        assertEquals(status, status2);
        // Entries come back as new Entry objects, so a field is compared rather than the object
        // itself.
        assertEquals("three", entries2.get(new Uint32(3)).name);
        assertEquals(0, unpack.size());
    }

    @Test
    public void aCountLargerThanTheDataIsRejected() {
        Pack pack = new Pack();
        // The leading Uint32 is read as the map's entry count, 1000, while only one short string
        // follows.
        pack.push(new Uint32(1000));
        pack.push("k");
        try {
            UnmarshalContainer.unmarshalMapStringString(new Unpack(pack.toBytes()), new HashMap<String, String>());
            fail("expected UnpackException");
        } catch (UnpackException expected) {
            // the count cannot be satisfied by the remaining bytes
        }
    }

    @Test
    public void nullMapsAreWrittenAsEmpty() {
        Pack pack = new Pack();
        // Passing null is accepted, and the result reads back as an empty map.
        MarshalContainer.marshalMapStringString(pack, null);
        Map<String, String> out = new HashMap<>();
        UnmarshalContainer.unmarshalMapStringString(new Unpack(pack.toBytes()), out);
        assertTrue(out.isEmpty());
    }

    @Test
    public void byteStringCarriesAMessageEncoding() {
        Entry entry = new Entry(5, "five");
        Pack pack = new Pack();
        entry.marshall(pack);
        ByteString bs = new ByteString();
        // The packed bytes of a whole message are stored in a ByteString and decoded again from
        // getBytes.
        bs.setBytes(pack.toBytes());

        Entry copy = new Entry();
        copy.unmarshall(new Unpack(bs.getBytes()));
        assertEquals(5, copy.id.intValue());
        assertEquals("five", copy.name);
    }
}
