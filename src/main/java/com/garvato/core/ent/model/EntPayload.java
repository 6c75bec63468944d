/*
 * Holds a byte array next to an int length, each read through a getter.
 */
package com.garvato.core.ent.model;

public final class EntPayload {
    private byte[] payload;

    private int length;

    public byte[] getPayload() {
        return payload;
    }

    public int getLength() {
        return length;
    }
}
