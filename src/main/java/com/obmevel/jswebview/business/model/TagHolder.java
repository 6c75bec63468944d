/*
 * Final class holding one tag string, set once and package-visible.
 */
package com.obmevel.jswebview.business.model;

public final class TagHolder {
    final String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }
}
