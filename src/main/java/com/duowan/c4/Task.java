/*
 * Abstract unit of work: subclasses supply run(), which takes no arguments and returns nothing.
 */
package com.duowan.c4;

public abstract class Task {
    public abstract void run();
}
