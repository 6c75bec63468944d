package com.yy.mobile.yyprotocol.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Writes protocol values little-endian into a growing buffer, the counterpart of Unpack: integers
 * at their width, booleans as one byte (1 or 0), byte arrays and strings (UTF-8) after a 16-bit
 * length, or a 32-bit one for the *32 variants.
 */
public class Pack {
    protected ByteBuffer buffer;

    public Pack() {
        this(64);
    }

    public Pack(int capacity) {
        buffer = ByteBuffer.allocate(Math.max(capacity, 16));
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    private void ensure(int more) {
        if (buffer.remaining() >= more) {
            return;
        }
        int capacity = Math.max(buffer.capacity() * 2, buffer.position() + more);
        ByteBuffer bigger = ByteBuffer.allocate(capacity);
        bigger.order(ByteOrder.LITTLE_ENDIAN);
        buffer.flip();
        bigger.put(buffer);
        buffer = bigger;
    }

    public Pack push(Uint8 value) {
        return push(value.byteValue());
    }

    public Pack push(Uint16 value) {
        return push(value.shortValue());
    }

    public Pack push(Uint32 value) {
        return push(value.intValue());
    }

    public Pack push(Uint64 value) {
        return push(value.longValue());
    }

    public Pack push(Int64 value) {
        return push(value.longValue());
    }

    public Pack push(byte value) {
        ensure(1);
        buffer.put(value);
        return this;
    }

    public Pack push(short value) {
        ensure(2);
        buffer.putShort(value);
        return this;
    }

    public Pack push(int value) {
        ensure(4);
        buffer.putInt(value);
        return this;
    }

    public Pack push(long value) {
        ensure(8);
        buffer.putLong(value);
        return this;
    }

    public Pack push(boolean value) {
        return push((byte) (value ? 1 : 0));
    }

    /** Bytes after a 16-bit length. */
    public Pack push(byte[] bytes) {
        if (bytes == null) {
            bytes = new byte[0];
        }
        if (bytes.length > 0xFFFF) {
            throw new IllegalArgumentException("bytes too long for a 16-bit length: " + bytes.length);
        }
        ensure(2 + bytes.length);
        buffer.putShort((short) bytes.length);
        buffer.put(bytes);
        return this;
    }

    /** A UTF-8 string after a 16-bit length; null is written as the empty string. */
    public Pack push(String value) {
        return push(value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }

    public Pack push(String value, String charset) {
        return push(value == null ? new byte[0] : value.getBytes(Charset.forName(charset)));
    }

    public Pack push(Marshallable value) {
        value.marshall(this);
        return this;
    }

    /** Bytes after a 32-bit length. */
    public Pack pushBytes32(byte[] bytes) {
        if (bytes == null) {
            bytes = new byte[0];
        }
        ensure(4 + bytes.length);
        buffer.putInt(bytes.length);
        buffer.put(bytes);
        return this;
    }

    public Pack pushString32(String value) {
        return pushBytes32(value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }

    /** Raw bytes with no length. */
    public Pack pushRaw(byte[] bytes) {
        ensure(bytes.length);
        buffer.put(bytes);
        return this;
    }

    public int size() {
        return buffer.position();
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, bytes, 0, bytes.length);
        return bytes;
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : toBytes()) {
            hex.append(Integer.toHexString(b & 0xFF).toUpperCase()).append(' ');
        }
        return "Pack [buffer=" + hex + "]";
    }
}
