package com.duowan.c4;

/**
 * Cloneable base whose clone() delegates to copy().
 */
public abstract class Prototype implements Cloneable {
    public abstract Prototype copy();

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone never calls Object.clone, so implementers need not rely on field copying; whatever
        // copy returns is used.
        return copy();
    }
}
