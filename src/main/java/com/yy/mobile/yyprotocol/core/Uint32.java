package com.yy.mobile.yyprotocol.core;

import java.io.Serializable;

/**
 * An unsigned 32-bit value of the byte protocol. The bits are kept in an int; the unsigned value is
 * read with longValue().
 */
public class Uint32 extends Number implements Comparable<Uint32>, Serializable {
    private static final long MASK = 0xFFFFFFFFL;
    private final int value;

    public Uint32(int value) {
        this.value = value;
    }

    /**
     * Keeps only the low 32 bits, so 4294967296L becomes 0.
     */
    public Uint32(long value) {
        this.value = (int) value;
    }

    /**
     * The text is parsed as a long and then truncated, so "-1" reads back as 4294967295. Text
     * outside the long range throws NumberFormatException.
     */
    public Uint32(String value) {
        this.value = (int) Long.parseLong(value.trim());
    }

    public static Uint32 toUInt(int value) {
        return new Uint32(value);
    }

    public static Uint32 toUInt(long value) {
        return new Uint32(value);
    }

    @Override
    public int intValue() {
        // Returns the raw signed bits, so 4294967295 comes back as -1.
        return value;
    }

    @Override
    public long longValue() {
        return value & MASK;
    }

    @Override
    public float floatValue() {
        return longValue();
    }

    @Override
    public double doubleValue() {
        return longValue();
    }

    /**
     * Wraps modulo 2^32, so 4294967295 plus 1 gives 0.
     */
    public Uint32 add(Uint32 other) {
        return new Uint32(value + other.value);
    }

    public Uint32 add(int other) {
        return new Uint32(value + other);
    }

    @Override
    public int compareTo(Uint32 other) {
        return Long.compare(longValue(), other.longValue());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint32 && ((Uint32) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return Long.toString(longValue());
    }
}
