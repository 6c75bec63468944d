// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.defs.obj;

import java.io.Serializable;

public class PropertyPair implements Serializable {
    public final String key;
    public final String value;

    public PropertyPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public PropertyPair(String key, double value) {
        this(key, String.valueOf(value));
    }

    /** "key=value". */
    public String getConnectedPair() {
        return key + "=" + (value == null ? "" : value);
    }
}
