package com.yy.mobile.yyprotocol.core;

import java.io.Serializable;

/** An unsigned 8-bit value of the byte protocol, kept as its byte. */
public class Uint8 extends Number implements Comparable<Uint8>, Serializable {
    private final byte value;

    public Uint8(byte value) {
        this.value = value;
    }

    /**
     * Keeps only the low 8 bits, so 300 becomes 44 and -1 becomes 255.
     */
    public Uint8(int value) {
        this.value = (byte) value;
    }

    public static Uint8 toUInt(int value) {
        return new Uint8(value);
    }

    public byte byteValue() {
        return value;
    }

    @Override
    public int intValue() {
        // The mask undoes sign extension, so a stored byte of -1 reads as 255.
        return value & 0xFF;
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
    public int compareTo(Uint8 other) {
        return Integer.compare(intValue(), other.intValue());
    }

    @Override
    public boolean equals(Object o) {
        // Compares raw bits, so new Uint8(-1) equals new Uint8(255).
        return o instanceof Uint8 && ((Uint8) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(intValue());
    }
}
