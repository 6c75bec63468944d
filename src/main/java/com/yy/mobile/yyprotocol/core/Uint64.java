package com.yy.mobile.yyprotocol.core;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * An unsigned 64-bit value of the byte protocol. The bits are kept in a long; toString() and
 * bigIntegerValue() give the unsigned value.
 */
public class Uint64 extends Number implements Comparable<Uint64>, Serializable {
    private final long value;

    public Uint64(long value) {
        this.value = value;
    }

    /**
     * Zero-extends, so an int of -1 becomes 4294967295, not the all-ones value.
     */
    public Uint64(int value) {
        this.value = value & 0xFFFFFFFFL;
    }

    /**
     * BigInteger.longValue keeps the low 64 bits, so values of 2^64 or more wrap without error.
     */
    public Uint64(String value) {
        this.value = new BigInteger(value.trim()).longValue();
    }

    public static Uint64 toUInt(long value) {
        return new Uint64(value);
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return bigIntegerValue().floatValue();
    }

    @Override
    public double doubleValue() {
        return bigIntegerValue().doubleValue();
    }

    public BigInteger bigIntegerValue() {
        // Clears bit 63 and then sets it again on the BigInteger. All-ones bits give 2^63-1 plus
        // 2^63, which is 18446744073709551615.
        BigInteger big = BigInteger.valueOf(value & Long.MAX_VALUE);
        return value < 0 ? big.setBit(63) : big;
    }

    @Override
    public int compareTo(Uint64 other) {
        // Adding Long.MIN_VALUE flips the sign bit, so signed order matches unsigned order and
        // all-ones sorts above 1.
        return Long.compare(value + Long.MIN_VALUE, other.value + Long.MIN_VALUE);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint64 && ((Uint64) o).value == value;
    }

    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
