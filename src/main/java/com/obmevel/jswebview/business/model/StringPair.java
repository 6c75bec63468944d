/*
 * Final pair of a key string and a value string, both fixed at construction.
 */
package com.obmevel.jswebview.business.model;

public final class StringPair {
    private final String key;
    private final String value;


    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }


}
