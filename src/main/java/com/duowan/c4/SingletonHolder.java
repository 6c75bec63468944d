/*
 * Creates its single instance eagerly in a static initializer; the private constructor blocks
 * outside creation.
 */
package com.duowan.c4;

public final class SingletonHolder {
    private static final SingletonHolder instance;

    static {
        instance = new SingletonHolder();
    }

    private SingletonHolder() {

    }
}
