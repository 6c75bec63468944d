package com.yy.mobile.yyprotocol.core;

import java.io.Serializable;

/** An unsigned 16-bit value of the byte protocol, kept as its short. */
public class Uint16 extends Number implements Comparable<Uint16>, Serializable {
    private final short value;

    public Uint16(short value) {
        this.value = value;
    }

    /**
     * Keeps only the low 16 bits, so 70000 becomes 4464 and -1 becomes 65535.
     */
    public Uint16(int value) {
        this.value = (short) value;
    }

    public static Uint16 toUInt(int value) {
        return new Uint16(value);
    }

    public short shortValue() {
        return value;
    }

    @Override
    public int intValue() {
        // The mask undoes sign extension, so a stored short of -1 reads as 65535.
        return value & 0xFFFF;
    }

    @Override
    public long longValue() {
        return intValue();
    }

    @Override
    public float floatValue() {
        return intValue();
    }

    @Override
    public double doubleValue() {
        return intValue();
    }

    @Override
    public int compareTo(Uint16 other) {
        return Integer.compare(intValue(), other.intValue());
    }

    @Override
    public boolean equals(Object o) {
        // Compares raw bits, so new Uint16(-1) equals new Uint16(65535).
        return o instanceof Uint16 && ((Uint16) o).value == value;
    }

    @Override
    public int hashCode() {
        // Hashes the raw short, which agrees with equals.
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(intValue());
    }
}
