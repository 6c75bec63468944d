/*
 * Implements Cache with no storage: get always returns null, so every lookup misses, while every
 * write, invalidation, removal, clear and shrink does nothing.
 */
package com.yy.mobile.http;

/** A cache that stores nothing. */
public class NoCache implements Cache {
    @Override
    public Entry get(String key) {
        return null;
    }

    @Override
    public void put(String key, Entry entry) {
    }

    @Override
    public void initialize() {
    }

    @Override
    public void invalidate(String key, boolean fullExpire) {
    }

    @Override
    public void remove(String key) {
    }

    @Override
    public void clear() {
    }

    @Override
    public void shrink() {
    }
}
